/*
 * Runs with an answer that ShopImageLoader fetched and reads its Shop object. It loads the shop
 * logo into the detail page view and fills the page's info text with the item and fan counts.
 */
package unnamed;

import org.json.JSONObject;

import cn.zhui.client2965108.view.WeShopDetailPageView;

/** Shows the shop's info on the item page: its logo and how many items and fans it has. */
final class ShopImageUpdate implements Runnable {
	private final ShopImageLoader loader;
	private final ApiResponse response;

	ShopImageUpdate(ShopImageLoader loader, ApiResponse response) {
		this.loader = loader;
		this.response = response;
	}

	@Override
	public final void run() {
		JSONObject shop = (JSONObject) response.getObject("Shop");
		WeShopDetailPageView view = loader.pageView;
		// The logo is requested and shown at 48 dp square, converted to pixels so that the image
		// URL and the loaded size match the screen density.
		int size = DisplayUtil.dipToPx(view.getContext(), 48);
		WeShopDetailPageView.getActivity(view).imageLoader.loadImage(view.getContext(), Api.getImageUrl(view.getContext(), shop.optString("logoUrl"), size, size),
				WeShopDetailPageView.getShopLogo(view), WeShopDetailPageView.getActivity(view).defaultImage, size, size, null, 0);
		WeShopDetailPageView.getShopInfoText(view).setText(view.getContext().getString(cn.zhui.client2965108.R.string.shop_info, shop.optInt("itemCount"), shop.optInt("fansCount")));
	}
}
