package unnamed;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

/**
 * Applies a submit result to the order view. On success it stores the result and swaps in the new
 * coupon and discount amounts. Otherwise it shows the status message as an error.
 */
final class SubmitResultUpdater implements Runnable {
	private RefetchCouponTask owner;
	private SubmitResult result;

	SubmitResultUpdater(RefetchCouponTask owner, SubmitResult result) {
		this.owner = owner;
		this.result = result;
	}

	public final void run() {
		if (result.status.success) {
			WeShopOrderSubmitView.setSubmitResult(owner.listener.view, result);

			// Each amount is swapped by first taking the old value out of the total and then
			// adding the new one, so repeated results never stack. Example: total 100, old coupon
			// 5, new coupon 8 gives 103.
			if (result.coupons.count > 0 && (result.coupons.selected != null)
					&& (result.coupons.selected.amount != null) && !result.coupons.selected.amount.equals("")) {
				WeShopOrderSubmitView.subtractFromTotal(owner.listener.view, WeShopOrderSubmitView.getCouponDiscount(owner.listener.view));
				WeShopOrderSubmitView.setCouponDiscount(owner.listener.view, Double.parseDouble(result.coupons.selected.amount));
				WeShopOrderSubmitView.addToTotal(owner.listener.view, WeShopOrderSubmitView.getCouponDiscount(owner.listener.view));
				WeShopOrderSubmitView.getTotalView(owner.listener.view)
				.setText(WeShopOrderSubmitView.getCurrencySymbol(owner.listener.view)
						+ String.format("%.2f",
								WeShopOrderSubmitView.getTotal(owner.listener.view)));
			}

			// Same swap for the order discount. The total label is redrawn with two decimals after
			// each swap.
			if (result.discount != null && result.discount.item != null
					&& !result.discount.item.amount.equals("")) {
				WeShopOrderSubmitView.subtractFromTotal(owner.listener.view, WeShopOrderSubmitView.getDiscount(owner.listener.view));
				WeShopOrderSubmitView.setDiscount(owner.listener.view, Double
						.parseDouble(result.discount.item.amount));
				WeShopOrderSubmitView.addToTotal(owner.listener.view, WeShopOrderSubmitView.getDiscount(owner.listener.view));
				WeShopOrderSubmitView.getTotalView(owner.listener.view)
				.setText(WeShopOrderSubmitView.getCurrencySymbol(owner.listener.view)
						+ String.format("%.2f",
								WeShopOrderSubmitView.getTotal(owner.listener.view)));
			}

		} else {
			WeShopOrderSubmitView.showError(owner.listener.view,
					WeShopOrderSubmitView.getActivity(owner.listener.view), result.status.message);
		}
	}
}
