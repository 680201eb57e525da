/*
 * Opens the application's secondary link through the action dispatcher. If no link is configured,
 * it shows the same link-empty toast as the primary link handler.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopLoginView;

public final class SecondaryUrlClickListener implements View.OnClickListener {
	
	private WeShopLoginView view;
	
	public SecondaryUrlClickListener(WeShopLoginView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// A null or empty secondary link stops here, so no open-URL action is dispatched without
		// an address.
		if(MyApplication.secondaryUrl == null || MyApplication.secondaryUrl.equals("")) {
			Toast.makeText(WeShopLoginView.getActivity(this.view), 
					WeShopLoginView.getActivity(this.view).getResources().getString(R.string.link_empty), Toast.LENGTH_SHORT).show();
			return;
		} else {
			// Builds the same kind of action as the primary handler, action id 20 with the
			// open-URL type, with the secondary address carried in sourceId.
			ActionItem actionItem = new ActionItem();
			actionItem.actionId = 20;			
			actionItem.type = ActionDispatcher.OPEN_URL;
			actionItem.sourceId = MyApplication.secondaryUrl;
			ActionDispatcher.dispatch(WeShopLoginView.getActivity(this.view), actionItem, null);
		}	
	}
}
