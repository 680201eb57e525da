package cn.zhui.client2965108.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Stack;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActivityResultListener;
import unnamed.DownloadConfirmListener;
import unnamed.HistoryItem;
import unnamed.InnerWebChromeClient;
import unnamed.WebViewClientImpl;

/**
 * A web page inside the app: the WebView over a bar that goes back and forward through the pages
 * seen. Links go through Api.resolveUrl (WebViewClientImpl); a file input of the page opens a
 * chooser whose pick comes back through the activity; alerts and downloads ask in dialogs.
 * historyback holds the pages seen up to the one shown (on top).
 */
public class InnerWebView extends LinearLayout implements View.OnClickListener, ActivityResultListener {
	public BaseActivity context;
	public Handler mHandler = new Handler(Looper.getMainLooper());
	/** The page's file input, waiting for the chooser's pick. */
	public ValueCallback mUploadMessage;
	public Stack<HistoryItem> historyback = new Stack<HistoryItem>();
	/** The title of the page shown. */
	public String OrgTitle = "";
	public WebView webView;
	/** The pages gone back from, the nearest on top: a page reached by a link drops them. */
	private final Stack<HistoryItem> historyforward = new Stack<HistoryItem>();
	private boolean throughHistory;
	private final Button back;
	private final Button forward;

	public InnerWebView(BaseActivity activity, String url) {
		super(activity);
		context = activity;
		setOrientation(VERTICAL);
		CookieSyncManager.createInstance(activity);
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClientImpl(this));
		webView.setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new DownloadConfirmListener(this));
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(activity);
		back = addButton(bar, R.string.web_back);
		forward = addButton(bar, R.string.web_forward);
		addView(bar);
		activity.resultListener = this;
		webView.loadUrl(url);
	}

	private Button addButton(LinearLayout bar, int text) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(this);
		bar.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	/** Back and forward: the page shown goes into the history again once it loads. */
	@Override
	public void onClick(View view) {
		if (view == back && historyback.size() > 1) {
			historyforward.push(historyback.pop());
			show(historyback.pop());
		} else if (view == forward && !historyforward.isEmpty()) {
			show(historyforward.pop());
		}
	}

	private void show(HistoryItem item) {
		throughHistory = true;
		webView.loadUrl(item.url);
	}

	/** Called when a page has finished loading. */
	public void onPageShown() {
		if (!throughHistory) {
			historyforward.clear();
		}
		throughHistory = false;
	}

	/** The chooser's pick (request code 1) goes to the page's file input. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && mUploadMessage != null) {
			mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
			mUploadMessage = null;
		}
	}
}
