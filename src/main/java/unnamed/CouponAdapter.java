/*
 * A list adapter over the shared coupon list that builds a new row for each position and does not
 * reuse convertView. Each row shows the coupon's title, its formatted amount and a state label
 * taken from the coupon_states array. Only offered coupons (state 0) also get accept and reject
 * buttons. A button sets the coupon's state in memory, then sends the coupon's logId to
 * AcceptCouponTask or RejectCouponTask on a new thread.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2965108.MyCouponActivity;
import cn.zhui.client2965108.R;

/** The coupons of the coupon list: title, amount and state; an offered one can be accepted or rejected. */
public final class CouponAdapter extends BaseAdapter {
	private final MyCouponActivity activity;
	private final Context context;
	private final ArrayList<Coupon> coupons;

	public CouponAdapter(MyCouponActivity activity, Context context, ArrayList<Coupon> coupons) {
		this.activity = activity;
		this.context = context;
		this.coupons = coupons;
	}

	public int getCount() {
		return coupons.size();
	}

	public Object getItem(int position) {
		return coupons.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final Coupon coupon = coupons.get(position);
		LinearLayout row = new LinearLayout(context);
		TextView text = new TextView(context);
		// States 0 to 3 index the array directly, and any negative state uses entry 4: state -1
		// (rejected) gives entry 4, and state 2 gives entry 2.
		text.setText(coupon.title + "  " + context.getString(R.string.coupon_amount, coupon.amount.value) + "  "
				+ context.getResources().getStringArray(R.array.coupon_states)[coupon.state < 0 ? 4 : coupon.state]);
		// Zero width with weight 1 lets the text take all the width the buttons leave.
		row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		if (coupon.state == 0) {
			row.addView(button(R.string.coupon_accept, new View.OnClickListener() {
				public void onClick(View view) {
					// The state is changed before the request starts, so a later redraw of this
					// row shows it as accepted with no buttons.
					coupon.state = 1;
					new Thread(new AcceptCouponTask(activity, coupon.logId)).start();
				}
			}));
			row.addView(button(R.string.coupon_reject, new View.OnClickListener() {
				public void onClick(View view) {
					coupon.state = -1;
					new Thread(new RejectCouponTask(activity, coupon.logId)).start();
				}
			}));
		}
		return row;
	}

	private Button button(int text, View.OnClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		// A focusable button inside a list row would keep the row itself from getting clicks.
		button.setFocusable(false);
		button.setOnClickListener(listener);
		return button;
	}
}
