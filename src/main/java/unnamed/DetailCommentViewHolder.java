/*
 * Caches the child views of one comment row. They are filled once at inflation and stored as the
 * row's tag, so the adapter can rebind recycled rows without repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2965108.component.LayoutImageView;

final class DetailCommentViewHolder {
	
	ImageView avatarView;
	TextView titleView;
	ImageView vipBadgeView;
	TextView subtitleView;
	TextView contentView;
	ImageView moreIconView;
	TextView replyView;
	LayoutImageView imagesView;

	DetailCommentViewHolder(DetailCommentAdapter adapter) {
		
	}
}
