/*
 * Editor-action listener that ignores the ActionView it receives and returns false, so it never
 * consumes an editor action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client2965108.view.ActionView;

public final class ActionViewEditorListener implements TextView.OnEditorActionListener{

	public ActionViewEditorListener(ActionView actionView) {
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {

		return false;
	}
	
}
