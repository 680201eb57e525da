package unnamed;

/** A page's view follows the scrolling of its list, to load the next page at the end. */
public interface ScrollListener {
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
