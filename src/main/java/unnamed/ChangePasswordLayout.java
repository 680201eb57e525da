/*
 * Builds the change-password screen. It inflates its layout into itself, finds the old and new
 * password fields, and attaches a ChangePasswordClickListener holding them to the submit button.
 * Finally it sets the activity's header title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2965108.ChangePasswordActivity;
import cn.zhui.client2965108.R;

public final class ChangePasswordLayout extends RelativeLayout {
	/**
	 * Package-visible so ChangePasswordTask can reach the activity for its handler, preferences
	 * and finish.
	 */
	final ChangePasswordActivity activity;
	public ChangePasswordLayout(final ChangePasswordActivity activity,final Context inflator){
		super(inflator);
		this.activity = activity;
		// Inflation must come first, because the findViewById calls below only find views already
		// added to this layout.
		this.inflate(inflator, R.layout.change_password, this);
		EditText oldPassword = (EditText)findViewById(R.id.old_password),
				newPassWord = (EditText)findViewById(R.id.new_password);
		TextView submitbtn = (TextView)findViewById(R.id.change_password);
		submitbtn.setOnClickListener(new ChangePasswordClickListener(this, activity, oldPassword, newPassWord));
		activity.setHeaderTitle(this.getResources().getString(R.string.changepassword), null);
	}
}
