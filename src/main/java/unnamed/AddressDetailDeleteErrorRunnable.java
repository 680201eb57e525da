package unnamed;

import cn.zhui.client2965108.view.WeShopReceiverAddressDetailView;

/** Shows the message of a failed change of the default address. */
final class AddressDetailDeleteErrorRunnable implements Runnable {
	private final AddressDetailDeleteTask task;
	private final ResponseStatus status;

	AddressDetailDeleteErrorRunnable(AddressDetailDeleteTask task, ResponseStatus status) {
		this.task = task;
		this.status = status;
	}

	public void run() {
		WeShopReceiverAddressDetailView.showError(task.listener.view, status.message);
	}
}
