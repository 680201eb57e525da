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
import unnamed.DataCallback;
import unnamed.HtmlPage;
import unnamed.LoadCallback;
import unnamed.LoadingDialog;
import unnamed.ResponseStatus;
import unnamed.UrlConfig;

/** A page whose server HTML shows in a WebView and that its loader loads again (weibo and person pages). */
abstract class HtmlPageView extends FrameLayout {
	BaseActivity activity;
	ActionItem item;
	HtmlPage page;
	boolean loading;
	Handler handler;
	LoadingDialog progressDialog;
	Runnable loader;
	private WebView webView;

	HtmlPageView(Context context) {
		super(context);
	}

	/** Shows the page, with the loader that loads it again and the activity's two callbacks. */
	void setUp(BaseActivity activity, ActionItem item, HtmlPage page, Runnable loader, DataCallback dataCallback, LoadCallback loadCallback) {
		this.activity = activity;
		this.item = item;
		this.page = page;
		this.loader = loader;
		handler = new Handler(Looper.getMainLooper());
		progressDialog = LoadingDialog.create(activity);
		webView = new WebView(activity);
		addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		activity.dataCallback = dataCallback;
		activity.loadCallback = loadCallback;
		show(activity, page.content.html);
	}

	/** Offers the actions of a failed status, a retry and leaving the page. */
	void offerActions(final BaseActivity activity, final ResponseStatus status) {
		loading = false;
		progressDialog.dismiss();
		CharSequence[] items = status.choices(activity);
		new AlertDialog.Builder(activity).setTitle(status.message).setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which < status.actions.size()) {
					ActionDispatcher.dispatch(activity, status.actions.get(which), null);
				} else {
					load();
				}
			}
		}).setNegativeButton(R.string.detail_exit, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		}).show();
	}

	/** Shows the page's HTML; called from the loading thread too. */
	void show(final BaseActivity activity, final String html) {
		handler.post(new Runnable() {
			public void run() {
				webView.loadDataWithBaseURL(UrlConfig.getBaseUrl(activity, ""), html, "text/html", "utf-8", null);
			}
		});
	}

	void load() {
		progressDialog.show();
		new Thread(loader).start();
	}
}
