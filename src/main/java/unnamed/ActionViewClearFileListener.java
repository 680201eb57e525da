/*
 * Drops the selected file from the ActionView and switches the display back from the selected-file
 * view to the file-select view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.ActionView;

public final class ActionViewClearFileListener implements View.OnClickListener{

	public ActionViewClearFileListener(ActionView actionView) {
		this.view = actionView;
	}

	private ActionView view;

	@Override
	public final void onClick(View v) {
		ActionView.setFileUri(view, null);
		ActionView.getFileSelectView(view).setVisibility(View.VISIBLE);
		ActionView.getSelectedFileView(view).setVisibility(View.GONE);
	}
}
