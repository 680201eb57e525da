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
import unnamed.PersonDetailLoader;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.PersonDetailStartCallback;
import unnamed.PersonDetailReloadCallback;
import unnamed.ResponseStatus;
import unnamed.UrlConfig;

/** A person: the server's HTML of the profile in a WebView; PersonDetailLoader loads it again. */
public class PersonDetailPageView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem person;
	private HtmlPage detail;
	private boolean loading;
	private Handler handler;
	private LoadingDialog progressDialog;
	private PersonDetailLoader loader;
	private WebView webView;

	public PersonDetailPageView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item, HtmlPage page) {
		this.activity = activity;
		person = item;
		detail = page;
		handler = new Handler(Looper.getMainLooper());
		progressDialog = LoadingDialog.create(activity);
		loader = new PersonDetailLoader(this);
		webView = new WebView(activity);
		addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		activity.dataCallback = new PersonDetailStartCallback(this);
		activity.loadCallback = new PersonDetailReloadCallback(this);
		showDetail(this, activity, page.content.html);
	}

	/** Offers the actions of a failed status, a retry and leaving the page. */
	public void showStatus(final BaseActivity activity, ResponseStatus status) {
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
					reload(PersonDetailPageView.this, activity);
				}
			}
		}).setNegativeButton(R.string.detail_exit, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		}).show();
	}

	/** Shows the page's HTML; called from the loading thread too. */
	public static void showDetail(final PersonDetailPageView view, final BaseActivity activity, final String html) {
		view.handler.post(new Runnable() {
			public void run() {
				view.webView.loadDataWithBaseURL(UrlConfig.getBaseUrl(activity, ""), html, "text/html", "utf-8", null);
			}
		});
	}

	public static void reload(PersonDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		new Thread(view.loader).start();
	}

	public static BaseActivity getActivity(PersonDetailPageView view) {
		return view.activity;
	}

	public static Runnable getLoader(PersonDetailPageView view) {
		return view.loader;
	}

	public static ActionItem getPerson(PersonDetailPageView view) {
		return view.person;
	}

	public static HtmlPage getDetail(PersonDetailPageView view) {
		return view.detail;
	}

	public static void setDetail(PersonDetailPageView view, HtmlPage page) {
		view.detail = page;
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
