package cn.zhui.client2965108.component;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2965108.R;

/**
 * A list that loads again from its header (pull to refresh) and loads more from its footer or
 * when scrolled to its end, until its last page.
 */
public class XListView extends ListView {
	/** What the list asks its owner for. */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Set by the owner once the last page is shown: no more loads. */
	public boolean isLastPage;
	private IXListViewListener listener;

	public XListView(Context context) {
		super(context);
		TextView header = new TextView(context);
		header.setText(R.string.xlistview_header_hint);
		header.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (listener != null) {
					listener.onRefresh();
				}
			}
		});
		addHeaderView(header);
		TextView footer = new TextView(context);
		footer.setText(R.string.xlistview_footer_hint);
		footer.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				startLoadMore();
			}
		});
		addFooterView(footer);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/** Asks the owner for the next page, unless the last one is shown. */
	public void startLoadMore() {
		if (!isLastPage && listener != null) {
			listener.onLoadMore();
		}
	}
}
