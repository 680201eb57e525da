package unnamed;

import cn.zhui.client2965108.view.WeShopOrderCartView;

/** Posted by the cart's submit button: submits the cart on a thread of its own. */
public final class CartSubmitWorker implements Runnable {
	final CartSubmitClickListener listener;

	CartSubmitWorker(CartSubmitClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		WeShopOrderCartView.clearSubmitParams(listener.cartView);
		new Thread(new CartSubmitTask(this)).start();
	}
}
