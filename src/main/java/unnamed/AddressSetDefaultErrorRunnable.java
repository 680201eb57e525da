package unnamed;

import cn.zhui.client2965108.view.WeShopReceiverAddressDetailView;

/** Shows the message of a failed change of the default address. */
final class AddressSetDefaultErrorRunnable implements Runnable {
	private final AddressSetDefaultTask task;
	private final ResponseStatus status;

	AddressSetDefaultErrorRunnable(AddressSetDefaultTask task, ResponseStatus status) {
		this.task = task;
		this.status = status;
	}

	public void run() {
		WeShopReceiverAddressDetailView.showError(task.listener.view, status.message);
	}
}
