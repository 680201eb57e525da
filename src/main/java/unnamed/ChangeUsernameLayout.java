/*
 * Builds the change-username screen. It inflates its layout into itself and finds the new username
 * and password fields. A ChangeUsernameClickListener holding those fields is attached to the
 * submit button, and the header title is set.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2965108.ChangeUsernameActivity;
import cn.zhui.client2965108.R;

public final class ChangeUsernameLayout extends RelativeLayout {

	final ChangeUsernameActivity activity;
	public ChangeUsernameLayout(final ChangeUsernameActivity activity,final Context c) {
		super(c);
		this.activity = activity;
		// Inflating before the lookups matters, because findViewById only finds views already
		// added under this layout.
		inflate(c, R.layout.change_username, this);
		EditText username = (EditText) findViewById(R.id.change_username);
		EditText password = (EditText) findViewById(R.id.password);
		TextView submitbtn = (TextView) findViewById(R.id.change_btn);
		submitbtn.setOnClickListener(new ChangeUsernameClickListener(this,activity,username,password));
		activity.setHeaderTitle(this.getResources().getString(R.string.changeusername),null);
	}
}
