/*
 * Loads an item's detail page data from the server in the background, with a loading dialog shown
 * from construction until the result is handled. doInBackground fetches and parses the data into
 * itemInfo. onPostExecute then opens the detail page as an activity carrying the data and action
 * fields as extras, or builds the detail view inside the given container, or shows an error. A
 * null itemInfo means the request or the parsing threw.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.component.LayoutRelative;
import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class ItemDetailTask extends AsyncTask
{
  private LoadingDialog progressDialog;
  private Context context;
  private Intent intent;
  private DetailPageData itemInfo;
  private ActionItem actionItem;
  /**
   * Mode 0 starts the detail activity and mode 1 starts it for a result. Any negative value embeds
   * the view in the container. Other positive values build the intent but start nothing.
   */
  private int mode;
  private InnerItem innerItem;
  /**
   * The container and layoutParams are used only in embedded mode.
   */
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Returns the same object stored in itemInfo; onPostExecute reads the field rather than its
    // argument.
    return fetchItemInfo();
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    if (itemInfo != null)
    {
      if (itemInfo.status.success)
      {
        // A non-negative mode opens the detail page as an activity, otherwise it is embedded in the container
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("WeShopItemInfo", this.itemInfo);
          this.intent.putExtra("ActionItem", this.actionItem);
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // Without keepHistory, the detail activity is flagged to leave no history entry.
          if (!this.actionItem.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          WeShopDetailPageView detailView = new WeShopDetailPageView(this.context);
          detailView.setLayoutParams(this.layoutParams);
          detailView.setData((BaseActivity)this.context, this.actionItem, this.itemInfo);
          this.container.addView(detailView);
        }
      }
      else
        ActionDispatcher.showError((Activity)this.context, this.itemInfo.status.message, this.itemInfo.status);
    }
    else
      ActionDispatcher.showError((Activity)this.context, this.context.getString(2131165199), null);
    // The loading dialog is closed on every path, after success and after either error.
    this.progressDialog.dismiss();
    super.onPostExecute(result);
  }

  public ItemDetailTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.actionItem = actionItem;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    this.progressDialog = LoadingDialog.create(context);
    this.progressDialog.show();
  }

  private DetailPageData fetchItemInfo()
  {
    try
    {
      // The URL joins the base URL, the detail page path, the action's own parameter string and
      // the common parameters, in that order.
      String url = UrlConfig.getBaseUrl(context, "") + "/weshop/item/WsItemDetails." + UrlConfig.pageExtension + "?" + actionItem.actionParam + UrlConfig.getCommonParams(context);
      itemInfo = new DetailPageData(HttpClient.request(context, url, 0, true, false));
    }
    catch (Exception e)
    {
      // On failure itemInfo stays null, and onPostExecute reports it with a generic error string.
      e.printStackTrace();
    }
    return itemInfo;
  }
}
