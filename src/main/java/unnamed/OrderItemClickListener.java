package unnamed;

import android.view.View;

/** A tap on an order row opens the order; a tap on an order's product line opens the product. */
public final class OrderItemClickListener implements View.OnClickListener {
	private OrderListAdapter adapter;
	private OrderEntry entry;
	private OrderDetailAdapter detailAdapter;
	private OrderItem item;

	OrderItemClickListener(OrderListAdapter adapter, OrderEntry entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	OrderItemClickListener(OrderDetailAdapter adapter, OrderItem item) {
		detailAdapter = adapter;
		this.item = item;
	}

	public void onClick(View view) {
		if (item != null) {
			ActionDispatcher.dispatch(detailAdapter.activity, item.product, null);
		} else {
			adapter.orderView.showOrder(entry);
		}
	}
}
