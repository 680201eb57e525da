/*
 * On click, trims the username and password text and starts a LoginTask on a new thread with both
 * values, but only when neither is empty.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2965108.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
	final LoginLayout layout;
	private EditText username,password;
	LoginClickListener(final LoginLayout layout,final LoginActivity activity,final EditText username,
			final EditText password){
		this.layout = layout;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onClick(View v) {
		// trim makes input of only spaces count as empty; for example "  " becomes "".
		String name = username.getText().toString().trim();
		String word = password.getText().toString().trim();
		if(name == null || word == null || name.equals("") || word.equals("")){
		} else {
			new Thread(new LoginTask(this,name, word)).start();
		}
	}
}
