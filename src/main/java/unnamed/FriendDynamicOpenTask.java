/*
 * Background task that shows a loading dialog as soon as it is built and fetches friend dynamics
 * (page 1, 20 items) off the UI thread. Back on the UI thread, it either opens BaseActivity with
 * the list and action details or adds a WeShopFriendDynamicView to a container. The type field
 * picks the outcome: a negative value builds the view inline, 0 starts the activity, and 1 starts
 * it for a result. A null list or a failed status shows an error instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.component.LayoutRelative;
import cn.zhui.client2965108.view.WeShopFriendDynamicView;

/**
 * 【模块】
 * 查询好友动态并且打开
 */
public final class FriendDynamicOpenTask extends AsyncTask {
    private ActionItem actionItem;
    private Context context;
    private FriendDynamicList result;
    /**
     * Read only in onPostExecute. There, values above 1 build the intent but start nothing.
     */
    private int type;
    private Intent intent;
    private InnerItem innerItem;
    /**
     * Created and shown in the constructor, so the task has to be built on a thread that can show
     * dialogs, normally the UI thread.
     */
    private LoadingDialog dialog;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected final Object doInBackground(Object[] params) {
        // fetchList also stores the list in this.result, which onPostExecute reads. After an
        // exception the field stays null.
        this.result = this.fetchList();
        return this.result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Every branch checks the field this.result. The parameter is only handed to super.
        if(this.result != null)
        {
            if(this.result.status.success)
            {
                if (this.type >= 0)
                {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("FriendDynamicList", this.result);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without keepHistory, the opened activity is not kept in the back stack once
                    // the user leaves it.
                    if(!this.actionItem.keepHistory)
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // The for-result path uses request code 60234, the same code
                    // PicPickResultListener checks.
                    if(this.type == 0)
                        this.context.startActivity(this.intent);
                    else if(this.type == 1)
                        ((Activity)this.context).startActivityForResult(this.intent, 60234);
                } else
                {
                    // On the inline path, the context must be a BaseActivity, and the container
                    // and layout params given to the constructor must be non-null.
                    WeShopFriendDynamicView weShopFriendDynamicView = new WeShopFriendDynamicView(this.context);
                    weShopFriendDynamicView.setLayoutParams(this.layoutParams);
                    weShopFriendDynamicView.showDynamics((BaseActivity)this.context, this.result);
                    this.container.addView(weShopFriendDynamicView);
                }
            } else
            {
                // The server's own message is shown together with the status object.
                ActionDispatcher.showError((Activity)this.context, this.result.status.message, this.result.status);
            }
        } else
        {
            // When there is no list at all, from an exception or a null reply, a fixed string
            // resource is shown with no status.
            ActionDispatcher.showError((Activity)this.context, this.context.getString(2131165199), null);
        }
        // This runs on every branch. After an exception, fetchList has already called dismiss
        // once.
        this.dialog.dismiss();

        super.onPostExecute(result);
    }

    public FriendDynamicOpenTask(Context context, ActionItem actionItem, int type, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params){
        this.context = context;
        this.actionItem = actionItem;
        this.type = type;
        this.innerItem  = innerItem;
        this.container = container;
        this.layoutParams = params;
        this.dialog = LoadingDialog.create(context);
        this.dialog.show();
    }

    /**
     * Requests page 1 with 20 items. An exception is printed and closes the dialog, and the method
     * returns whatever this.result held before, which is null on a first run.
     */
    private FriendDynamicList fetchList(){
        try{
            this.result = Api.fetchFriendDynamics(this.context, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            this.dialog.dismiss();
        }
        return result;
    }
}
