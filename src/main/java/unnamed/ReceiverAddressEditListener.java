/*
 * Opens the detail screen for one address. The address goes in as the ReceiverInfo extra, and an
 * ActionItem of type RECEIVER_DETAIL goes in the same intent to the generic BaseActivity. The
 * screen is started for a result with request code 60234, with the progress dialog shown and
 * dismissed around the launch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressEditListener implements View.OnClickListener {
	private ReceiverAddressAdapter adapter;
	private int position;

	ReceiverAddressEditListener(ReceiverAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressMgtView).show();
		Intent intent = new Intent(this.adapter.activity, BaseActivity.class);
		// The cast requires the list element to be Serializable; otherwise a ClassCastException is
		// thrown here.
		intent.putExtra("ReceiverInfo",
				(Serializable) WeShopReceiverAddressMgtView.getAddressList(
						this.adapter.addressMgtView).addresses.get(this.position));
		ActionItem actionItem = new ActionItem();
		actionItem.type = ActionDispatcher.RECEIVER_DETAIL;
		intent.putExtra("ActionItem", actionItem);
		this.adapter.activity.startActivityForResult(intent, 60234);
		WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressMgtView).dismiss();
	}
}
