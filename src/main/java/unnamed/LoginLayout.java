/*
 * Builds the login screen. It inflates its layout, finds the username and password fields and the
 * login button, and attaches a LoginClickListener holding those fields. Finally it sets the header
 * title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2965108.LoginActivity;
import cn.zhui.client2965108.R;

public final class LoginLayout extends RelativeLayout {
	/**
	 * Package-visible so LoginTask can reach the activity for its handler, preferences, result and
	 * finish.
	 */
	final LoginActivity activity;
	public LoginLayout(final LoginActivity activity,final Context context){
		super(context);
		this.activity = activity;
		inflate(context, R.layout.login, this);
		EditText username = (EditText)findViewById(R.id.username),
				passWord = (EditText)findViewById(R.id.password);
		TextView logbtn = (TextView)findViewById(R.id.login_btn);
		logbtn.setOnClickListener(new LoginClickListener(this,activity,username,passWord));
		activity.setHeaderTitle(this.getResources().getString(R.string.userlogin), null);
	}
}
