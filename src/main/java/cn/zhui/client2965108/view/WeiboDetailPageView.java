package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.HtmlLoadRunnable;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.RefreshActionListener;
import unnamed.ReloadActionListener;
import unnamed.ResponseStatus;
import unnamed.UrlConfig;

/** A weibo post with its comments: the server's HTML in a WebView; HtmlLoadRunnable loads it again. */
public class WeiboDetailPageView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem request;
	private HtmlPage htmlResult;
	private boolean loading;
	private Handler handler;
	private LoadingDialog progressDialog;
	private HtmlLoadRunnable loader;
	private WebView webView;

	public WeiboDetailPageView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item, HtmlPage page) {
		this.activity = activity;
		request = item;
		htmlResult = page;
		handler = new Handler(Looper.getMainLooper());
		progressDialog = LoadingDialog.create(activity);
		loader = new HtmlLoadRunnable(this);
		webView = new WebView(activity);
		addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		activity.dataCallback = new RefreshActionListener(this);
		activity.loadCallback = new ReloadActionListener(this);
		showHtml(this, activity, page.content.html);
	}

	/** Offers the actions of a failed status, a retry and leaving the page. */
	public void showResult(final BaseActivity activity, ResponseStatus status) {
		loading = false;
		progressDialog.dismiss();
		final ResponseStatus result = status;
		CharSequence[] items = new CharSequence[status.actions.size() + (status.noRetry ? 0 : 1)];
		for (int i = 0; i < status.actions.size(); i++) {
			items[i] = status.actions.get(i).name;
		}
		if (!status.noRetry) {
			items[status.actions.size()] = activity.getString(R.string.retry);
		}
		new AlertDialog.Builder(activity).setTitle(status.message).setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which < result.actions.size()) {
					ActionDispatcher.dispatch(activity, result.actions.get(which), null);
				} else {
					reloadPage(WeiboDetailPageView.this, activity);
				}
			}
		}).setNegativeButton(R.string.detail_exit, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		}).show();
	}

	/** Shows the page's HTML; called from the loading thread too. */
	public static void showHtml(final WeiboDetailPageView view, final BaseActivity activity, final String html) {
		view.handler.post(new Runnable() {
			public void run() {
				view.webView.loadDataWithBaseURL(UrlConfig.getBaseUrl(activity, ""), html, "text/html", "utf-8", null);
			}
		});
	}

	public static void reloadPage(WeiboDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		new Thread(view.loader).start();
	}

	/** The screen the page is on: the loads and dialogs run with it. */
	public static BaseActivity getLoader(WeiboDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getRequest(WeiboDetailPageView view) {
		return view.request;
	}

	public static HtmlPage getHtmlResult(WeiboDetailPageView view) {
		return view.htmlResult;
	}

	public static void setHtmlResult(WeiboDetailPageView view, HtmlPage page) {
		view.htmlResult = page;
	}

	public static boolean isLoading(WeiboDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(WeiboDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(WeiboDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(WeiboDetailPageView view) {
		return view.progressDialog;
	}
}
