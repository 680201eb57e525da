/*
 * Loads a detail page in the background and then either opens it in a new BaseActivity or embeds a
 * detail view in a given container. The constructor shows a loading dialog at once, and
 * doInBackground fetches the page into a field through loadContent. onPostExecute reads that field
 * rather than its argument, then dismisses the dialog. A non-negative mode starts an activity
 * carrying the page and action as extras; a negative mode builds a view chosen by the action's
 * view type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.LayoutRelative;
import cn.zhui.client2965108.view.CommodityDetailPageView;
import cn.zhui.client2965108.view.ContentShowView;
import cn.zhui.client2965108.view.PersonDetailPageView;
import cn.zhui.client2965108.view.WeiboDetailPageView;

public final class OpenDetailTask extends AsyncTask {
    private RelativeLayout.LayoutParams params;
    private HtmlPage htmlPage;
    /**
     * Appended to the action's actionParam in every fetch.
     */
    private String param;
    private LayoutRelative container;
    private InnerItem innerItem;
    private Intent intent;
    private Context context;
    private LoadingDialog progressDialog;
    private ActionItem actionItem;
    /**
     * A non-negative mode opens an activity: 0 starts it plainly, 1 starts it for result, and
     * higher values build the intent only. A negative mode embeds a view in the container.
     */
    private int mode;

    public OpenDetailTask(Context context, ActionItem actionItem, String param, int mode, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = layoutRelative;
        this.params = layoutParams;
        this.param = param;
        // The dialog is shown here in the constructor, so the task must be created where a dialog
        // can be shown. It is dismissed at the end of onPostExecute on every path.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    /**
     * Chooses the fetch by the action's view type and stores the result in htmlPage as well as
     * returning it. Any exception is printed and swallowed, leaving htmlPage as it was; on a first
     * run it stays null, which onPostExecute reports as an API error.
     */
    private HtmlPage loadContent() {
        try {
            DisplayMetrics displayMetrics;
            switch (this.actionItem.viewType) {
                case 2:
                    // Type 2 pages are requested with a fixed width of 200 and an empty source id.
                    // The last argument is true here and for social pages, and false for the
                    // default branch.
                    this.htmlPage = Api.fetchPage(this.context, this.actionItem.zid, this.actionItem.actionId, "", this.actionItem.actionParam + this.param, 1, 0, "", "", 200, this.actionItem, true);
                    break;
                case 3:
                case 301:
                    // Types 3 and 301 share the social-page fetch; they differ only in the view
                    // onPostExecute builds.
                    this.htmlPage = Api.fetchSocialPage(this.context, this.actionItem.zid, this.actionItem.actionId, "", this.actionItem.actionParam + this.param, 1, 0, "", "", 200, this.actionItem, true);
                    break;
                default:
                    // Any other type sizes its content to the screen, and this path needs the
                    // context to be an Activity.
                    displayMetrics = new DisplayMetrics();
                    ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // The width is the display width less 40 px, so a 720 px display gives 680. A
                    // result of 0, which only a 40 px display produces, falls back to 280.
                    int width = displayMetrics.widthPixels - 40;
                    if (width == 0) {
                        width = 280;
                    }
                    // Read from the "htmlshow" shared preferences, with 0 when unset, and passed
                    // in the argument position where the other branches pass 0.
                    int noOptimize = this.context.getSharedPreferences("htmlshow", 0).getInt("NoOptimize", 0);
                    this.htmlPage = Api.fetchPage(this.context, this.actionItem.zid, this.actionItem.actionId, this.actionItem.sourceId, this.actionItem.actionParam + this.param, 1, noOptimize, "", "", width, this.actionItem, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.htmlPage;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadContent();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // A null page gets the generic API error string and no status.
        if (this.htmlPage != null) {
            if (this.htmlPage.status.success) {
                if (this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("HtmlPageInfo", this.htmlPage);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Unless the action keeps history, the new activity is dropped from the back
                    // stack once the user leaves it.
                    if (!this.actionItem.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Mode 1 uses request code 60234, which ListActivityResultListener checks
                    // before reloading its list. Modes above 1 build the intent but start nothing.
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    // Embedding picks the view by view type and gives it the layout params from
                    // the constructor. Type 0 and any unlisted type both get a ContentShowView,
                    // and each view's init casts the context to BaseActivity.
                    switch (this.actionItem.viewType) {
                        case 0:
                            ContentShowView contentShowView = new ContentShowView(this.context);
                            contentShowView.setLayoutParams(this.params);
                            contentShowView.init((BaseActivity) this.context, this.actionItem, this.htmlPage);
                            this.container.addView(contentShowView);
                            break;
                        case 2:
                            CommodityDetailPageView commodityDetailPageView = new CommodityDetailPageView(this.context);
                            commodityDetailPageView.setLayoutParams(this.params);
                            commodityDetailPageView.init((BaseActivity) this.context, this.actionItem, this.htmlPage);
                            this.container.addView(commodityDetailPageView);
                            break;
                        case 3:
                            WeiboDetailPageView weiboDetailPageView = new WeiboDetailPageView(this.context);
                            weiboDetailPageView.setLayoutParams(this.params);
                            weiboDetailPageView.init((BaseActivity) this.context, this.actionItem, this.htmlPage);
                            this.container.addView(weiboDetailPageView);
                            break;
                        case 301:
                            PersonDetailPageView personDetailPageView = new PersonDetailPageView(this.context);
                            personDetailPageView.setLayoutParams(this.params);
                            personDetailPageView.init((BaseActivity) this.context, this.actionItem, this.htmlPage);
                            this.container.addView(personDetailPageView);
                            break;
                        default:
                            ContentShowView contentShowView2 = new ContentShowView(this.context);
                            contentShowView2.setLayoutParams(this.params);
                            contentShowView2.init((BaseActivity) this.context, this.actionItem, this.htmlPage);
                            this.container.addView(contentShowView2);
                            break;
                    }
                }
            } else {
                // A page that loaded but reports failure shows its own status message and status.
                ActionDispatcher.showError((Activity) this.context, this.htmlPage.status.message, this.htmlPage.status);
            }
        } else {
            ActionDispatcher.showError((Activity) this.context, this.context.getString(R.string.api_error), null);
        }
        // Reached after every branch, including the error paths, so the constructor's dialog is
        // closed in all cases.
        this.progressDialog.dismiss();
        super.onPostExecute(obj);
    }
}
