/*
 * Opens the application's primary link through the action dispatcher, or shows the link-empty
 * toast when no link is set.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopLoginView;

public final class PrimaryUrlClickListener implements View.OnClickListener {
	
	private WeShopLoginView view;
	
	public PrimaryUrlClickListener(WeShopLoginView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Null and empty both count as unset, so the dispatcher is reached only with a non-empty
		// link.
		if(MyApplication.primaryUrl == null || MyApplication.primaryUrl.equals("")) {
			Toast.makeText(WeShopLoginView.getActivity(this.view), 
					WeShopLoginView.getActivity(this.view).getResources().getString(R.string.link_empty), Toast.LENGTH_SHORT).show();
			return;
		} else {
			// Uses action id 20 with the open-URL type, and the address goes in sourceId rather
			// than actionParam.
			ActionItem actionItem = new ActionItem();
			actionItem.actionId = 20;			
			actionItem.type = ActionDispatcher.OPEN_URL;
			actionItem.sourceId = MyApplication.primaryUrl;
			ActionDispatcher.dispatch(WeShopLoginView.getActivity(this.view), actionItem, null);
		}	
	}
}
