/*
 * Loads a home page in the background while a loading dialog is shown, then either opens the page
 * or embeds it. The dialog is created and shown in the constructor, so the task must be built on
 * the UI thread with an activity context. doInBackground stores the API result in a field, and
 * onPostExecute reads that field. On success it either starts the base activity with the page and
 * request extras or adds a personal-center view to the given container, depending on mode.
 * Failures show an error through the dispatcher, and the dialog is then dismissed.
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
import cn.zhui.client2965108.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends AsyncTask {

	private HomePageResult result;

	@Override
	protected final Object doInBackground(Object[] params) {
		return this.loadHomePage();
	}

	@Override
	protected final void onPostExecute(Object item) {
		HomePageResult result = (HomePageResult)item;

		// A null field means the request threw or returned nothing, and the generic API error
		// string is shown.
		if(this.result != null) {
			if(this.result.status.success) {
				// Mode 0 starts the activity plainly and mode 1 starts it for a result. Any higher
				// value builds the intent but starts nothing, and a negative mode embeds the view
				// instead.
				if(mode >= 0) {
					Intent intent = new Intent(context, BaseActivity.class);
					intent.putExtra("HomePage", this.result);
					intent.putExtra("ActionItem", request);
					intent.putExtra("ZID", request.zid);
					intent.putExtra("ActionID", request.actionId);
					intent.putExtra("SourceID", request.sourceId);
					intent.putExtra("ActionParam", request.actionParam);
					intent.putExtra("InnerItem", innerItem);

					if(!request.keepHistory) {
						// 不保留在历史栈中
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					if(mode == 0) {
						context.startActivity(intent);
					}
					else if(mode == 1) {
						((Activity)context).startActivityForResult(intent, 60234);
					}
				}
				else {			
					WeShopPersonalCenterView personalCenter = new WeShopPersonalCenterView(context);
					personalCenter.setLayoutParams(layoutParams);
					// The context is cast to BaseActivity here and to Activity for errors, so
					// callers must pass an activity.
					personalCenter.bind(((BaseActivity)context), request, this.result);
					container.addView(personalCenter);
				}
			}
			else {				
				ActionDispatcher.showError(
						((Activity)context), this.result.status.message, this.result.status);
			}
		}
		else {
			ActionDispatcher.showError(
					((Activity)context), context.getString(R.string.api_error), null);
		}

		progressDialog.dismiss();
		super.onPostExecute(result);
	}

	private Context context;
	private ActionItem request;
	private InnerItem innerItem;

	private LoadingDialog progressDialog;

	private int mode;

	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	public HomePageLoadTask(Context context, 
			ActionItem request, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {

		this.context = context;
		this.request = request;	
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;

		this.progressDialog = LoadingDialog.create(this.context);
		this.progressDialog.show();
	}

	/**
	 * Calls the home-page API with the request's action parameter and the arguments 1 and 20. An
	 * exception is printed and the dialog dismissed, and the field keeps its prior value, null for
	 * a fresh task.
	 */
	private HomePageResult loadHomePage() {
		try {
			this.result = Api.getHomePage(
					context, this.request.actionParam, 1, 20);
		}
		catch(Exception ex) {
			ex.printStackTrace();
			progressDialog.dismiss();
		}

		return this.result;
	}
}
