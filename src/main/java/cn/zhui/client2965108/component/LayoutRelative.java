package cn.zhui.client2965108.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The container that a screen's views are embedded in. As a screen's sliding layout it takes a
 * swipe to the right (the side-menu gesture) and hands it to its swipe listener, while it is
 * touchable.
 */
public class LayoutRelative extends RelativeLayout {
	private static final int SWIPE_DISTANCE = 40;

	public View.OnClickListener swipeListener;
	private boolean touchable = true;
	private float downX;
	private float downY;

	public LayoutRelative(Context context) {
		super(context);
	}

	/** Whether the layout may take the side-menu gesture from the views inside it. */
	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && touchable && swipeListener != null) {
			float dx = event.getX() - downX;
			if (dx > SWIPE_DISTANCE && dx > 2 * Math.abs(event.getY() - downY)) {
				swipeListener.onClick(this);
				return true;
			}
		}
		return super.onInterceptTouchEvent(event);
	}
}
