package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A touch on a cart line's quantity: that line keeps the focus when the list is drawn again. */
public final class CartEditTouchListener implements View.OnTouchListener {
	private final CartAdapter adapter;
	private final int position;

	CartEditTouchListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public boolean onTouch(View view, MotionEvent event) {
		adapter.focusedPosition = position;
		return false;
	}
}
