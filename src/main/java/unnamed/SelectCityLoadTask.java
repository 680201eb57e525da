/*
 * Loads the sub-cities of the tapped city and moves the picker one level deeper. The same instance
 * runs twice. The first run is on a worker thread: it fetches the list and re-posts itself with
 * runOnUiThread. The second run is on the UI thread: it reads the stored response. A failed
 * status, or a city without sub-cities, shows an alert. Otherwise a new picker screen starts with
 * the earlier picks and the tapped city placed in front of the new choices.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopSelectCityView;

import java.util.ArrayList;

final class SelectCityLoadTask implements Runnable {
	private SelectCityClickListener clickListener;

	SelectCityLoadTask(SelectCityClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/** The list fetched on the worker thread; the dialogs and the next screen follow on the UI thread. */
	private CityListResponse fetched;

	@Override
	public final void run() {
		try {
			// fetched doubles as the phase flag. Null means the fetch has not happened yet, so
			// this is the worker-thread run.
			if (fetched == null) {
				fetched = Api.getCityList(
						WeShopSelectCityView.getActivity(this.clickListener.adapter.selectCityView),
						((CityInfo) clickListener.adapter.cities.get(this.clickListener.position)).id);
				// Returning here leaves the progress dialog up until the UI-thread run finishes.
				WeShopSelectCityView.getActivity(this.clickListener.adapter.selectCityView).runOnUiThread(this);
				return;
			}
			CityListResponse cityListResponse = fetched;
			if (!(cityListResponse.status.success))
				new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.clickListener.adapter.selectCityView))
						.setIcon(2130837672)
						.setTitle(2131165224)
						.setMessage(cityListResponse.status.message)
						.setNeutralButton(2131165225,
								new SelectCityErrorListener(this)).show();
			else {
				if (cityListResponse.hasSubCities) {
					// The tapped city is added only while the bundle is built. It is removed again
					// below, so this screen's list of earlier picks is left as it was.
					WeShopSelectCityView.getPreCities(this.clickListener.adapter.selectCityView).add(
							clickListener.adapter.cities.get(this.clickListener.position));
					Intent intent = new Intent(
							WeShopSelectCityView.getActivity(this.clickListener.adapter.selectCityView),
							BaseActivity.class);
					Bundle bundle = new Bundle();
					// The earlier picks go in front of the new choices, which makes them the
					// leading rows that the next screen highlights.
					cityListResponse.cities.addAll(0,
							WeShopSelectCityView.getPreCities(this.clickListener.adapter.selectCityView));
					bundle.putSerializable("cityListInfo", cityListResponse);
					// For example, a tap at level 1 starts the next screen at level 2.
					bundle.putInt("level",
							WeShopSelectCityView.getLevel(this.clickListener.adapter.selectCityView) + 1);
					// A copy is stored, so the removal below does not change the list handed to
					// the next screen.
					bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(this.clickListener.adapter.selectCityView).clone());
					// Removes the last element, which is the tapped city added above.
					WeShopSelectCityView.getPreCities(
							this.clickListener.adapter.selectCityView).remove(
									WeShopSelectCityView.getPreCities(
											this.clickListener.adapter.selectCityView).size() - 1);
					intent.putExtras(bundle);
					ActionItem actionItem = new ActionItem();
					actionItem.type = 200005;
					intent.putExtra("ActionItem", actionItem);
					// Request code 60234 is the one SelectCityResultListener checks when the
					// deeper screen returns.
					WeShopSelectCityView.getActivity(this.clickListener.adapter.selectCityView).startActivityForResult(intent,
							60234);
				} else {
					new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.clickListener.adapter.selectCityView)).setIcon(2130837672).setTitle(2131165224)
					.setMessage(2131165562).setNeutralButton(2131165225, new SelectCityNoCityListener(this)).show();
				}
			}
			// The progress dialog is dismissed once the list is shown, and on the exception below.
			WeShopSelectCityView.getProgressDialog(this.clickListener.adapter.selectCityView).dismiss();
		} catch (Exception e) {
			WeShopSelectCityView.getProgressDialog(this.clickListener.adapter.selectCityView).dismiss();
			e.printStackTrace();
		}
	}
}
