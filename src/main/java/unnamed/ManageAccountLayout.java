/*
 * Builds the account-management screen. It inflates its layout and stores the list view on the
 * activity. The list is filled with four strings, ManageAccountItemClickListener becomes its row
 * handler, and the title is set.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2965108.ManageAccountActivity;
import cn.zhui.client2965108.R;

public final class ManageAccountLayout extends RelativeLayout {
	final ManageAccountActivity activity;
	public ManageAccountLayout(final ManageAccountActivity activity,final Context c){
		super(c);
		this.activity = activity;
		inflate(c, R.layout.account_manage, this);
		activity.accountList = (ListView) this.findViewById(R.id.account_manage_list);
		// The divider height is in pixels, so rows are separated by a 1 pixel line.
		activity.accountList.setDividerHeight(1);
		// The order of these four strings defines the positions 0 to 3 that
		// ManageAccountItemClickListener switches on.
		activity.accountList.setAdapter(new ArrayAdapter<String>(
				activity,
				android.R.layout.simple_list_item_1,
				new String[] { activity.getString(R.string.changeusername),
						       activity.getString(R.string.changepassword),
						       activity.getString(R.string.mobilelogin),
						       activity.getString(R.string.userinfo) }));
		activity.accountList.setOnItemClickListener(new ManageAccountItemClickListener(this,activity));
		activity.setHeaderTitle(this.getResources().getString(R.string.manager_account),null);
	}
}
