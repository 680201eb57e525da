/*
 * Shows the shop home page as a two-column product grid. Each list entry is a ShopHomeRow with a
 * left and a right ShopItemInfo, drawn into one stage_product_item row whose views are cached in a
 * ShopHomeViewHolder. Image boxes are sized from the screen width, and images load through the
 * activity's image loader using each item's first image URL. Tapping either half goes to a
 * listener that carries that item. setItems replaces the list that every count and lookup reads.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	// 适配器上下文
	BaseActivity activity;
	// 首页条目信息
	private ArrayList items = new ArrayList();
	/**
	 * Supplies the screen width that image boxes and image requests are sized from.
	 */
	private WeShopShopHomeView view;

	public ShopHomeAdapter(final WeShopShopHomeView view,
			BaseActivity activity, ArrayList items) {
		super();
		this.view = view;
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(this.activity);
	}

	/**
	 * Stores the given reference without copying it, so later changes to the caller's list show
	 * through here.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are plain positions.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		// Each position is one row holding two products.
		ShopItemInfo leftData = ((ShopHomeRow) items.get(position)).leftItem;
		ShopItemInfo rightData = ((ShopHomeRow) items.get(position)).rightItem;
		ShopHomeViewHolder holder;
		// Only a new row pays for inflation and the ten view lookups; a recycled row takes its
		// holder from its tag.
		if (convertView == null) {
			holder = new ShopHomeViewHolder(view);
			convertView = inflater.inflate(R.layout.stage_product_item, null);
			holder.leftLayout = (LinearLayout) convertView
					.findViewById(R.id.leftLayout);
			holder.leftImage = (ImageView) convertView
					.findViewById(R.id.leftProductImage);
			holder.leftTitle = (TextView) convertView
					.findViewById(R.id.leftProductTitle);
			holder.leftPrice = (TextView) convertView
					.findViewById(R.id.leftProductPrice);
			holder.leftRelative = (RelativeLayout) convertView
					.findViewById(R.id.slyt_left_relative);
			holder.rightRelative = (RelativeLayout) convertView
					.findViewById(R.id.slyt_right_relative);
			holder.rightLayout = (LinearLayout) convertView
					.findViewById(R.id.rightLayout);
			holder.rightImage = (ImageView) convertView
					.findViewById(R.id.rightProductImage);
			holder.rightTitle = (TextView) convertView
					.findViewById(R.id.rightProductTitle);
			holder.rightPrice = (TextView) convertView
					.findViewById(R.id.rightProductPrice);
			convertView.setTag(holder);
		} else {
			holder = (ShopHomeViewHolder) convertView.getTag();
		}
		// A row with no left item is returned as it is, without any rebinding.
		if (leftData == null) {
			return convertView;
		} else {
			// These casts require leftImage to sit in a RelativeLayout and leftRelative in a
			// LinearLayout; any other parent throws ClassCastException.
			RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) holder.leftImage
					.getLayoutParams();//得到控件的布局参数
			LinearLayout.LayoutParams leftRelativeLayoutParams = (LinearLayout.LayoutParams) holder.leftRelative
					.getLayoutParams();
			// The box height is half of the screen width minus 30dp in pixels. For example, with a
			// width of 720 and a dipToPx result of 60, the height is (720 - 60) / 2 = 330.
			layoutParams.height = (WeShopShopHomeView.getScreenWidth(view) - DisplayUtil.dipToPx(
					this.activity, 30f)) / 2;
			leftRelativeLayoutParams.height = (WeShopShopHomeView.getScreenWidth(view) - DisplayUtil
					.dipToPx(this.activity, 30f)) / 2;
			holder.leftRelative.setLayoutParams(leftRelativeLayoutParams);
			holder.leftImage.setLayoutParams(layoutParams);
			// The image is requested and decoded at half of the screen width minus 15dp, which is
			// a little larger than the box. Only the item's first image URL is used, so an empty
			// imageUrls list throws here.
			this.activity.imageLoader.loadImage(this.activity, Api.getImageUrl(
					this.activity,
					leftData.imageUrls.get(0), (WeShopShopHomeView.getScreenWidth(view) - DisplayUtil
							.dipToPx(this.activity, 15f)) / 2),
					holder.leftImage,
					(WeShopShopHomeView.getScreenWidth(view) - DisplayUtil.dipToPx(this.activity,
							15f)) / 2,
					(WeShopShopHomeView.getScreenWidth(view) - DisplayUtil.dipToPx(this.activity,
							15f)) / 2, null,
					0);
			holder.leftTitle.setText(leftData.title);
			holder.leftPrice.setText(leftData.price.getText());
			holder.leftLayout
					.setOnClickListener(new ShopHomeLeftClickListener(this,
							leftData));
			// Without a right item, the right half becomes INVISIBLE rather than GONE, so it still
			// takes its space in the row.
			if (rightData == null) {
				holder.rightLayout
						.setVisibility(View.INVISIBLE);
				return convertView;
			}
			// Made visible again explicitly, because a recycled row may have had its right half
			// hidden.
			holder.rightLayout
					.setVisibility(View.VISIBLE);
			layoutParams = (android.widget.RelativeLayout.LayoutParams) holder.rightImage
					.getLayoutParams();//得到控件的布局参数
			LinearLayout.LayoutParams rightRelativeLayoutParams = (LinearLayout.LayoutParams) holder.rightRelative
					.getLayoutParams();
			// The right box is sized by the same formula as the left one, so both halves match.
			layoutParams.height = (WeShopShopHomeView.getScreenWidth(view) - DisplayUtil
					.dipToPx(this.activity, 30f)) / 2;
			rightRelativeLayoutParams.height = (WeShopShopHomeView.getScreenWidth(view) - DisplayUtil
					.dipToPx(this.activity, 30f)) / 2;
			holder.rightRelative.setLayoutParams(rightRelativeLayoutParams);
			holder.rightImage.setLayoutParams(layoutParams);
			this.activity.imageLoader.loadImage(this.activity,
					Api.getImageUrl(this.activity,
							rightData.imageUrls.get(0), (WeShopShopHomeView.getScreenWidth(view)
									- DisplayUtil.dipToPx(this.activity, 15f)) / 2),
					holder.rightImage, (WeShopShopHomeView.getScreenWidth(view) - DisplayUtil
							.dipToPx(this.activity, 15f)) / 2,
					(WeShopShopHomeView.getScreenWidth(view) - DisplayUtil.dipToPx(this.activity,
							15f)) / 2, null,
					0);
			holder.rightTitle.setText(rightData.title);

			holder.rightPrice.setText(rightData.price.getText());
			// The listener is replaced on every bind so that it carries this row's right item.
			holder.rightLayout
					.setOnClickListener(new ShopHomeRightClickListener(this,
							rightData));
		}
		return convertView;
	}
}
