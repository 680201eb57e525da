/*
 * Opens FileListActivity with isExtends set to true, through the ActionView's activity and under
 * request code 3, so the chosen file comes back in that activity's result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.FileListActivity;
import cn.zhui.client2965108.view.ActionView;

public final class ActionViewFileSelectListener implements View.OnClickListener{

	public ActionViewFileSelectListener(ActionView actionView) {
		this.view = actionView;
	}

	private ActionView view;

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(v.getContext(), FileListActivity.class);
		intent.putExtra("isExtends", true);
		ActionView.getActivity(view).startActivityForResult(intent, 3);
	}
}
