/*
 * Shows a module page in two layers: a WebView for server HTML and, beneath it, a scroll view of
 * module blocks that ModuleRenderer fills. init builds both layers, installs this page's reload
 * and start callbacks on the activity, and runs ModulePageContentUpdater at once to show the page
 * it was given. reload shows the progress dialog and runs ModulePageLoader on a new thread.
 * onDataLoaded then posts the updater back to the main thread, while showStatus ends the loading
 * state and offers the status choices. The static accessors let those helper classes read and
 * write the view's private state, such as the page data and the loading flag.
 */
package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageContentUpdater;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoader;
import unnamed.ModulePageReloadCallback;
import unnamed.ModulePageStartCallback;
import unnamed.ModulePageWebViewClient;
import unnamed.ResponseStatus;

/**
 * A module page: the server's HTML in a WebView (ModulePageWebViewClient routes its links), or a
 * native page of the module blocks on its background colour and picture. ModulePageLoader loads it
 * again, ModulePageContentUpdater shows it.
 */
public class ModulePageView extends FrameLayout {
	/** Lays the module blocks out: an icon and a name each, a tap runs its action. */
	public static final class ModuleRenderer {
		private final ViewGroup container;

		ModuleRenderer(ViewGroup container) {
			this.container = container;
		}

		/**
		 * The container is cleared first, so rendering a reloaded page replaces the old blocks
		 * instead of adding to them; blocks follow the order of page.modules.
		 */
		public void render(ModulePage page, final BaseActivity activity) {
			container.removeAllViews();
			for (final ActionItem module : page.modules) {
				// With attachToRoot false the block takes the container's layout params but is
				// only added by the addView at the end of the loop body.
				View block = LayoutInflater.from(activity).inflate(R.layout.item_menu_option, container, false);
				((TextView) block.findViewById(R.id.menu_label)).setText(module.name);
				// An empty iconUrl skips the image load and leaves the layout's own image in
				// place.
				if (module.iconUrl.length() > 0) {
					activity.imageLoader.loadImage(activity, module.iconUrl, (ImageView) block.findViewById(R.id.menu_image), activity.defaultImage, 96, 96, null, 0);
				}
				block.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// module is a fresh final variable on each pass, so each block's listener
						// dispatches its own action.
						ActionDispatcher.dispatch(activity, module, null);
					}
				});
				container.addView(block);
			}
		}
	}

	private BaseActivity activity;
	private ActionItem item;
	private ModulePage page;
	private WebView webView;
	private LinearLayout contentLayout;
	private ModuleRenderer renderer;
	private boolean loading;
	/**
	 * Bound to the main looper, so work posted from the loader thread can touch views; getHandler
	 * and getErrorHandler both return this same handler.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LoadingDialog progressDialog;
	/**
	 * Built when the view is constructed, before init has set activity, item or page; reload runs
	 * this same instance on each new thread.
	 */
	private final Runnable loader = new ModulePageLoader(this);

	public ModulePageView(Context context) {
		super(context);
	}

	/** Shows the page that ModulePageOpenTask loaded for the action. */
	public void init(BaseActivity activity, ActionItem item, ModulePage page) {
		this.activity = activity;
		this.item = item;
		this.page = page;
		progressDialog = LoadingDialog.create(activity);
		CookieSyncManager.createInstance(activity);
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		// Remote images in the HTML are not fetched while this flag is set.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new ModulePageDownloadListener(this));
		ScrollView scroll = new ScrollView(activity);
		scroll.setFillViewport(true);
		contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(contentLayout);
		addView(scroll);
		// Added after the scroll view, so within the FrameLayout the WebView lies on top of the
		// native blocks.
		addView(webView);
		renderer = new ModuleRenderer(contentLayout);
		// These are fields of the shared activity, so the most recent view to run init owns both
		// callbacks.
		activity.loadCallback = new ModulePageReloadCallback(this);
		activity.dataCallback = new ModulePageStartCallback(this);
		// Runs the updater directly on the calling thread, unlike onDataLoaded, which posts it;
		// init must therefore be called on the main thread.
		new ModulePageContentUpdater(this).run();
	}

	/** Offers the actions of a failed status and a retry. */
	public void showStatus(BaseActivity activity, ResponseStatus status) {
		// The flag is cleared and the dialog dismissed before the choices appear, so a retry can
		// begin a new load.
		loading = false;
		progressDialog.dismiss();
		CharSequence[] items = status.choices(activity);
		// The choices come from the status; ModulePageItemClickListener receives the same array to
		// act on the tap, and unlike HtmlPageView.offerActions there is no exit button.
		new AlertDialog.Builder(activity).setTitle(status.message).setItems(items, new ModulePageItemClickListener(this, status, activity, items)).show();
	}

	public static BaseActivity getActivity(ModulePageView v) {
		return v.activity;
	}

	public static WebView getWebView(ModulePageView v) {
		return v.webView;
	}

	public static ViewGroup getContentLayout(ModulePageView v) {
		return v.contentLayout;
	}

	public static ModuleRenderer getModuleRenderer(ModulePageView v) {
		return v.renderer;
	}

	public static ModulePage getPageData(ModulePageView v) {
		return v.page;
	}

	public static void setPageData(ModulePageView v, ModulePage page) {
		v.page = page;
	}

	public static boolean isLoading(ModulePageView v) {
		return v.loading;
	}

	public static void setLoading(ModulePageView v, boolean loading) {
		v.loading = loading;
	}

	public static Handler getHandler(ModulePageView v) {
		return v.handler;
	}

	public static Handler getErrorHandler(ModulePageView v) {
		return v.handler;
	}

	public static LoadingDialog getProgressDialog(ModulePageView v) {
		return v.progressDialog;
	}

	public static Runnable getLoader(ModulePageView v) {
		return v.loader;
	}

	/** The page's address and the parameters it is asked for with. */
	public static String getPageUrl(ModulePageView v) {
		return v.item.pageUrl;
	}

	public static String getPageParams(ModulePageView v) {
		return v.item.actionParam;
	}

	/** Called from the loading thread once the page is in: shows it. */
	public static void onDataLoaded(ModulePageView v) {
		// The loader thread may not touch views, so the updater is posted to the main looper
		// rather than run here.
		v.handler.post(new ModulePageContentUpdater(v));
	}

	/** The page is shown: its title goes to the title bar. */
	public static void onPageShown(ModulePageView v) {
		v.activity.setHeaderTitle(v.page.title, null);
	}

	public static void reload(ModulePageView v) {
		// The dialog shows before the thread starts; each call starts another thread running the
		// same loader instance.
		v.progressDialog.show();
		new Thread(v.loader).start();
	}
}
