/*
 * Loads the details of the shop location locId and then shows them. The constructor shows a
 * loading dialog at once. doInBackground requests the details URL. onPostExecute, on the UI
 * thread, either starts BaseActivity with the detail and the ActionItem's fields as extras, or
 * adds a WeShopAroundDetailView to the given layout. A null response or a missing shopDetail shows
 * an error, and the dialog is dismissed at the end of onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.component.LayoutRelative;
import cn.zhui.client2965108.view.WeShopAroundDetailView;

public final class ShopDetailTask extends AsyncTask
{
  private Intent intent;
  /**
   * 0 starts the activity, 1 starts it for a result under 60234, and a negative value shows the
   * detail in layout. Values above 1 build the Intent but start nothing.
   */
  private int launchMode;
  private ActionItem actionItem;
  private LayoutRelative layout;
  private RelativeLayout.LayoutParams params;
  private Context context;
  /**
   * Stays null when there is no network or the request throws, which sends onPostExecute to its
   * error branch.
   */
  private ShopDetailResponse result;
  private InnerItem innerItem;
  private int locId;
  private LoadingDialog dialog;

  public ShopDetailTask(Context context, ActionItem actionItem, int launchMode, int locId, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams params)
  {
    this.actionItem = actionItem;
    this.context = context;
    this.launchMode = launchMode;
    this.innerItem = innerItem;
    this.layout = layout;
    this.params = params;
    this.locId = locId;
    // Shown in the constructor, so creating this task displays the dialog even before execute is
    // called.
    this.dialog = LoadingDialog.create(context);
    this.dialog.show();
  }

  protected final void onPostExecute(Object fetched)
  {
    ShopDetailResponse response = (ShopDetailResponse)fetched;
    if ((response != null) && (response.shopDetail != null))
    {
      if (this.launchMode >= 0)
      {
        Api.log("ZhuiDebug", "ActionHandle  shopDetail...." + this.actionItem.type);
        Api.log("ZhuiDebug", "ActionHandle  shopDetail...." + response);
        this.intent = new Intent(this.context, BaseActivity.class);
        this.intent.putExtra("AroundShopDetail", response.shopDetail);
        this.intent.putExtra("ActionItem", this.actionItem);
        this.intent.putExtra("ZID", this.actionItem.zid);
        this.intent.putExtra("ActionID", this.actionItem.actionId);
        this.intent.putExtra("SourceID", this.actionItem.sourceId);
        this.intent.putExtra("ActionParam", this.actionItem.actionParam);
        this.intent.putExtra("InnerItem", this.innerItem);
        // setFlags replaces any flags already on the Intent. NO_HISTORY is set only when
        // keepHistory is false.
        if (!this.actionItem.keepHistory)
          this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // With launchMode 2, the Intent is built and logged for but never started. With launchMode
        // 1, the context must be an Activity.
        if (this.launchMode == 0)
          this.context.startActivity(this.intent);
        else if (this.launchMode == 1)
          ((Activity)this.context).startActivityForResult(this.intent, 60234);
      }
      else
      {
        // A negative launch mode shows the detail inside the given layout
        WeShopAroundDetailView detailView = new WeShopAroundDetailView(this.context);
        // layout and params are used only on this branch, so they may be null when launchMode is 0
        // or more.
        detailView.setLayoutParams(this.params);
        detailView.setShopDetail((BaseActivity)this.context, response.shopDetail);
        this.layout.addView(detailView);
      }
    }
    else
    {
      // The context is cast to Activity here too, so this error path also needs an Activity
      // context.
      ActionDispatcher.showError((Activity)this.context, this.context.getString(2131165199), null);
    }
    this.dialog.dismiss();
    // Runs after the dialog is dismissed, on every branch.
    super.onPostExecute(response);
  }

  protected final Object doInBackground(Object[] args)
  {
    return loadShopDetail();
  }

  private ShopDetailResponse loadShopDetail()
  {
    try
    {
      if (DisplayUtil.isNetworkConnected(this.context))
      {
        String url = UrlConfig.getBaseUrl(this.context, "") + "/weshop/shoploc/wslocdetails." + UrlConfig.pageExtension + "?locId=" + this.locId + UrlConfig.getCommonParams(this.context);
        this.result = new ShopDetailResponse(HttpClient.request(this.context, url, 0, true, false));
      }
      else
      {
        // With no network, result keeps its current value, which is null on a first run, so
        // onPostExecute shows its own error as well.
        ActionDispatcher.showError((Activity)this.context, this.context.getString(2131165639), null);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // The dialog is dismissed here and again in onPostExecute.
      this.dialog.dismiss();
    }
    return this.result;
  }
}
