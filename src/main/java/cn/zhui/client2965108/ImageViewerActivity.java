package cn.zhui.client2965108;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.CloseClickListener;
import unnamed.ErrorWebViewClient;
import unnamed.ImageViewerButtonListener;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTask;
import unnamed.ImageViewerTouchListener;
import unnamed.ItemListAdapter;
import unnamed.ProgressChromeClient;

/**
 * The picture of a SourceID, full screen in a WebView (ImageViewerTask loads it), its loading
 * progress in the title bar. A touch shows the controls (close, menu) for three seconds; the menu
 * loads the picture again or goes to the launcher.
 */
public class ImageViewerActivity extends Activity {
	/** Shows and hides the controls and the menu. */
	public final class Controller implements Runnable {
		public void toggleMenu() {
			menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			showControls();
		}

		/** Shows the controls for three seconds from now. */
		public void showControls() {
			controls.setVisibility(View.VISIBLE);
			handler.removeCallbacks(this);
			handler.postDelayed(this, 3000);
		}

		@Override
		public void run() {
			controls.setVisibility(View.GONE);
			menu.setVisibility(View.GONE);
		}
	}

	public final Controller controller = new Controller();
	public WebView webView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String sourceId;
	private View controls;
	private ListView menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);
		sourceId = getIntent().getStringExtra("SourceID");
		webView = (WebView) findViewById(R.id.viewer_webview);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ErrorWebViewClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));
		controls = findViewById(R.id.viewer_controls);
		findViewById(R.id.viewer_close).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.viewer_menu_button).setOnClickListener(new ImageViewerButtonListener(this));
		menu = (ListView) findViewById(R.id.viewer_menu);
		menu.setOnTouchListener(new ImageViewerTouchListener(this));
		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		for (int type : new int[] { 105, 100 }) {
			ActionItem item = new ActionItem();
			item.type = type;
			items.add(item);
		}
		menu.setAdapter(new ItemListAdapter(this, this, items));
		controller.showControls();
		new ImageViewerTask(this, sourceId).execute();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(controller);
		super.onDestroy();
	}

	public static String getSourceId(ImageViewerActivity activity) {
		return activity.sourceId;
	}
}
