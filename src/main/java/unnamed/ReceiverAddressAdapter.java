/*
 * Backs the receiver address list by reading the address management view's address list on every
 * call, so the count and items match that list at the moment of the call. Each row is inflated
 * once, and its text views are cached in a ReceiverAddressViewHolder on the row's tag. Tapping a
 * row's name returns that address to the caller, and tapping its phone number opens the address
 * detail screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter {
	/**
	 * Package-visible so that the click listeners can reach the address list and the progress
	 * dialog.
	 */
	final  WeShopReceiverAddressMgtView addressMgtView;
	private LayoutInflater inflater;
	/**
	 * The listeners use it to start the detail screen, or to set a result and finish.
	 */
	BaseActivity activity;

	public ReceiverAddressAdapter(
			final WeShopReceiverAddressMgtView addressMgtView,
			BaseActivity activity) {
		super();
		this.addressMgtView = addressMgtView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public final int getCount() {
		return WeShopReceiverAddressMgtView.getAddressList(addressMgtView).addresses.size();
	}

	@Override
	public final Object getItem(int position) {
		return WeShopReceiverAddressMgtView.getAddressList(this.addressMgtView).addresses.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are plain positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ReceiverAddressViewHolder holder;
		// Only a new row pays for inflation and the findViewById lookups; a recycled row takes its
		// holder from its tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.includ_receiver_address_item, null);
			holder = new ReceiverAddressViewHolder(addressMgtView);
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.addressReceiverName));
			holder.phoneView = ((TextView) convertView
					.findViewById(R.id.addressPhoneNumber));
			holder.postcodeView = ((TextView) convertView
					.findViewById(R.id.addressPostcode));
			holder.detailView = ((TextView) convertView
					.findViewById(R.id.addressDetailInfo));
			holder.defaultView = ((TextView) convertView
					.findViewById(R.id.addressIsDefault));
			convertView.setTag(holder);
		} else {
			holder = (ReceiverAddressViewHolder) convertView
					.getTag();
		}
		// Every field is rebound on every call, because a recycled row still shows the address it
		// last held.
		ReceiverAddress address = (ReceiverAddress) WeShopReceiverAddressMgtView.getAddressList(
				this.addressMgtView).addresses.get(position);
		// The default marker is set both ways, so a recycled row never keeps a marker from another
		// address.
		if (address.isDefault)
			holder.defaultView.setVisibility(View.VISIBLE);
		else {
			holder.defaultView.setVisibility(View.GONE);
		}
		holder.nameView.setText(address.receiverName);
		holder.phoneView.setText(address.mobileNumber);
		holder.postcodeView.setText(address.postCode);
		holder.detailView.setText(address.fullAddress);
		// New listeners are created on each bind so that they carry this position rather than the
		// position the row was first built for.
		holder.nameView
				.setOnClickListener(new ReceiverAddressSelectListener(this,
						position));
		holder.phoneView
				.setOnClickListener(new ReceiverAddressEditListener(this,
						position));
		return convertView;
	}
}
