package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2965108.R;

/**
 * The second action button of an order row or of an order line. An order row's second action (the
 * payment) is run by PayConfirmListener, after the user agrees when the action asks to confirm.
 */
public final class SecondActionClickListener implements View.OnClickListener {
	OrderListAdapter adapter;
	OrderEntry orderEntry;
	private OrderDetailAdapter detailAdapter;
	private OrderItem item;

	SecondActionClickListener(OrderListAdapter adapter, OrderEntry entry) {
		this.adapter = adapter;
		orderEntry = entry;
	}

	SecondActionClickListener(OrderDetailAdapter adapter, OrderItem item) {
		detailAdapter = adapter;
		this.item = item;
	}

	public void onClick(View view) {
		if (item != null) {
			ActionDispatcher.dispatch(detailAdapter.activity, item.actions.get(1), null);
		} else if (orderEntry.actions.get(1).confirm) {
			new AlertDialog.Builder(adapter.activity).setMessage(adapter.activity.getString(R.string.order_action_confirm, orderEntry.actions.get(1).name))
					.setPositiveButton(R.string.ok, new PayConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
		} else {
			new PayConfirmListener(this).onClick(null, 0);
		}
	}
}
