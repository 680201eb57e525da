package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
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
import unnamed.ScrollListener;
import unnamed.ScrollStateListener;

/**
 * An item's comments (type 221) or reviews (222), 20 a page: pulled down it loads again, at the
 * end it loads the next page. The comments can be narrowed to the signed-in user's, answered and
 * written (the action's parameters name the item and shop), deleted by their author; reviews can be
 * approved.
 */
public class WeShopCommentListView extends LinearLayout implements ScrollListener {
	private BaseActivity activity;
	private ActionItem actionItem;
	private String baseUrl;
	private boolean selfOnly;
	private ImageView filterIcon;
	private int pageIndex = 1;
	private int pageCount;
	private PageListView listView;
	private TextView footer;
	private final ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
	private CommentAdapter commentAdapter;
	private ScrollStateListener adapterCallback;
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
		listView = (PageListView) findViewById(R.id.comment_list);
		listView.refreshListener = new Runnable() {
			public void run() {
				refresh();
			}
		};
		footer = new TextView(activity);
		footer.setPadding(0, 24, 0, 24);
		footer.setGravity(android.view.Gravity.CENTER);
		footer.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				loadMore();
			}
		});
		listView.addFooterView(footer, null, false);
		adapterCallback = new ScrollStateListener(this);
		commentAdapter = new CommentAdapter(this, activity, adapterCallback, comments);
		listView.setAdapter(commentAdapter);
		listView.setOnScrollListener(adapterCallback);
		activity.resultListener = new CommentListResultListener(this);
		setLoading(this, true);
		RefreshListeners(this);
	}

	/** At the end of the list the next page loads. */
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadMore();
		}
	}

	private void loadMore() {
		if (!loading && !listView.noMoreData) {
			setLoading(this, true);
			pageIndex++;
			uiHandler.post(new CommentListReloadTask(this));
		}
	}

	private void refresh() {
		if (!loading) {
			setLoading(this, true);
			refreshing = true;
			pageIndex = 1;
			uiHandler.post(new CommentListRefreshTask(this));
		}
	}

	/** The comment list: it knows whether the last page is shown, and a pull down from its top refreshes it. */
	public static class PageListView extends ListView {
		/** Set while the last page is shown: no more pages load. */
		public boolean noMoreData;
		private Runnable refreshListener;
		private float downY;

		public PageListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0 && event.getY() - downY > getHeight() / 4) {
				refreshListener.run();
			}
			return super.dispatchTouchEvent(event);
		}
	}

	/** Loads the page at the page index (the first page on a refresh) off the UI thread. */
	public static void RefreshListeners(WeShopCommentListView view) {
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

	/** A load has started or ended (a refresh with it); the list's foot says what comes next. */
	public static void setLoading(final WeShopCommentListView view, final boolean loading) {
		view.loading = loading;
		if (!loading) {
			view.refreshing = false;
		}
		view.uiHandler.post(new Runnable() {
			public void run() {
				view.footer.setText(view.loading ? R.string.loading : view.listView.noMoreData ? R.string.comment_no_more : R.string.comment_more);
			}
		});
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

	public static PageListView getListView(WeShopCommentListView view) {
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

	public static AdapterCallback getAdapterCallback(WeShopCommentListView view) {
		return view.adapterCallback;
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
