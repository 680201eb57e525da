/*
 * Each openFileChooser variant keeps the page's upload callback in the owning InnerWebView's
 * mUploadMessage and starts a chooser for result with request code 1 from the view's context, so
 * whoever handles that request code can find the callback there. JavaScript alerts are shown on
 * MyApplication.currentActivity, not on the view's context.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.MyWebChromeClient;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.InnerWebView;

/**
 * Chrome client that sends file-picker requests and JavaScript alerts to the owning InnerWebView's
 * context. The given WebChromeClient is passed on to the superclass.
 */
public final class InnerWebChromeClient extends MyWebChromeClient {

	private InnerWebView webView;
	
	public InnerWebChromeClient(InnerWebView owner, WebChromeClient chromeClient)
    {
		super(chromeClient);
		webView = owner;
    }
	
	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadFile, String acceptType, String capture) {
		  // The three-argument and two-argument variants overwrite any pending callback and ignore
		  // acceptType and capture: they always ask for images.
		  webView. mUploadMessage = uploadFile;      
		  Intent i = new Intent(Intent.ACTION_GET_CONTENT);     
		  i.addCategory(Intent.CATEGORY_OPENABLE);     
		  i.setType("image/*"); 
		  // All three variants use request code 1, so the result cannot tell them apart.
		  webView.context.startActivityForResult(Intent.createChooser(i, webView.context.getString(R.string.select_photo)), 1);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	@TargetApi(7)
	public final void openFileChooser( ValueCallback uploadMsg, String acceptType )
	{
		  webView.mUploadMessage = uploadMsg;
		  Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		  i.addCategory(Intent.CATEGORY_OPENABLE);
		  i.setType("image/*");
		  webView.context.startActivityForResult( Intent.createChooser( i, webView.context.getString(R.string.select_photo)), 1 );
	  }

	@Override
	public final void openFileChooser(ValueCallback uploadMsg) {
			// The one-argument variant starts a chooser only when no callback is pending, and
			// accepts any file type; while one is pending, the new callback is neither stored nor
			// answered.
			if(webView.mUploadMessage == null )
			{
		         webView.mUploadMessage = uploadMsg; 
		         Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
		         i.addCategory(Intent.CATEGORY_OPENABLE);
		         i.setType("*/*");
		         webView.context.startActivityForResult(Intent.createChooser(i, webView.context.getString(R.string.select_file)), 1);
			}
		}
	
	/**
	 * Cancels the JsResult straight after showing the dialog, so the script goes on without
	 * waiting. Returning true stops WebView from showing its own alert.
	 */
	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
        DialogInterface.OnClickListener negative = new JsAlertDismissListener(this);
        AlertDialog.Builder b;
        // The dialog uses the current activity, so it appears even when webView.context is a
        // different screen.
        b = new AlertDialog.Builder(MyApplication.currentActivity)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setNegativeButton(R.string.ok, negative);
        b.setCancelable(true);
        b.create();
        b.show();
        result.cancel();
        return true;
	}
	
	
}
