/*
 * Shows a loading dialog as soon as the task is built, then asks the server for an action group on
 * a background thread. Back on the UI thread, a successful group either opens BaseActivity with
 * the group and the action's identifiers as extras, or is inlined as an ActionView in the given
 * layout, depending on mode. A failed or missing result shows an error instead, and the dialog is
 * dismissed in every branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.LayoutRelative;
import cn.zhui.client2965108.view.ActionView;

/**
 * 执行任务
 */
public final class ActionExecuteTask extends AsyncTask<Object, Integer, ActionGroup> {

	private Context context;
	private ActionItem actionItem;
	/**
	 * Zero or more opens BaseActivity, with 0 starting it plainly and 1 for a result; a negative
	 * value embeds an ActionView in layout with layoutParams.
	 */
	private int mode;
	private InnerItem innerItem;
	private LoadingDialog dialog;
	private String param;
	private LayoutRelative layout;
	private android.widget.RelativeLayout.LayoutParams layoutParams;
	private int shareType;
	private Intent intent;
	private ActionGroup result;

	public ActionExecuteTask(Context context, ActionItem actionItem, String param, int shareType, int mode,
			InnerItem innerItem, LayoutRelative layout, android.widget.RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.layout = layout;
		this.layoutParams = layoutParams;
		this.shareType = shareType;
		this.param = param;
		//加载提示
		dialog = LoadingDialog.create(context);
		// The dialog appears at construction, before execute is called, and stays up until
		// onPostExecute.
		dialog.show();
	}

	@Override
	protected ActionGroup doInBackground(Object... params) {
		return requestData();
	}
	@Override
	protected void onPostExecute(ActionGroup result) {
		if (this.result != null) {
			if (this.result.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ApiFormShowList", this.result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					intent.putExtra("ShareType", shareType);				
					// Without keepHistory the opened activity is not kept in the back stack once
					// the user leaves it.
					if(!actionItem.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent, 60234);
					}
				} else {
					ActionView view = new ActionView(context);
					view.setLayoutParams(layoutParams);
					view.setup((BaseActivity) context, actionItem, this.result, 0);
					layout.addView(view);
				}
			} else {
				// The server answered but reported failure, so its own status message is shown.
				ActionDispatcher.showError((Activity) context, this.result.status.message, this.result.status);
			}
		} else {
			// A null result means the request threw and requestData swallowed the exception.
			ActionDispatcher.showError((Activity) context,
					context.getString(R.string.parsefroms_error), null);
		}
		dialog.dismiss();
		super.onPostExecute(result);
	}

	protected ActionGroup requestData() {
		try {
			// param is appended directly after actionParam, so with actionParam "&a=1" and param
			// "&b=2" the request carries "&a=1&b=2".
			result = Api.requestAction(context,
					actionItem.zid, actionItem.actionId,
					actionItem.sourceId, actionItem.actionParam + param,
					actionItem, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
