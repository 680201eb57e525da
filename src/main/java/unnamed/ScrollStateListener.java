package unnamed;

import android.widget.AbsListView;

/** A list's scroll listener: keeps the scroll state for the adapter and hands each scroll on to the view. */
public final class ScrollStateListener implements AbsListView.OnScrollListener, AdapterCallback {
	private final ScrollListener listener;
	private int scrollState;

	public ScrollStateListener(ScrollListener listener) {
		this.listener = listener;
	}

	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
	}

	public int getScrollState() {
		return scrollState;
	}
}
