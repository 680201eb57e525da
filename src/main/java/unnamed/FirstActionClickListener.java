package unnamed;

import android.view.View;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;

/** The first action button of an order row or of an order line: runs that action. */
public final class FirstActionClickListener implements View.OnClickListener {
	private final BaseActivity activity;
	private final ArrayList<ActionItem> actions;

	FirstActionClickListener(OrderListAdapter adapter, OrderEntry entry) {
		activity = adapter.activity;
		actions = entry.actions;
	}

	FirstActionClickListener(OrderDetailAdapter adapter, OrderItem item) {
		activity = adapter.activity;
		actions = item.actions;
	}

	public void onClick(View view) {
		ActionDispatcher.dispatch(activity, actions.get(0), null);
	}
}
