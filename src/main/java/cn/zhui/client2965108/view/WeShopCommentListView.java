package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.XListView;
import unnamed.ActionItem;
import unnamed.AdapterCallback;
import unnamed.CommentAdapter;
import unnamed.CommentItem;
import unnamed.CommentListAppender;
import unnamed.CommentListLoadTask;
import unnamed.CommentListLoader;
import unnamed.CommentListRefreshTask;
import unnamed.CommentListRefresher;
import unnamed.CommentListReloadTask;
import unnamed.CommentListResult;
import unnamed.CommentListResultListener;
import unnamed.CommentSubmitTask;
import unnamed.DismissDialogListener;
import unnamed.LoadingDialog;

/**
 * An item's comments (type 221) or reviews (222), 20 a page, in an XListView: pulled down it loads
 * again, at the end it loads the next page. The comments can be narrowed to the signed-in user's,
 * answered and written (the action's parameters name the item and shop), deleted by their author;
 * reviews can be approved.
 */
public class WeShopCommentListView extends LinearLayout implements XListView.IXListViewListener {
	private BaseActivity activity;
	private ActionItem actionItem;
	private String baseUrl;
	private boolean selfOnly;
	private ImageView filterIcon;
	private int pageIndex = 1;
	private int pageCount;
	private XListView listView;
	private final ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
	private CommentAdapter commentAdapter;
	private Handler uiHandler;
	private LoadingDialog progressDialog;
	private boolean loading;
	private boolean refreshing;
	private CommentListResult commentResult;
	private EditText commentInput;
	private String replyPrefix;
	private long replyUserId;
	private long replyCommentId;

	public WeShopCommentListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		actionItem = item;
		baseUrl = item.actionParam;
		uiHandler = new Handler(Looper.getMainLooper());
		progressDialog = LoadingDialog.create(activity);
		LayoutInflater.from(activity).inflate(R.layout.comment_list, this, true);
		activity.setHeaderTitle(item.name, null);
		filterIcon = (ImageView) findViewById(R.id.comment_filter_icon);
		commentInput = (EditText) findViewById(R.id.comment_input);
		if (item.type == 222) {
			findViewById(R.id.comment_filter).setVisibility(GONE);
			findViewById(R.id.comment_input_bar).setVisibility(GONE);
		}
		findViewById(R.id.comment_filter).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				progressDialog.show();
				new Thread(new CommentListLoadTask(WeShopCommentListView.this)).start();
			}
		});
		findViewById(R.id.comment_send).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				new Thread(new CommentSubmitTask(WeShopCommentListView.this)).start();
			}
		});
		listView = new XListView(activity);
		listView.setXListViewListener(this);
		// between the filter and the input bar, taking the height they leave
		addView(listView, indexOfChild(findViewById(R.id.comment_input_bar)), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		commentAdapter = new CommentAdapter(this, activity, listView, comments);
		listView.setAdapter(commentAdapter);
		activity.resultListener = new CommentListResultListener(this);
		setLoading(this, true);
		loadPage(this);
	}

	/** The list asks for the next page (it asks for none after the last); one load runs at a time. */
	public void onLoadMore() {
		if (!loading) {
			setLoading(this, true);
			pageIndex++;
			uiHandler.post(new CommentListReloadTask(this));
		}
	}

	public void onRefresh() {
		if (!loading) {
			setLoading(this, true);
			refreshing = true;
			pageIndex = 1;
			uiHandler.post(new CommentListRefreshTask(this));
		}
	}

	/** Loads the page at the page index (the first page on a refresh) off the UI thread. */
	public static void loadPage(WeShopCommentListView view) {
		new Thread(new CommentListLoader(view)).start();
	}

	/** Loads the first page of reviews again, off the UI thread. */
	public static void refreshAfterResult(WeShopCommentListView view) {
		new Thread(new CommentListRefresher(view)).start();
	}

	/** Shows the comments of the stored result, on the UI thread. */
	public static void onCommentsLoaded(WeShopCommentListView view) {
		view.uiHandler.post(new CommentListAppender(view));
	}

	/** A load has started or ended (a refresh with it); at its end the list's footer says whether more follow. */
	public static void setLoading(final WeShopCommentListView view, boolean loading) {
		view.loading = loading;
		if (!loading) {
			view.refreshing = false;
			view.uiHandler.post(new Runnable() {
				public void run() {
					view.listView.stopLoadMore();
				}
			});
		}
	}

	public static boolean isRefreshing(WeShopCommentListView view) {
		return view.refreshing;
	}

	public static void showMessage(WeShopCommentListView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new DismissDialogListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopCommentListView view) {
		return view.actionItem;
	}

	/** The action's own parameters: all comments. */
	public static String getBaseUrl(WeShopCommentListView view) {
		return view.baseUrl;
	}

	public static boolean isSelfOnly(WeShopCommentListView view) {
		return view.selfOnly;
	}

	public static void setSelfOnly(WeShopCommentListView view, boolean selfOnly) {
		view.selfOnly = selfOnly;
	}

	public static ImageView getFilterIcon(WeShopCommentListView view) {
		return view.filterIcon;
	}

	public static int getPageIndex(WeShopCommentListView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopCommentListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getPageCount(WeShopCommentListView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopCommentListView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static XListView getListView(WeShopCommentListView view) {
		return view.listView;
	}

	public static ArrayList<CommentItem> getComments(WeShopCommentListView view) {
		return view.comments;
	}

	public static CommentAdapter getCommentAdapter(WeShopCommentListView view) {
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeShopCommentListView view, CommentAdapter adapter) {
		view.commentAdapter = adapter;
	}

	/** The list's scroll state, for the adapter. */
	public static AdapterCallback getAdapterCallback(WeShopCommentListView view) {
		return view.listView;
	}

	public static Handler getUiHandler(WeShopCommentListView view) {
		return view.uiHandler;
	}

	public static LoadingDialog getProgressDialog(WeShopCommentListView view) {
		return view.progressDialog;
	}

	public static CommentListResult getCommentResult(WeShopCommentListView view) {
		return view.commentResult;
	}

	public static void setCommentResult(WeShopCommentListView view, CommentListResult result) {
		view.commentResult = result;
	}

	public static EditText getCommentInput(WeShopCommentListView view) {
		return view.commentInput;
	}

	public static InputMethodManager getInputManager(WeShopCommentListView view) {
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String getReplyPrefix(WeShopCommentListView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView view, String replyPrefix) {
		view.replyPrefix = replyPrefix;
	}

	public static long getReplyUserId(WeShopCommentListView view) {
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopCommentListView view, long replyUserId) {
		view.replyUserId = replyUserId;
	}

	public static long getReplyCommentId(WeShopCommentListView view) {
		return view.replyCommentId;
	}

	public static void setReplyCommentId(WeShopCommentListView view, long replyCommentId) {
		view.replyCommentId = replyCommentId;
	}
}
