/*
 * Fills the body of the shared screen with a ChangeUsernameLayout; super.onCreate must run first,
 * as it creates body.
 */
package cn.zhui.client2965108;

import android.os.Bundle;
import android.view.ViewGroup;

import unnamed.ChangeUsernameLayout;

public class ChangeUsernameActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		body.addView(new ChangeUsernameLayout(this, this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
