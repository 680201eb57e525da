package unnamed;

import android.view.MotionEvent;

/** A page's view follows each touch on it before its children take it. */
public interface TouchListener {
	void onTouch(MotionEvent event);
}
