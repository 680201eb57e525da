package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopPersonalCenterView;

public final class PersonalCenterHideAction implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterHideAction(WeShopPersonalCenterView view) {
		this.view = view;
	}

	public final void run() {
		// GONE rather than INVISIBLE: the loading view also stops taking layout space.
		WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
	}
}
