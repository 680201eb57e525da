/*
 * Footer view for an XListView, inflated from the footer layout and holding a progress indicator
 * and a status text. setState chooses which of the two show and what the text says. The margin and
 * height methods resize the inner footer_layout view through its params, which must be
 * LinearLayout params or the casts throw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.XListView;

public final class XListViewFooter extends LinearLayout {
	
	private View layout;
	private View progressView;
	private TextView statusText;
	private Context context;

	public XListViewFooter(XListView listView, Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private void initView() {
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		layout = moreView.findViewById(R.id.footer_layout);
		progressView = moreView.findViewById(R.id.progressbar);
		statusText = (TextView) moreView.findViewById(R.id.textview);
	}
	
	/**
	 * 
	 * @param state
	 * 1:是显示ready的状态
	 * 2:显示loading状态
	 * 0:显示加载完的布局状态
	 * 其他:显示没有更多的状态
	 */
	public void setState(int state) {
		// Both views are hidden first, so each state shows only what it turns on. State 2 keeps
		// whatever text was shown before.
		statusText.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.INVISIBLE);
		
		if (state == 1) {
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {
			progressView.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.VISIBLE);
		} else if (state == 0) {
			// GONE here, unlike INVISIBLE, makes both views take no space.
			statusText.setVisibility(View.GONE);
			progressView.setVisibility(View.GONE);
		} else {
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.xlistview_footer_hint_normal);
		}
	}
	
	public void setBottomMargin(int height) {
		// A negative height is ignored and the margin stays unchanged.
		if (height < 0) return ;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)layout.getLayoutParams();
		lp.bottomMargin = height;
		layout.setLayoutParams(lp);
	}
	
	public int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)layout.getLayoutParams();
		return lp.bottomMargin;
	}
	
	public void collapse() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)layout.getLayoutParams();
		// A zero height hides the footer content without removing it; expand restores
		// wrap-content.
		lp.height = 0;
		layout.setLayoutParams(lp);
	}
	
	public void expand() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)layout.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		layout.setLayoutParams(lp);
	}
}
