package cn.zhui.client2965108.component;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2965108.R;
import unnamed.AdapterCallback;
import unnamed.XListViewClickListener;
import unnamed.XListViewFooter;

/**
 * A list that loads its next page at its end (scrolling there or a tap on its footer) and its
 * first page again when pulled down at its top. Its header row is position 0. The screen that
 * fills it says when the last page is in (isLastPage) and when a page has loaded (stopLoadMore).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, AdapterCallback {
	/** What the list asks of the screen that fills it. */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Set by the screen when its last page is in: the list then asks for no more. */
	public boolean isLastPage;
	private final XListViewFooter footer;
	private IXListViewListener listener;
	private boolean loading;
	private int scrollState;
	private float downY;

	public XListView(Context context) {
		super(context);
		TextView header = new TextView(context);
		header.setText(R.string.xlistview_header_hint);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 16, 0, 16);
		addHeaderView(header, null, false);
		footer = new XListViewFooter(this, context);
		footer.setState(0);
		footer.setOnClickListener(new XListViewClickListener(this));
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/** Asks for the next page, unless one is loading or the last is in. */
	public void startLoadMore() {
		if (!loading && !isLastPage && listener != null) {
			loading = true;
			footer.setState(2);
			listener.onLoadMore();
		}
	}

	/** A page has loaded: the footer offers the next one, or nothing after the last. */
	public void stopLoadMore() {
		loading = false;
		footer.setState(isLastPage ? 0 : 3);
	}

	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && scrollState != SCROLL_STATE_IDLE) {
			startLoadMore();
		}
	}

	public int getScrollState() {
		return scrollState;
	}

	/**
	 * A pull down by a quarter of the list's height, begun at its top, loads it again; seen as the
	 * touch comes in, so that a pull begun on a row's button counts too.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0 && event.getY() - downY > getHeight() / 4
				&& listener != null) {
			listener.onRefresh();
		}
		return super.dispatchTouchEvent(event);
	}
}
