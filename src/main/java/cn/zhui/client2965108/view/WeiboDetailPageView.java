package cn.zhui.client2965108.view;

import android.content.Context;
import android.os.Handler;

import cn.zhui.client2965108.BaseActivity;
import unnamed.ActionItem;
import unnamed.HtmlLoadRunnable;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.ResponseStatus;
import unnamed.WeiboDetailReloadCallback;
import unnamed.WeiboDetailStartCallback;

/** A weibo post with its comments: the server's HTML in a WebView; HtmlLoadRunnable loads it again. */
public class WeiboDetailPageView extends HtmlPageView {
	public WeiboDetailPageView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item, HtmlPage page) {
		setUp(activity, item, page, new HtmlLoadRunnable(this), new WeiboDetailStartCallback(this), new WeiboDetailReloadCallback(this));
	}

	/** Offers the actions of a failed status, a retry and leaving the page. */
	public void showResult(BaseActivity activity, ResponseStatus status) {
		offerActions(activity, status);
	}

	/** Shows the page's HTML; called from the loading thread too. */
	public static void showHtml(WeiboDetailPageView view, BaseActivity activity, String html) {
		view.show(activity, html);
	}

	public static void reloadPage(WeiboDetailPageView view, BaseActivity activity) {
		view.load();
	}

	/** The screen the page is on: the loads and dialogs run with it. */
	public static BaseActivity getActivity(WeiboDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getRequest(WeiboDetailPageView view) {
		return view.item;
	}

	public static HtmlPage getHtmlResult(WeiboDetailPageView view) {
		return view.page;
	}

	public static void setHtmlResult(WeiboDetailPageView view, HtmlPage page) {
		view.page = page;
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
