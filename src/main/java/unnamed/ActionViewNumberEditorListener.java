/*
 * Editor-action listener that discards its ActionView and returns false for every action, so none
 * are consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client2965108.view.ActionView;

public final class ActionViewNumberEditorListener implements TextView.OnEditorActionListener{

	public ActionViewNumberEditorListener(ActionView actionView) {
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId,
			KeyEvent event) {
		return false;
	}
}
