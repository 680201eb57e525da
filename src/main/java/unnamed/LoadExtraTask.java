package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import cn.zhui.client2965108.R;

/**
 * Loads the extra part of the item page that the screen shows (its "ActionParam" extra names the
 * item): how many were sold and how many are left, which change while the page is open.
 */
public final class LoadExtraTask extends AsyncTask<Object, Object, ApiResponse> {
	private final Activity activity;

	public LoadExtraTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected ApiResponse doInBackground(Object... params) {
		try {
			return HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/weshop/item/WsItemExtra." + UrlConfig.pageExtension + "?"
					+ activity.getIntent().getStringExtra("ActionParam") + UrlConfig.getCommonParams(activity), 0, false, false);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ApiResponse response) {
		TextView extra = (TextView) activity.findViewById(R.id.item_extra);
		if (response != null && response.status.success && extra != null) {
			extra.setText(activity.getString(R.string.item_extra, response.getObject("sold"), response.getObject("stock")));
		}
	}
}
