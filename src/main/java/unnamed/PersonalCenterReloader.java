/*
 * Runnable that refreshes the personal center view each time it runs, ready to be posted to a
 * handler or thread.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopPersonalCenterView;

public final class PersonalCenterReloader implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterReloader(WeShopPersonalCenterView view) {
		this.view = view;
	}

	public final void run() {
		WeShopPersonalCenterView.refresh(this.view);
	}
}
