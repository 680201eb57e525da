/*
 * Opens a tapped coupon's link through ActionDispatcher, and does nothing when that coupon has no
 * link.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2965108.MyCouponActivity;

public final class CouponItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	private MyCouponActivity activity;

	public CouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> listview, View view,
			int position, long id) {
		// The list position is one ahead of the coupon index, so position 1 reads coupon 0. The
		// same lookup is done once to test the link and once to dispatch it.
		if (MyCouponActivity.getCoupons(activity)
				.get(position - 1).link != null)
			ActionDispatcher.dispatch(
					MyCouponActivity.getContext(activity),
					MyCouponActivity
							.getCoupons(activity)
							.get(position - 1).link,
					null);
	}
}
