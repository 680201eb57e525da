/*
 * Binds each ShopItemInfo to one of two layouts, chosen by getItemViewType from the number of
 * pictures. A view is inflated only when none is offered for reuse, and its holder is kept in the
 * view's tag. Each bind rewrites the texts and pictures and sets a fresh click listener. That
 * listener gets this adapter and the item, so that it can reach activity and centerView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.LayoutImageView;
import cn.zhui.client2965108.view.WeShopPersonalCenterView;

/**
 * The items of a home page in two row kinds: an item with several pictures is a photo row (title
 * over its pictures), any other an item row (picture, title and price). A row runs its item's action.
 */
public final class PersonalCenterAdapter extends BaseAdapter {
	final BaseActivity activity;
	final WeShopPersonalCenterView centerView;
	private final List<ShopItemInfo> items;

	public PersonalCenterAdapter(BaseActivity activity, WeShopPersonalCenterView centerView, List<ShopItemInfo> items) {
		this.activity = activity;
		this.centerView = centerView;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// More than one picture gives type 0, the photo row, and one picture gives type 1.
		// Together with getViewTypeCount returning 2, the list only hands back a recycled view of
		// the same type.
		return items.get(position).imageUrls.size() > 1 ? 0 : 1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShopItemInfo item = items.get(position);
		if (getItemViewType(position) == 0) {
			if (convertView == null) {
				// Inflating against parent without attaching gives the row its layout params from
				// the list.
				convertView = LayoutInflater.from(activity).inflate(R.layout.personal_center_photo_row, parent, false);
				PersonalCenterHolder holder = new PersonalCenterHolder(centerView);
				holder.nameText = (TextView) convertView.findViewById(R.id.pc_name);
				holder.photoImage = (LayoutImageView) convertView.findViewById(R.id.pc_photos);
				convertView.setTag(holder);
			}
			// The cast holds because a reused view of type 0 always carries the holder set when it
			// was inflated.
			PersonalCenterHolder holder = (PersonalCenterHolder) convertView.getTag();
			holder.nameText.setText(item.title);
			holder.photoImage.setImageResource(activity, item.imageUrls);
			// The listener is set on every bind, so a recycled row runs the action of the item it
			// now shows.
			convertView.setOnClickListener(new PersonalCenterPhotoRowClickListener(this, item));
		} else {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.personal_center_item_row, parent, false);
				PersonalCenterLayoutHolder holder = new PersonalCenterLayoutHolder(centerView);
				holder.imageLeft = (ImageView) convertView.findViewById(R.id.pc_image);
				holder.titleText = (TextView) convertView.findViewById(R.id.pc_title);
				holder.valueText = (TextView) convertView.findViewById(R.id.pc_value);
				convertView.setTag(holder);
			}
			PersonalCenterLayoutHolder holder = (PersonalCenterLayoutHolder) convertView.getTag();
			// A 60dp square, converted to pixels, is used both for the image size asked of the
			// server and for the loader's target size.
			int size = DisplayUtil.dipToPx(activity, 60f);
			activity.imageLoader.loadImage(activity, Api.getImageUrl(activity, item.imageUrls.get(0), size, size), holder.imageLeft, activity.defaultImage, size, size, null, 0);
			holder.titleText.setText(item.title);
			// A null price sets "", so a recycled row does not keep the previous item's price.
			holder.valueText.setText(item.price == null ? "" : item.price.getText());
			convertView.setOnClickListener(new PersonalCenterItemRowClickListener(this, item));
		}
		return convertView;
	}
}
