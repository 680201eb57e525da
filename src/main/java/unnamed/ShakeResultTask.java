package unnamed;

import cn.zhui.client2965108.view.CShakeView;

/** Shows what a shake won on the shake screen; a tap on it opens it. */
public final class ShakeResultTask implements Runnable {
	final CShakeView shakeView;

	public ShakeResultTask(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	@Override
	public final void run() {
		CShakeView.showResult(shakeView, new ShakeItemClickListener(this));
	}
}
