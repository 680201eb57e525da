package cn.zhui.client2965108.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.ScrollViewToHandler;

/**
 * A column that slides its content back into place from an offset, a step every 5 ms
 * (ScrollViewToHandler); a touch stops the slide.
 */
public class MyScrollViewTo extends LinearLayout {
	private final ScrollViewToHandler handler = new ScrollViewToHandler(this);
	private int offset;
	private int step;
	private boolean scrolling;

	public MyScrollViewTo(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Shows the content moved by that many pixels (up when positive) and slides it back, a tenth of the way each step. */
	public void scrollFrom(int offset) {
		this.offset = offset;
		step = offset / 10 != 0 ? offset / 10 : offset;
		scrolling = true;
		scrollTo(0, offset);
		handler.sendEmptyMessage(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		scrolling = false;
		return super.onInterceptTouchEvent(event);
	}

	public static int getOffset(MyScrollViewTo view) {
		return view.offset;
	}

	public static void setOffset(MyScrollViewTo view, int offset) {
		view.offset = offset;
	}

	/** Moves the offset one step nearer to 0. */
	public static void stepOffset(MyScrollViewTo view, int step) {
		view.offset -= step;
	}

	public static int getStep(MyScrollViewTo view) {
		return view.step;
	}

	public static boolean isScrolling(MyScrollViewTo view) {
		return view.scrolling;
	}

	public static View getScrollTarget(MyScrollViewTo view) {
		return view;
	}
}
