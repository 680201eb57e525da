/*
 * Passes only RESULT_OK activity results to an ActionView. If the view has not finished loading,
 * the codes and data are stored and flagged as pending, and ActionViewLayoutBuilder replays them
 * once loading ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client2965108.view.ActionView;

public final class ActionViewActivityResultListener implements ActivityResultListener{

	public ActionViewActivityResultListener(ActionView actionView) {
		this.view = actionView;
	}

	private ActionView view;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK) {
			// a result that arrives before the view is loaded is kept and handled later
			if(!ActionView.isLoaded(view)) {
				ActionView.setRequestCode(view, requestCode);
				ActionView.setResultCode(view, resultCode);
				ActionView.setResultData(view, data);
				ActionView.setPendingResult(view, true);
			}else{
				// Clearing the flag here stops an older stored result from being replayed after
				// this newer one.
				ActionView.setPendingResult(view, false);
				view.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
