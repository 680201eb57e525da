package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client2965108.view.ActionView;

public final class ActionViewEditorListener2 implements TextView.OnEditorActionListener{

	/**
	 * The ActionView argument is ignored.
	 */
	public ActionViewEditorListener2(ActionView actionView) {
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId,
			KeyEvent event) {
		// Returning false leaves the action to the widget's default handling.
		return false;
	}
}
