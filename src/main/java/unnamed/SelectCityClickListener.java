/*
 * Handles a tap on a city row according to the view's level. Rows at or past the level are
 * choices: below level 2 the next level loads on a worker thread, and at level 2 the pick ends the
 * picker with result 10000 and the chosen cities. Rows before the level close this screen;
 * position 0 also sets result 10001, but only at level 2.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client2965108.view.WeShopSelectCityView;

final class SelectCityClickListener implements View.OnClickListener {
	/**
	 * Package-visible so that SelectCityLoadTask can read the tapped city and its adapter.
	 */
	final SelectCityAdapter adapter;
	final int position;

	SelectCityClickListener(SelectCityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		WeShopSelectCityView.getProgressDialog(this.adapter.selectCityView).show();
		if (this.position >= WeShopSelectCityView.getLevel(this.adapter.selectCityView)) {
			if (WeShopSelectCityView.getLevel(this.adapter.selectCityView) < 2) {
				new Thread(new SelectCityLoadTask(this)).start();
				// The load task dismisses the progress dialog when it is done.
				return;
			} else {
				// The chosen city is appended to the earlier picks, so the preCity result carries
				// the whole chain of choices.
				WeShopSelectCityView.getPreCities(this.adapter.selectCityView).add(adapter.cities.get(this.position));
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(this.adapter.selectCityView));
				intent.putExtras(bundle);
				WeShopSelectCityView.getActivity(this.adapter.selectCityView).setResult(10000, intent);
				WeShopSelectCityView.getActivity(this.adapter.selectCityView).finish();
			}
		} else if (this.position == 1) {
			WeShopSelectCityView.getActivity(this.adapter.selectCityView).finish();
		} else if (this.position == 0) {
			if (WeShopSelectCityView.getLevel(this.adapter.selectCityView) == 2) {
				WeShopSelectCityView.getActivity(this.adapter.selectCityView).setResult(10001);
			}
			WeShopSelectCityView.getActivity(this.adapter.selectCityView).finish();
		}
		// Every branch except the worker-thread one ends here with the dialog dismissed.
		WeShopSelectCityView.getProgressDialog(this.adapter.selectCityView).dismiss();
	}
}
