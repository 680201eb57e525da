/*
 * Saves form input into the state bundle, keyed by each field's record name: an EditText's text as
 * a string and a Spinner's selected position as an int. Other widget types are not saved.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client2965108.view.ActionView;


public final class ActionViewSaveStateListener implements SaveStateCallback{

	public ActionViewSaveStateListener(ActionView actionView) {
		this.view = actionView;
	}

	private ActionView view;

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Two fields with the same record name share one key, so the later field overwrites the
		// earlier one.
		for (FormField item : ActionView.getFormFields(view)) {
			if (item.view instanceof EditText) {
				outState.putString(item.record.name, ((EditText) item.view)
						.getText().toString());
			} else if (item.view instanceof Spinner) {
				outState.putInt(item.record.name, ((Spinner) item.view)
						.getSelectedItemPosition());
			}
		}
	}
	

}
