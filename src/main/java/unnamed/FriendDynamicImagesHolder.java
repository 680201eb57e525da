/*
 * Caches the child views of one image-bearing friend-activity row, including an image grid plus
 * containers for images and comments, so the row can be refilled without repeated view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.component.LayoutImageView;
import cn.zhui.client2965108.component.RoundImageView;
import cn.zhui.client2965108.view.WeShopFriendDynamicView;

public final class FriendDynamicImagesHolder {
	
	RoundImageView avatar;
	
	ImageView iconView;
	
	TextView nameView;
	
	TextView timeView;
	
	TextView contentView;
	
	TextView likeView;
	
	LayoutImageView imagesView;
	
	LinearLayout imageContainer;
	
	LinearLayout commentContainer;
	
	FriendDynamicImagesHolder(WeShopFriendDynamicView view) {
		
	}
}
