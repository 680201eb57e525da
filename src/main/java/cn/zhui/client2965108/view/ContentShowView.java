package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Stack;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionItem;
import unnamed.BackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentActionDialogClickListener;
import unnamed.ContentDownloadListener;
import unnamed.ContentGoBackTouchListener;
import unnamed.ContentLoadDataTask;
import unnamed.ContentLoadTask;
import unnamed.ContentReloadCallback;
import unnamed.ContentShareClickListener;
import unnamed.ContentShowMenuHelper;
import unnamed.ContentShowReadyCallback;
import unnamed.ContentTouchListener;
import unnamed.ContentWebViewClient;
import unnamed.DialogShowTask;
import unnamed.ForwardClickListener;
import unnamed.HistoryItem;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.NightModeMenuListener;
import unnamed.NoOptimizeMenuListener;
import unnamed.OpenInBrowserMenuListener;
import unnamed.RefreshClickListener;
import unnamed.ResponseStatus;
import unnamed.ShowImgMenuListener;
import unnamed.TextSizeMenuListener;

/**
 * An article (content page): the server's HTML in a WebView, with a toolbar (back, forward,
 * refresh, share) that gives way to a floating back button and menu button once the article is
 * touched. Links go through Api.resolveUrl (ContentWebViewClient); the options menu sets how the
 * server prepares the page. historyback holds the entries up to the one shown (on top);
 * historyforward, when not empty, the one shown (on top) and those ahead of it.
 */
public class ContentShowView extends RelativeLayout {
	public BaseActivity context;
	public ActionItem item;
	public HtmlPage contentshowInfo;
	public WebView webView;
	public View toolbar;
	public View menu;
	public View goback;
	public ImageView forward;
	public Stack<HistoryItem> historyback = new Stack<HistoryItem>();
	public Stack<HistoryItem> historyforward = new Stack<HistoryItem>();
	public Runnable loadContent;
	public boolean loading;
	public int screenwidth;
	public int screenHeight;
	public int CurrentPage = 1;
	public StringBuilder webcontent = new StringBuilder();
	/** The "htmlshow" preferences. */
	public SharedPreferences preferences;
	public boolean NightMode;
	/** The page asked for (sent as SourceID), its section (NavID), and "1" to bypass the server's cache. */
	public String url = "";
	public String NavID = "";
	public String Refresh = "0";
	public LoadingDialog progressDialog;
	public Handler mHandler;
	public Menu mMenu;
	/** The web address of the page ("" when it has none) and the one the browser opens (null when none). */
	public String OrgURL = "";
	public String webUrl;
	/** Whether the navigation under way comes from a web link (it goes into the history). */
	public boolean IsOrgURL;
	/** The x of the touch on the article when it went down, and as it moves. */
	public float downX;
	public float moveX;
	public int webviewtool_y;
	public boolean canscroll;
	public boolean change;
	public AlertDialog dialog;
	private View shareButton;

	public ContentShowView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item, HtmlPage page) {
		context = activity;
		this.item = item;
		contentshowInfo = page;
		preferences = activity.getSharedPreferences("htmlshow", 0);
		mHandler = new Handler(Looper.getMainLooper());
		progressDialog = LoadingDialog.create(activity);
		url = item.sourceId;
		screenwidth = activity.screenWidth - 40;
		if (screenwidth == 0) {
			screenwidth = 280;
		}
		NightMode = preferences.getBoolean("NightMode", false);
		loadContent = new ContentLoadTask(this);
		LayoutInflater.from(activity).inflate(R.layout.content_show, this, true);
		webView = (WebView) findViewById(R.id.content_webview);
		toolbar = findViewById(R.id.content_toolbar);
		menu = findViewById(R.id.content_menu);
		goback = findViewById(R.id.content_goback);
		forward = (ImageView) findViewById(R.id.content_forward);
		shareButton = findViewById(R.id.content_share);
		webView.setDownloadListener(new ContentDownloadListener(this));
		webView.setOnTouchListener(new ContentTouchListener(this, item));
		goback.setOnTouchListener(new ContentGoBackTouchListener(this));
		findViewById(R.id.content_back).setOnClickListener(new BackClickListener(this));
		forward.setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.content_refresh).setOnClickListener(new RefreshClickListener(this));
		menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				context.openOptionsMenu();
			}
		});
		activity.menuHelper = new ContentShowMenuHelper(this);
		activity.dataCallback = new ContentShowReadyCallback(this);
		activity.loadCallback = new ContentReloadCallback(this);
		historyback.push(new HistoryItem(url, true, false));
		showPage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		screenHeight = h;
	}

	/** Shows contentshowInfo, the page just loaded: its content goes after webcontent. */
	public void showPage() {
		webcontent.append(contentshowInfo.content.html);
		OrgURL = contentshowInfo.url;
		webUrl = OrgURL.equals("") ? null : OrgURL;
		webView.setWebViewClient(new ContentWebViewClient(this, contentshowInfo));
		webView.setBackgroundColor(NightMode ? Color.BLACK : Color.WHITE);
		shareButton.setOnClickListener(new ContentShareClickListener(this, item, contentshowInfo));
		context.updatePage(contentshowInfo);
		reloadMenu(!OrgURL.equals(""));
		IsOrgURL = false;
		new ContentLoadDataTask(this).run();
	}

	/** The page to show: webcontent in the chosen text size. */
	public String getHtml() {
		int size = preferences.getInt("txtSize", android.R.style.TextAppearance_Small);
		int px = size == android.R.style.TextAppearance_Small ? 14 : size == android.R.style.TextAppearance_Medium ? 18 : 22;
		return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>body{font-size:" + px + "px}</style></head><body>"
				+ webcontent + "</body></html>";
	}

	public void back() {
		if (historyforward.isEmpty()) {
			historyforward.push(historyback.peek());
		}
		historyback.pop();
		historyforward.push(historyback.peek());
		show(historyback.peek());
	}

	public void forward() {
		if (historyforward.size() > 1) {
			historyforward.pop();
			historyback.push(historyforward.peek());
			show(historyforward.peek());
		}
	}

	private void show(HistoryItem item) {
		IsOrgURL = false;
		if (item.original) {
			webView.loadUrl(item.url);
		} else {
			new ContentLoadDataTask(this).run();
		}
	}

	/** A web page shown reloads; the server's page is asked for again, past the server's cache. */
	public void refresh() {
		if (historyback.peek().original) {
			webView.reload();
		} else {
			Refresh = "1";
			CurrentPage = 1;
			progressDialog.show();
			new Thread(loadContent).start();
		}
	}

	/** Offers the actions of a failed status and a retry; called from the loading thread. */
	public void GetActionDialog(Context context, ResponseStatus status) {
		loading = false;
		CharSequence[] items = status.choices(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(status.message)
				.setItems(items, new ContentActionDialogClickListener(this, status, context, items));
		mHandler.post(new DialogShowTask(this, builder));
	}

	/** The options menu: night mode, optimize, images, text size, the browser (with a web address) and close. */
	public void reloadMenu(boolean hasUrl) {
		if (mMenu == null) {
			return;
		}
		mMenu.clear();
		mMenu.add(0, R.id.menu_night_mode, 0, preferences.getBoolean("NightMode", false) ? R.string.night_mode_on : R.string.night_mode)
				.setOnMenuItemClickListener(new NightModeMenuListener(this));
		mMenu.add(0, R.id.menu_optimize, 0, preferences.getInt("NoOptimize", 0) == 0 ? R.string.no_optimize : R.string.has_optimize)
				.setOnMenuItemClickListener(new NoOptimizeMenuListener(this));
		mMenu.add(0, R.id.menu_show_img, 0, preferences.getInt("ShowImg", 1) == 0 ? R.string.noshowimg : R.string.showimg)
				.setOnMenuItemClickListener(new ShowImgMenuListener(this));
		mMenu.add(0, R.id.menu_text_size, 0, R.string.set_textsize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		if (hasUrl) {
			mMenu.add(0, R.id.menu_browser, 0, R.string.open_in_browser).setOnMenuItemClickListener(new OpenInBrowserMenuListener(this));
		}
		mMenu.add(0, R.id.menu_close, 0, R.string.close_menu).setOnMenuItemClickListener(new CloseMenuListener(this));
	}
}
