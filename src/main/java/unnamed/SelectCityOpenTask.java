/*
 * Shows a loading dialog as soon as it is built, fetches the region list off the main thread, then
 * on the main thread either reports the failure through ActionDispatcher or starts BaseActivity
 * for a result, with the list, level 0 and the action item as extras.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;

/** Fetches the top level of the regions and opens the city picker on it, for a result. */
public final class SelectCityOpenTask extends AsyncTask<Object, Object, CityListResponse> {
	private final BaseActivity activity;
	private final ActionItem item;
	private final LoadingDialog dialog;

	public SelectCityOpenTask(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
		dialog = LoadingDialog.create(activity);
		dialog.show();
	}

	@Override
	protected CityListResponse doInBackground(Object... params) {
		// Any failure, whether network or parsing, becomes null, which onPostExecute reports with
		// the generic API error string.
		try {
			return Api.getCityList(activity, 1);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(CityListResponse list) {
		dialog.dismiss();
		if (list == null) {
			ActionDispatcher.showError(activity, activity.getString(R.string.api_error), null);
		} else if (!list.status.success) {
			ActionDispatcher.showError(activity, list.status.message, list.status);
		} else {
			activity.startActivityForResult(new Intent(activity, BaseActivity.class).putExtra("cityListInfo", list).putExtra("level", 0)
					.putExtra("ActionItem", item), 60234);
		}
	}
}
