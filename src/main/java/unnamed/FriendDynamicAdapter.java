/*
 * Binds each friend dynamic to a row inflated from friend_dynamic_item, in two kinds. Rows without
 * pictures hide the picture area and keep a text holder, and rows with pictures keep a holder that
 * also holds the picture view. getItemViewType picks the kind from whether the dynamic's image
 * list is empty. The two-type count lets the list recycle a row only into a position of the same
 * kind, which the holder casts in getView rely on. Both kinds share bind for the avatar, name,
 * time, text and likes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.LayoutImageView;
import cn.zhui.client2965108.component.RoundImageView;
import cn.zhui.client2965108.view.WeShopFriendDynamicView;

/** The rows of the friend dynamics: text rows, and rows that show the dynamic's pictures too. */
public final class FriendDynamicAdapter extends BaseAdapter {
	/**
	 * Used only to build each row's holder.
	 */
	private final WeShopFriendDynamicView view;
	private final BaseActivity activity;
	private final List<FriendDynamicList.Dynamic> dynamics;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, List<FriendDynamicList.Dynamic> dynamics) {
		this.view = view;
		this.activity = activity;
		this.dynamics = dynamics;
	}

	@Override
	public int getCount() {
		return dynamics.size();
	}

	@Override
	public Object getItem(int position) {
		return dynamics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns, or the list could hand a row of one
		// kind to a position of the other.
		return 2;
	}

	/** 0: a text row, 1: a row with pictures. */
	@Override
	public int getItemViewType(int position) {
		return dynamics.get(position).images.isEmpty() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendDynamicList.Dynamic dynamic = dynamics.get(position);
		if (convertView == null) {
			// Inflated with no parent, so the layout's root params come from the list rather than
			// from the layout file.
			convertView = LayoutInflater.from(activity).inflate(R.layout.friend_dynamic_item, null);
			if (getItemViewType(position) == 0) {
				FriendDynamicTextHolder holder = new FriendDynamicTextHolder(view);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
				holder.nameView = (TextView) convertView.findViewById(R.id.dynamic_name);
				holder.timeView = (TextView) convertView.findViewById(R.id.dynamic_time);
				holder.contentView = (TextView) convertView.findViewById(R.id.dynamic_content);
				holder.likeView = (TextView) convertView.findViewById(R.id.dynamic_likes);
				// The picture area is hidden once, at creation; rows of this kind are reused only
				// for text dynamics, so it never has to be shown again.
				convertView.findViewById(R.id.dynamic_images).setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				FriendDynamicImagesHolder holder = new FriendDynamicImagesHolder(view);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
				holder.nameView = (TextView) convertView.findViewById(R.id.dynamic_name);
				holder.timeView = (TextView) convertView.findViewById(R.id.dynamic_time);
				holder.contentView = (TextView) convertView.findViewById(R.id.dynamic_content);
				holder.likeView = (TextView) convertView.findViewById(R.id.dynamic_likes);
				holder.imagesView = (LayoutImageView) convertView.findViewById(R.id.dynamic_images);
				convertView.setTag(holder);
			}
		}
		// The kind is read back from the holder's type rather than from the position, since the
		// tag set at creation travels with a recycled row.
		if (convertView.getTag() instanceof FriendDynamicTextHolder) {
			FriendDynamicTextHolder holder = (FriendDynamicTextHolder) convertView.getTag();
			bind(dynamic, holder.avatar, holder.nameView, holder.timeView, holder.contentView, holder.likeView);
		} else {
			FriendDynamicImagesHolder holder = (FriendDynamicImagesHolder) convertView.getTag();
			bind(dynamic, holder.avatar, holder.nameView, holder.timeView, holder.contentView, holder.likeView);
			// Only picture rows set pictures, passing the dynamic's whole URL list.
			holder.imagesView.setImageResource(activity, dynamic.images);
		}
		return convertView;
	}

	private void bind(FriendDynamicList.Dynamic dynamic, RoundImageView avatar, TextView name, TextView time, TextView content, TextView likes) {
		// The avatar is scaled to 48 by 48 pixels, with the default image showing until it loads.
		activity.imageLoader.loadImage(activity, dynamic.avatarUrl, avatar, activity.defaultImage, 48, 48, null, 0);
		name.setText(dynamic.user);
		time.setText(dynamic.time);
		content.setText(dynamic.content);
		// The count follows the label 赞 and a space, so 12 likes shows as "赞 12".
		likes.setText("赞 " + dynamic.likes);
	}
}
