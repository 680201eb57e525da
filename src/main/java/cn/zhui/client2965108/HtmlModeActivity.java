package cn.zhui.client2965108;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.FadeOutRunnable;
import unnamed.HtmlModeLoader;

/**
 * The web-app mode: the page that the server sets for the action fills the screen. With the
 * toolbar, its image goes back in the page (or asks to exit) and drags up and down with the panel
 * (exit, reload, favourite); a tap on the panel tucks both away until the page is touched. A hint
 * icon shows over the page for a few seconds. The page reaches the app through its "zhuievent"
 * object (JavascriptInterface). HtmlModeLoader and HtmlModeSetupRunnable set the screen up.
 */
public class HtmlModeActivity extends Activity {
	/** The mode as the server sets it: the page, and whether it has the toolbar. */
	public static final class Config {
		public String url = "";
		public boolean showToolbar;
	}

	/** Whether the toolbar, tucked away, comes back at a touch of the page. */
	public static final class PanelState {
		public boolean expanded;
	}

	/** The hint icon's mode: 0 runs its action on a tap, others only show it. */
	public static final class ViewState {
		public int mode;
	}

	/** Counted down once the hint icon is in, loaded or not. */
	private static CountDownLatch loadLatch;

	public ActionItem item;
	public final Config config = new Config();
	public final PanelState panelState = new PanelState();
	public final ViewState viewState = new ViewState();
	public final Handler handler = new Handler(Looper.getMainLooper());
	public String lastUrl;
	public String currentUrl;
	public WebView webView;
	private LinearLayout panel;
	private ImageView settingsImage;
	private ImageView refreshImage;
	private ImageView collectImage;
	private ImageView shareImage;
	private ImageView moreImage;
	private ImageView backImage;
	private View showButton;
	private ImageView hintView;
	private final Runnable hideRunnable = new FadeOutRunnable(this);
	private ValueCallback uploadCallback;
	private int lastTouchY;
	private boolean moved;
	private boolean dragging;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_mode);
		showButton = findViewById(R.id.showbtn);
		hintView = (ImageView) findViewById(R.id.hintimg);
		item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		loadLatch = new CountDownLatch(1);
		new Thread(new HtmlModeLoader(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
	}

	/** The chooser's pick (request code 1) goes to the page's file input. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && uploadCallback != null) {
			uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
			uploadCallback = null;
		}
	}

	public static CountDownLatch getLoadLatch() {
		return loadLatch;
	}

	/** Shows the hint icon, which fades away after three seconds. */
	public static void setIconsVisible(HtmlModeActivity activity, boolean visible) {
		activity.hintView.setVisibility(visible ? View.VISIBLE : View.GONE);
		activity.handler.postDelayed(activity.hideRunnable, 3000);
	}

	public static ImageView getHintView(HtmlModeActivity activity) {
		return activity.hintView;
	}

	public static Runnable getHideRunnable(HtmlModeActivity activity) {
		return activity.hideRunnable;
	}

	public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) {
		activity.uploadCallback = callback;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
		return activity.uploadCallback;
	}

	public static void setPanel(HtmlModeActivity activity, LinearLayout panel) {
		activity.panel = panel;
	}

	public static View getPanelView(HtmlModeActivity activity) {
		return activity.panel;
	}

	/** The panel's first image: exit. */
	public static void setSettingsImage(HtmlModeActivity activity, ImageView image) {
		activity.settingsImage = image;
	}

	public static ImageView getExitImage(HtmlModeActivity activity) {
		return activity.settingsImage;
	}

	public static void setRefreshImage(HtmlModeActivity activity, ImageView image) {
		activity.refreshImage = image;
	}

	public static ImageView getReloadImage(HtmlModeActivity activity) {
		return activity.refreshImage;
	}

	public static void setCollectImage(HtmlModeActivity activity, ImageView image) {
		activity.collectImage = image;
	}

	public static ImageView getFavoriteImage(HtmlModeActivity activity) {
		return activity.collectImage;
	}

	/** The image beside the toolbar, shown with it. */
	public static void setShareImage(HtmlModeActivity activity, ImageView image) {
		activity.shareImage = image;
	}

	public static ImageView getExtraImage(HtmlModeActivity activity) {
		return activity.shareImage;
	}

	/** The menu image, which this mode hides. */
	public static void setMoreImage(HtmlModeActivity activity, ImageView image) {
		activity.moreImage = image;
	}

	public static ImageView getMenuImage(HtmlModeActivity activity) {
		return activity.moreImage;
	}

	/** The toolbar: one image that goes back in the page. */
	public static void setBackImage(HtmlModeActivity activity, ImageView image) {
		activity.backImage = image;
	}

	public static ImageView getToolbarImage(HtmlModeActivity activity) {
		return activity.backImage;
	}

	public static View getToolbarView(HtmlModeActivity activity) {
		return activity.backImage;
	}

	/** What shows while the toolbar is tucked away. */
	public static View getShowButton(HtmlModeActivity activity) {
		return activity.showButton;
	}

	/** The raw Y of the touch that a drag goes on from. */
	public static void setLastTouchY(HtmlModeActivity activity, int y) {
		activity.lastTouchY = y;
	}

	public static int getDragStartY(HtmlModeActivity activity) {
		return activity.lastTouchY;
	}

	public static void setMoved(HtmlModeActivity activity, boolean moved) {
		activity.moved = moved;
	}

	public static boolean wasDragged(HtmlModeActivity activity) {
		return activity.moved;
	}

	public static void setDragging(HtmlModeActivity activity, boolean dragging) {
		activity.dragging = dragging;
	}

	public static boolean isDragEnabled(HtmlModeActivity activity) {
		return activity.dragging;
	}

	/** How far down the toolbar may go: the bottom of the page. */
	public static int getMaxBottom(HtmlModeActivity activity) {
		return ((View) activity.webView.getParent()).getHeight();
	}
}
