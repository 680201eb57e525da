/*
 * Loads a shop home in an AsyncTask and shows it in one of three ways chosen by mode: 0 starts
 * BaseActivity, 1 starts it for result with request code 60234, and a negative mode adds a
 * WeShopShopHomeView to the given container. The loading dialog is shown as soon as the task is
 * constructed and dismissed in onPostExecute; the fetch runs in doInBackground using the action
 * parameter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.LayoutRelative;
import cn.zhui.client2965108.view.WeShopShopHomeView;

/**
 * AsyncTask to load a shop home
 */
public final class ShopHomeLoadTask extends AsyncTask {
    private ShopHomeResult result;
    private Context context;
    private LoadingDialog loadingDialog;
    private ActionItem actionItem;
    private int mode;
    private Intent intent;
    private InnerItem innerItem;
    private RelativeLayout.LayoutParams layoutParams;
    private LayoutRelative container;

    public ShopHomeLoadTask(Context pContext, ActionItem pActionItem,
            int pMode, InnerItem pInnerItem, LayoutRelative pContainer,
            RelativeLayout.LayoutParams pLayoutParams) {
        super();
        context = pContext;
        actionItem = pActionItem;
        mode = pMode;
        innerItem = pInnerItem;
        container = pContainer;
        layoutParams = pLayoutParams;
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    /**
     * load shop home in a background thread
     */
    @Override
    protected final Object doInBackground(final Object[] pParams) {
        return loadShopHome();
    }

    /**
     * load shop home page
     */
    private ShopHomeResult loadShopHome() {
        try {
            // If fetch throws, result stays null, so onPostExecute reports a network error; the
            // dialog is also dismissed here.
            result = ShopHomeResult.fetch(context, actionItem.actionParam);
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }

        return result;
    }

    /**
     * display the shop home page after load finished
     */
    @Override
    protected final void onPostExecute(final Object pResult) {
        result = (ShopHomeResult) pResult;
        if (result != null) {
            if (result.status.success) {
                // A mode above 1 builds the intent but starts nothing.
                if (mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    // The intent carries the loaded result together with the action item, its id
                    // fields and the inner item.
                    intent.putExtra("ShopHomeIndex", result);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Unless the action keeps history, the opened screen is left out of the back
                    // stack.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (mode == 0) {
                        context.startActivity(intent);
                    } else if (mode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    // For a negative mode the view is bound here and placed into the container
                    // with the given layout parameters; context must then be a BaseActivity.
                    WeShopShopHomeView shopHomeView = new WeShopShopHomeView(
                            context);
                    shopHomeView.setLayoutParams(layoutParams);
                    shopHomeView.bind((BaseActivity) context, actionItem, result);
                    container.addView(shopHomeView);
                }

            } else {
                // Server-side failures show the status message; a null result shows the network
                // error text.
                ActionDispatcher.showError((Activity)context, result.status.message,
                        result.status);
            }
        } else {
            ActionDispatcher.showError((Activity)context, context.getString(R.string.txt_network_error),
                    null);
        }
        loadingDialog.dismiss();
        super.onPostExecute(pResult);
    }
}
