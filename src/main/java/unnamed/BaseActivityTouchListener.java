/*
 * Tells the activity about every touch on the attached view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2965108.BaseActivity;

public final class BaseActivityTouchListener implements View.OnTouchListener{
	private BaseActivity activity;
	public BaseActivityTouchListener(BaseActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.onScreenTouched();
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
}
}
