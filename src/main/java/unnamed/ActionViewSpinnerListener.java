/*
 * Links two spinners: choosing an option in one asks the server for the matching catalog and
 * refills the other field's options and spinner. The catalog id comes from the dependent field,
 * and the chosen value comes from the source field's option list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ActionView;

import java.util.ArrayList;

public final class ActionViewSpinnerListener implements AdapterView.OnItemSelectedListener{

	/**
	 * field is the one whose options are refilled from the server; before supplies the option
	 * chosen at the selected position.
	 */
	public ActionViewSpinnerListener(ActionView actionView, FormField field, FormField before) {
		this.view = actionView;
		this.field = field;
		this.before = before;
	}

	private FormField field;  
	private FormField before;
	
	final ActionView view;

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
		// Any failure, network included, ends as a toast posted through the view's handler. The
		// request runs on a thread of its own, and the refill on the view's handler.
		new Thread(new Runnable() { public void run() {
		try {
			BaseActivity activity = ActionView.getActivity(view);
			int
			ZID = ActionView.getActionItem(view).zid;
			int
			ActionID = ActionView.getActionItem(view).actionId;
			String
			CataLogID = field.record.catalogId;
			// The spinner position must line up with before.options. A position past its end
			// throws and becomes a toast.
			String
			CataValue = before.options.get(position).value;
			String
			SourceID = ActionView.getActionItem(view).sourceId;
			String
			ActionParam = ActionView.getActionItem(view).actionParam;
			ActionItem actionItem = ActionView
					.getActionItem(view);
			// For example, ActionID 5, ZID 7 and catalog "c" give base + "/action/Catalog." +
			// extension + "?ActionID=5&ZID=7&CataLogID=c", followed by the common parameters.
			String url = UrlConfig.getBaseUrl(activity, actionItem.serverUrl)	
					+ "/action/Catalog." + UrlConfig.pageExtension + "?ActionID=" + ActionID + "&ZID=" + ZID
					+ "&CataLogID=" + CataLogID + UrlConfig.getCommonParams(activity);
			if (SourceID != null) {
				url += "&SourceID=" + SourceID;
			}
			if (CataValue != null) {
				url += "&CataValue=" + CataValue;
			}
			if (ActionParam != null) {
				// ActionParam is appended verbatim, so it must bring its own leading "&".
				url += ActionParam;
			}
			// cacheTime >= 0 is passed as the fourth argument, so a negative cacheTime switches
			// that flag off.
			ServerResponse result = new ServerResponse(HttpClient.request(activity, url, actionItem.cacheTime,
						actionItem.cacheTime >= 0,false));
			if (result.status.success) {
				view.handler.post(new Runnable() { public void run() {
				// A dependent field that is not a Spinner gets no refill.
				if (field.view instanceof Spinner) {
					Spinner spinner = (Spinner) field.view;
					int
							catalogRecordSize = result.items.size();
					ArrayList<ActionOption> catalogItem = field.options;
					// The option list is cleared and refilled in place, in the same order as the
					// spinner labels. This keeps a spinner position matched to its option, which a
					// later selection relies on.
					catalogItem.clear();
					ArrayList<String> catalogList = new ArrayList<String>();
					for (int x = 0; x < catalogRecordSize; x++) {
						catalogItem.add(result.items.get(x));
						catalogList.add(result.items.get(x).text);
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							ActionView.getActivity(view), R.layout.action_spinner_item,
							catalogList.toArray(new String[0]));
					adapter.setDropDownViewResource(R.layout.action_spinner_item);
					spinner.setAdapter(adapter);
				}
				} });
			} else {
				String error = result.status.message;
				view.handler.post(new ToastMessageRunnable(ActionViewSpinnerListener.this,
						error));
			}
		} catch (Exception e) {
			view.handler.post(new ToastExceptionRunnable(ActionViewSpinnerListener.this, e));
		}
		} }).start();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
		//nothing

	}
	


}
