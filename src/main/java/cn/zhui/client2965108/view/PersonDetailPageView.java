/*
 * Shows a person's profile HTML through HtmlPageView, supplying PersonDetailLoader and the two
 * person callbacks; the static methods expose the inherited package fields to those helper
 * classes.
 */
package cn.zhui.client2965108.view;

import android.content.Context;
import android.os.Handler;

import cn.zhui.client2965108.BaseActivity;
import unnamed.ActionItem;
import unnamed.PersonDetailLoader;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.PersonDetailStartCallback;
import unnamed.PersonDetailReloadCallback;
import unnamed.ResponseStatus;

/** A person: the server's HTML of the profile in a WebView; PersonDetailLoader loads it again. */
public class PersonDetailPageView extends HtmlPageView {
	public PersonDetailPageView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item, HtmlPage page) {
		// setUp replaces the activity's data and load callbacks and posts page.content.html to the
		// WebView right away.
		setUp(activity, item, page, new PersonDetailLoader(this), new PersonDetailStartCallback(this), new PersonDetailReloadCallback(this));
	}

	/** Offers the actions of a failed status, a retry and leaving the page. */
	public void showStatus(BaseActivity activity, ResponseStatus status) {
		// Clears the loading flag and dismisses the dialog. A tap beyond the status's own actions
		// calls load again, and the exit button finishes the activity.
		offerActions(activity, status);
	}

	/** Shows the page's HTML; called from the loading thread too. */
	public static void showDetail(PersonDetailPageView view, BaseActivity activity, String html) {
		view.show(activity, html);
	}

	public static void reload(PersonDetailPageView view, BaseActivity activity) {
		// Shows the progress dialog and starts the PersonDetailLoader on a new thread each time it
		// is called.
		view.load();
	}

	public static Runnable getLoader(PersonDetailPageView view) {
		return view.loader;
	}

	public static BaseActivity getActivity(PersonDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getPerson(PersonDetailPageView view) {
		return view.item;
	}

	public static HtmlPage getDetail(PersonDetailPageView view) {
		return view.page;
	}

	public static void setDetail(PersonDetailPageView view, HtmlPage page) {
		view.page = page;
	}

	public static boolean isLoading(PersonDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(PersonDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(PersonDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}
}
