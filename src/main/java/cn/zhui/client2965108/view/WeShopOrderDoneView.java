/*
 * Shows the result of placing an order, read from the intent's extras, with a button that opens
 * the user's orders.
 */
package cn.zhui.client2965108.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/** The order was placed ("buyok"), with the seller it went to ("toUID"); my orders are a tap away. */
public class WeShopOrderDoneView extends LinearLayout {
	public WeShopOrderDoneView(final BaseActivity activity) {
		super(activity);
		setOrientation(VERTICAL);
		setPadding(32, 32, 32, 32);
		TextView text = new TextView(activity);
		// A missing "buyok" extra reads as false, so the not-placed text shows.
		text.setText(activity.getIntent().getBooleanExtra("buyok", false) ? R.string.done_placed : R.string.done_not_placed);
		addView(text);
		// The seller line is added only when the intent carries "toUID".
		if (activity.getIntent().getStringExtra("toUID") != null) {
			TextView seller = new TextView(activity);
			seller.setText(activity.getString(R.string.done_seller, activity.getIntent().getStringExtra("toUID")));
			addView(seller);
		}
		Button orders = new Button(activity);
		orders.setText(R.string.done_orders);
		orders.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// A new item with only its type set; the dispatcher gets no other parameters and
				// null as its third argument.
				ActionItem item = new ActionItem();
				item.type = ActionDispatcher.MY_ORDERS;
				ActionDispatcher.dispatch(activity, item, null);
			}
		});
		addView(orders);
	}
}
