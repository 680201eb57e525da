/*
 * Editor-action listener that ignores the ActionView it receives and always returns false, leaving
 * every editor action unconsumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client2965108.view.ActionView;

public final class ActionViewLongTextEditorListener implements TextView.OnEditorActionListener{

	public ActionViewLongTextEditorListener(ActionView actionView) {
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		return false;
	}
}
