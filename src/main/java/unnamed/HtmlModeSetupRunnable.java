/*
 * Sets up the HTML-mode screen. It resets the URL fields to the configured start URL and registers
 * the toolbar images and panel with the activity. It then either wires the toolbar listeners or
 * hides the toolbar. Next it configures the WebView, adds a JavaScript bridge and starts loading
 * the current URL. Each listener created here gets this runnable, and through it reaches the
 * loader and the activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client2965108.HtmlModeActivity;
import cn.zhui.client2965108.JavascriptInterface;
import cn.zhui.client2965108.R;

final class HtmlModeSetupRunnable implements Runnable {
	final HtmlModeLoader loader;
	HtmlModeSetupRunnable(HtmlModeLoader loader){
		this.loader = loader;
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void run() {
		// lastUrl is emptied and currentUrl is set from config, so the load at the end starts from
		// the configured page.
		loader.activity.lastUrl = "";
		loader.activity.currentUrl = loader.activity.config.url;
		HtmlModeActivity.setPanel(loader.activity, (LinearLayout)loader.activity.findViewById(R.id.panel));
		HtmlModeActivity.setSettingsImage(loader.activity, (ImageView)loader.activity.findViewById(R.id.settingsimg));
		HtmlModeActivity.setRefreshImage(loader.activity, (ImageView)loader.activity.findViewById(R.id.refreshimg));
		HtmlModeActivity.setCollectImage(loader.activity, (ImageView)loader.activity.findViewById(R.id.collectimg));
		HtmlModeActivity.setShareImage(loader.activity, (ImageView)loader.activity.findViewById(R.id.shareimg));
		HtmlModeActivity.setMoreImage(loader.activity, (ImageView)loader.activity.findViewById(R.id.moreimg));
		HtmlModeActivity.setBackImage(loader.activity, (ImageView)loader.activity.findViewById(R.id.backimg));
		// The menu image is hidden in both toolbar modes.
		HtmlModeActivity.getMenuImage(loader.activity).setVisibility(View.GONE);
		// With showToolbar on, the exit, reload, favorite and toolbar images get click handlers,
		// and the toolbar and panel get touch handlers. With it off, these views are hidden
		// instead and none of those listeners are attached.
		if(loader.activity.config.showToolbar) {
			HtmlModeActivity.getExitImage(loader.activity).setOnClickListener(new HtmlExitClickListener(this));
			HtmlModeActivity.getReloadImage(loader.activity).setOnClickListener(new HtmlReloadClickListener(this));
			         HtmlModeActivity.getFavoriteImage(loader.activity).setOnClickListener(new FavoriteClickListener(this));
			         HtmlModeActivity.getToolbarImage(loader.activity).setOnClickListener(new ToolbarExitClickListener(this));
			         HtmlModeActivity.getToolbarImage(loader.activity).setOnTouchListener(new HtmlToolbarTouchListener(this));
			         HtmlModeActivity.getPanelView(loader.activity).setOnTouchListener(new HtmlPanelTouchListener(this));
			} else {
				HtmlModeActivity.getToolbarImage(loader.activity).setVisibility(View.GONE);
				HtmlModeActivity.getPanelView(loader.activity).setVisibility(View.GONE);
				HtmlModeActivity.getExtraImage(loader.activity).setVisibility(View.GONE);
			}
			// Every setting below is applied before loadUrl at the end, so the first page already
			// loads with them.
			loader.activity.webView = (WebView)loader.activity.findViewById(R.id.webview);
			// JavaScript must be on for pages to run scripts and call the bridge added below.
			loader.activity.webView.getSettings().setJavaScriptEnabled(true);
			loader.activity.webView.getSettings().setSaveFormData(false);
			loader.activity.webView.getSettings().setSavePassword(false);
			loader.activity.webView.getSettings().setSupportZoom(false);
			loader.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			loader.activity.webView.requestFocus(View.FOCUS_DOWN);
			loader.activity.webView.getSettings().setDatabaseEnabled(true);
			loader.activity.webView.getSettings().setDomStorageEnabled(true);
			// The chrome client wraps a plain WebChromeClient; it gets this runnable so it can
			// reach the activity.
			loader.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
			loader.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
			// Downloads started by a page go to DownloadConfirmListener instead of being left to
			// the WebView.
			loader.activity.webView.setDownloadListener(new DownloadConfirmListener(this));
			loader.activity.webView.getSettings().setSupportMultipleWindows(false);
			loader.activity.webView.getSettings().setUseWideViewPort(true);
			loader.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			loader.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			// Exposes a JavascriptInterface bound to the activity to page scripts under the given
			// name.
			loader.activity.webView.addJavascriptInterface(new JavascriptInterface(loader.activity),
			"zhuievent");
			loader.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
			// While this is true, the WebView does not fetch images from the network.
			loader.activity.webView.getSettings().setBlockNetworkImage(true);
			loader.activity.webView.loadUrl(loader.activity.currentUrl);
			Api.log("ZhuiDebug", loader.activity.currentUrl);
	}
}
