package unnamed;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

/**
 * Applies the prices asked for a new receiver. On success it stores the result and swaps in the new
 * coupon and discount amounts. Otherwise it shows the status message as an error.
 */
final class RefetchCouponResultTask implements Runnable {
	private RefetchCouponTask owner;
	private CouponResult result;

	RefetchCouponResultTask(RefetchCouponTask owner, CouponResult result) {
		this.owner = owner;
		this.result = result;
	}

	public final void run() {
		if (result.status.success) {
			WeShopOrderSubmitView.setCouponResult(owner.listener.view, result);

			// Each amount is swapped by first taking the old value out of the total and then
			// putting the new one in, so repeated results never stack. The coupon takes off the
			// total: total 100, old coupon 5, new coupon 8 gives 97.
			if (result.coupon.count > 0 && (result.coupon.discount != null)
					&& (result.coupon.discount.value != null) && !result.coupon.discount.value.equals("")) {
				WeShopOrderSubmitView.addToTotal(owner.listener.view, WeShopOrderSubmitView.getCouponAmount(owner.listener.view));
				WeShopOrderSubmitView.setCouponAmount(owner.listener.view, Double.parseDouble(result.coupon.discount.value));
				WeShopOrderSubmitView.subtractFromTotal(owner.listener.view, WeShopOrderSubmitView.getCouponAmount(owner.listener.view));
				WeShopOrderSubmitView.getTotalView(owner.listener.view)
				.setText(WeShopOrderSubmitView.getTotalPrefix(owner.listener.view)
						+ String.format("%.2f",
								WeShopOrderSubmitView.getTotal(owner.listener.view)));
			}

			// Same swap for the deduction, which adds to the total. The total label is redrawn with
			// two decimals after each swap.
			if (result.points != null && result.points.deduction != null
					&& !result.points.deduction.value.equals("")) {
				WeShopOrderSubmitView.subtractFromTotal(owner.listener.view, WeShopOrderSubmitView.getDeductionAmount(owner.listener.view));
				WeShopOrderSubmitView.setDeductionAmount(owner.listener.view, Double
						.parseDouble(result.points.deduction.value));
				WeShopOrderSubmitView.addToTotal(owner.listener.view, WeShopOrderSubmitView.getDeductionAmount(owner.listener.view));
				WeShopOrderSubmitView.getTotalView(owner.listener.view)
				.setText(WeShopOrderSubmitView.getTotalPrefix(owner.listener.view)
						+ String.format("%.2f",
								WeShopOrderSubmitView.getTotal(owner.listener.view)));
			}

		} else {
			WeShopOrderSubmitView.showError(owner.listener.view,
					WeShopOrderSubmitView.getActivity(owner.listener.view), result.status.message);
		}
	}
}
