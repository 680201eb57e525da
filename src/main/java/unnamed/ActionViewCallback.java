/*
 * When its data callback completes, sets the activity header to the title of the group captured at
 * construction, and leaves the header alone if that title is null.
 */
package unnamed;

import cn.zhui.client2965108.view.ActionView;

public final class ActionViewCallback implements DataCallback{

	public ActionViewCallback(ActionView actionView, ActionGroup tempGroup) {
		this.view = actionView;
		this.result = tempGroup;
	}

	private ActionView view;
	private ActionGroup result;

	@Override
	public final void onComplete() {
		if (this.result.title != null) {
			ActionView.getActivity(view).setHeaderTitle(this.result.title, null);
		}
	}
}
