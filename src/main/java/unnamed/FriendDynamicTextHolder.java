/*
 * Caches the child views of one text friend-activity row. Compared with the image holder it has an
 * extra text view and no image grid, and it keeps both containers.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.component.RoundImageView;
import cn.zhui.client2965108.view.WeShopFriendDynamicView;

public final class FriendDynamicTextHolder {
	
	RoundImageView avatar;
	
	ImageView iconView;
	
	TextView nameView;
	
	TextView timeView;
	
	TextView textView;
	
	TextView contentView;
	
	TextView likeView;
	
	LinearLayout imageContainer;
	
	LinearLayout commentContainer;
	
	FriendDynamicTextHolder(WeShopFriendDynamicView view) {
		
	}
}
