package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2965108.HtmlModeActivity;
import cn.zhui.client2965108.MyWebChromeClient;
import cn.zhui.client2965108.R;

/**
 * WebChromeClient for the HTML-mode page. It handles file-input requests by storing the page's
 * upload callback on the HtmlModeActivity and launching a system chooser with request code 1, and
 * it shows JavaScript alerts as native dialogs. The parent runnable is used only to reach that
 * activity. The debugClient argument goes to the MyWebChromeClient constructor.
 */
final class FileChooserChromeClient extends MyWebChromeClient {

    private HtmlModeSetupRunnable parent;
    
    FileChooserChromeClient(final HtmlModeSetupRunnable holder,
            final WebChromeClient debugClient) {
        super(debugClient);
        parent = holder;
    }

    @Override
    public final void openFileChooser(
            final ValueCallback uploadMsg,
            final String acceptType, final String capture) {
        // Replaces any stored callback without checking, unlike the one-argument version.
        // acceptType and capture are ignored and the filter is fixed to images.
        HtmlModeActivity.setUploadCallback(parent.loader.activity, uploadMsg);

        final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        // All three overloads use request code 1, so the result cannot tell which overload started
        // the chooser.
        parent.loader.activity.startActivityForResult(
                Intent.createChooser(i, parent.loader.activity
                        .getString(R.string.image_chooser)),
                1);
    }

    @Override
    public final void openFileChooser(
            final ValueCallback uploadMsg, final String acceptType) {
        // Same steps as the three-argument version; acceptType is ignored.
        HtmlModeActivity.setUploadCallback(parent.loader.activity, uploadMsg);

        final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        parent.loader.activity.startActivityForResult(
                Intent.createChooser(i, parent.loader.activity
                        .getString(R.string.image_chooser)),
                1);
    }

    @Override
    public final void openFileChooser(
            final ValueCallback uploadMsg) {
        // Returns without opening a chooser while a callback is already stored, so a second
        // request is dropped while one is pending.
        if (HtmlModeActivity.getUploadCallback(parent.loader.activity)
                != null) {
            return;
        }
        HtmlModeActivity.setUploadCallback(parent.loader.activity, uploadMsg);
        final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // This overload accepts any MIME type, and its chooser title uses file_chooser instead of
        // image_chooser.
        i.setType("*/*");
        parent.loader.activity.startActivityForResult(
                Intent.createChooser(i,
                        parent.loader.activity
                            .getString(R.string.file_chooser)),
                1);
    }

    @Override
    public final boolean onJsAlert(final WebView view, final String url,
            final String message, final JsResult result) {
        // The alert has a single negative OK button, and that button's listener receives this
        // client.
        final AlertDialog.Builder builder =
            new AlertDialog.Builder(parent.loader.activity)
            .setTitle(R.string.app_name)
            .setMessage(message)
            .setNegativeButton(R.string.dialog_ok,
                 new JsAlertDismissListener(this));
        // Not cancelable, so the dialog closes only through its button.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // The JsResult is cancelled right away rather than when the button is pressed, so the page
        // does not wait for the user.
        result.cancel();
        // Returning true tells the WebView that the alert was handled, so it shows no dialog of
        // its own.
        return true;
    }
}
