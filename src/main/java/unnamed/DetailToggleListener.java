/*
 * Handles the detail page's main button in two states. While the expandable panel is collapsed, a
 * click expands it. Otherwise a click starts a purchase by dispatching an action built from the
 * buy action's URL.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class DetailToggleListener implements View.OnClickListener {
	
	private WeShopDetailPageView detailView;
	
	public DetailToggleListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View param) {
		
		// Expanding makes the panel visible and flips the arrow 180 degrees where view rotation
		// exists (API 11 and up). It then starts the height animation with the panel's absolute
		// current height and 15.
		if(WeShopDetailPageView.isCollapsed(detailView)) {	
			WeShopDetailPageView.getExpandableView(detailView).setVisibility(View.VISIBLE);
			
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getArrowView(detailView).setRotation(180);
			}
			
			new HeightAnimTask(detailView)
			.execute(new Integer[]{Math.abs(WeShopDetailPageView.getExpandableView(detailView).getHeight()), 15});
		}
		else {
			
			// Without a network connection the click does nothing.
			if(!DisplayUtil.isNetworkConnected(WeShopDetailPageView.getActivity(detailView))) {
				return;
			} 
						
			// 开始购买
			String url = WeShopDetailPageView.getBuyAction(detailView).actionParam;
			// Appends the selected SKU and the picker count as query parameters, giving for
			// example "...&SkuID=12&BuyCount=2".
			url = url + "&SkuID=" + WeShopDetailPageView.getSkuId(detailView);
			url = url + "&BuyCount=" + WeShopDetailPageView.getCountPicker(detailView).getValue();
			
			ActionItem item = new ActionItem();
			item.type = 230;
			item.actionParam = url;
			
			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(detailView), item, null);
		}
	}
}
