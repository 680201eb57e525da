/*
 * Passes results from a deeper city picker screen back up the chain. For request 60234, result
 * 10000 is forwarded with its data and this screen finishes, while result 10001 only finishes this
 * screen. Any other code is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2965108.view.WeShopSelectCityView;

public final class SelectCityResultListener implements ActivityResultListener {
	private WeShopSelectCityView selectCityView;

	public SelectCityResultListener(WeShopSelectCityView selectCityView) {
		this.selectCityView = selectCityView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if ((requestCode == 60234) && (resultCode == 10000)) {
			WeShopSelectCityView.getActivity(this.selectCityView).setResult(10000, data);
			WeShopSelectCityView.getActivity(this.selectCityView).finish();
		} else if ((requestCode == 60234) && (resultCode == 10001)) {
			WeShopSelectCityView.getActivity(this.selectCityView).finish();
		}
	}
}
