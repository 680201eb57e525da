/*
 * Hands the tapped address back to the screen that opened the address list. The address goes in
 * the ReceiverInfo extra, the result code is set to 10002, and the activity finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressSelectListener implements View.OnClickListener {
	private ReceiverAddressAdapter adapter;
	private int position;

	ReceiverAddressSelectListener(ReceiverAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressMgtView).show();
		Intent intent = new Intent();
		intent.putExtra("ReceiverInfo",
				(Serializable) WeShopReceiverAddressMgtView.getAddressList(
						this.adapter.addressMgtView).addresses.get(this.position));
		// The result must be set before finish, or the caller would not receive the address.
		this.adapter.activity.setResult(10002, intent);
		this.adapter.activity.finish();
		WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressMgtView).dismiss();
	}
}
