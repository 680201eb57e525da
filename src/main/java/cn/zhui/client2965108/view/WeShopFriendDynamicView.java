/*
 * Shows friend dynamics: showDynamics builds a new ListView backed by a FriendDynamicAdapter over
 * the list's dynamics, and adds it to fill this layout.
 */
package cn.zhui.client2965108.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2965108.BaseActivity;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicList;

/** The dynamics of the signed-in user's friends (FriendDynamicAdapter). */
public class WeShopFriendDynamicView extends LinearLayout {
	public WeShopFriendDynamicView(Context context) {
		super(context);
	}

	public void showDynamics(BaseActivity activity, FriendDynamicList list) {
		ListView listView = new ListView(activity);
		listView.setAdapter(new FriendDynamicAdapter(this, activity, list.dynamics));
		// Each call adds one more ListView and never removes earlier ones.
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
}
