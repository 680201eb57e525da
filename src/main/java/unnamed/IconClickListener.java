package unnamed;

import android.view.View;

import cn.zhui.client2965108.HtmlModeActivity;

/**
 * Click listener for a loaded icon. With at least one action item, it dispatches the first item
 * through ActionDispatcher, removes the pending hide runnable from the handler and hides the hint
 * at once. With an empty list, nothing happens.
 */
final class IconClickListener implements View.OnClickListener {
	private IconLoadTask task;

	IconClickListener(IconLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		if (task.items.size() > 0) {
			ActionDispatcher.dispatch(task.activity,
					(ActionItem) task.items.get(0), null);
			task.activity.handler.removeCallbacks(HtmlModeActivity
					.getHideRunnable(task.activity));
			HtmlModeActivity.getHintView(task.activity)
					.setVisibility(View.GONE);
		}
	}
}
