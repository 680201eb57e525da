/*
 * Animates a MyScrollViewTo. Each message adds the step to the offset, sets the offset to 0 when
 * its sign is opposite the step's, scrolls the target there, and schedules the next message 5 ms
 * later. The loop stops once the offset is 0 or scrolling is off.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2965108.component.MyScrollViewTo;

public final class ScrollViewToHandler extends Handler {

	public ScrollViewToHandler(MyScrollViewTo myScrollViewTo) {
		this.scrollView = myScrollViewTo;
	}

	private MyScrollViewTo scrollView;

	@Override
	public final void handleMessage(Message msg) {
		// This early return is the only point where the self-rescheduling loop ends.
		if (MyScrollViewTo.getOffset(scrollView) == 0 || !MyScrollViewTo.isScrolling(scrollView)) {
			return;
		}
		MyScrollViewTo.stepOffset(scrollView, MyScrollViewTo.getStep(scrollView));
		if (MyScrollViewTo.getStep(scrollView) < 0 && MyScrollViewTo.getOffset(scrollView) > 0
				|| MyScrollViewTo.getStep(scrollView) > 0 && MyScrollViewTo.getOffset(scrollView) < 0) {
			MyScrollViewTo.setOffset(scrollView, 0);
		}
		MyScrollViewTo.getScrollTarget(scrollView).scrollTo(0, MyScrollViewTo.getOffset(scrollView));
		sendEmptyMessageDelayed(0, 5);
	}
}
