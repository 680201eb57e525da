/*
 * Adapts a list of comment items to rows of the detail page's comment list. getView inflates a row
 * once, caches its child views in a holder stored as the row's tag, and on every call refills the
 * holder from the item at that position. Each field whose value is empty is hidden, so a recycled
 * row never keeps text from an earlier item. Each row also gets three click listeners, for delete,
 * reply and the author's profile, and these read this adapter's items list and detail view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.LayoutImageView;
import cn.zhui.client2965108.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class DetailCommentAdapter extends BaseAdapter {
	
	/**
	 * Package-visible so the reply listener and the fade-out listener can read it and remove
	 * entries; every element is cast to CommentItem.
	 */
	ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Avatar edge in pixels, converted once from 40 dp for the activity's display density, and
	 * used both for the requested image size and for the loader's target size.
	 */
	private int iconSize;
	
	final WeShopDetailPageView detailView;

	public DetailCommentAdapter(WeShopDetailPageView detailView, ArrayList items) {
		this.detailView = detailView;	
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(detailView));
		this.items = items;
		this.iconSize = DisplayUtil.dipToPx(WeShopDetailPageView.getActivity(detailView), 40.0F);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A null entry is not rendered, and the convertView passed in is returned unchanged.
		CommentItem item = (CommentItem)this.items.get(position);

		if(item == null) {
			return convertView;
		}
		else {
			DetailCommentViewHolder holder = null;

			// Inflation and the view lookups run only for a fresh row. Recycled rows reuse the
			// holder kept in the tag, so the tag must be set here.
			if(convertView == null) {
				convertView = inflater.inflate(2130903183, null);
				holder = new DetailCommentViewHolder(this);

				holder.avatarView = (ImageView)convertView.findViewById(R.id.ivAvatar);
				holder.titleView = (TextView)convertView.findViewById(R.id.tvTitle);
				holder.vipBadgeView = (ImageView)convertView.findViewById(R.id.ivVIP);
				holder.subtitleView = (TextView)convertView.findViewById(R.id.tvDate);
				holder.contentView = (TextView)convertView.findViewById(R.id.tvContent);
				holder.moreIconView = (ImageView)convertView.findViewById(R.id.ivMore);			
				holder.replyView = (TextView)convertView.findViewById(R.id.tvReply);
				holder.imagesView = (LayoutImageView)convertView.findViewById(R.id.liImages);
				convertView.setTag(holder);
			} else {
				holder = (DetailCommentViewHolder)convertView.getTag();
			}

			// The image strip shows only for a non-null, non-empty image list. Otherwise it is
			// hidden, so a recycled row doesn't keep an earlier item's images.
			if(item.images != null && item.images.size() > 0) {
				holder.imagesView.setVisibility(View.VISIBLE);

				holder.imagesView.setImageResource(
						WeShopDetailPageView.getActivity(this.detailView), item.images);
			} else {
				holder.imagesView.setVisibility(View.GONE);
			}

			// equals is called on avatarUrl, userName, time and content, so each of them must be
			// non-null; an empty string hides the matching view.
			if(item.avatarUrl.equals("") == false) {
				holder.avatarView.setVisibility(View.VISIBLE);

				WeShopDetailPageView.getActivity(this.detailView).imageLoader.loadImage(
						WeShopDetailPageView.getActivity(this.detailView), 
						Api.getImageUrl(WeShopDetailPageView.getActivity(this.detailView), item.avatarUrl, iconSize, iconSize), 
						holder.avatarView, 
						WeShopDetailPageView.getActivity(this.detailView).defaultImage,
						iconSize, iconSize, null, 0);
			}
			else {
				holder.avatarView.setVisibility(View.GONE);
			}

			if(item.userName.equals("") == false) {
				holder.titleView.setVisibility(View.VISIBLE);
				holder.titleView.setText(item.userName);
			}
			else {
				holder.titleView.setVisibility(View.GONE);
			}

			// badgeType 0 hides the badge, 1 picks one drawable, and any other non-zero value
			// picks the other.
			if(item.badgeType != 0) {
				holder.vipBadgeView.setVisibility(View.VISIBLE);
				
				if(item.badgeType == 1) {
					holder.vipBadgeView.setImageResource(2130837738);
				}	
				else {
					holder.vipBadgeView.setImageResource(2130837680);
				}
			}
			else {
				holder.vipBadgeView.setVisibility(View.GONE);
			}

			if(item.time.equals("") == false) {
				holder.subtitleView.setVisibility(View.VISIBLE);
				holder.subtitleView.setText(item.time);
			}
			else {
				holder.subtitleView.setVisibility(View.GONE);
			}
									
			if(item.content.equals("") == false) {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(item.content);
			}
			else {
				holder.contentView.setVisibility(View.GONE);
			}
			
			// replyView is the control bound to the delete listener below and is shown only for
			// deletable items; moreIconView gets the reply listener.
			if(item.deletable) {
				holder.replyView.setVisibility(View.VISIBLE);
			}
			else {
				holder.replyView.setVisibility(View.GONE);
			}			

			// Listeners are recreated on every bind, so a recycled row acts on its current item
			// and position rather than on the ones it was first built for.
			holder.replyView.setOnClickListener(new DeleteClickListener(this, item, position));
			holder.moreIconView.setOnClickListener(new ReplyClickListener(this, item, position));
			holder.avatarView.setOnClickListener(new UserProfileClickListener(this, item));
		}

		return convertView;
	}
}
