/*
 * Supplies one subtitle row per order item in a cart list, with the text chosen by the item's
 * type. All rows share one layout, so recycling needs nothing beyond the holder stored in the
 * view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class CartItemAdapter extends BaseAdapter {
	private WeShopOrderCartView view;
	private ArrayList items;
	private Context context;
	private LayoutInflater inflater;

	public CartItemAdapter(WeShopOrderCartView view, Context context, ArrayList items) {
		this.view = view;
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CartTitleViewHolder holder;
		// Every element of the list must be an OrderItem, because it is cast on each call.
		OrderItem item = (OrderItem) items.get(position);

		if (convertView == null) {
			holder = new CartTitleViewHolder(view);
			convertView = inflater.inflate(R.layout.listrow_subtitle_order_cart, null);
			holder.textView = (TextView) convertView.findViewById(R.id.order_cart_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (CartTitleViewHolder) convertView.getTag();
		}

		// The subtitle view is looked up again on every bind, so the holder's reference is
		// refreshed for recycled rows as well.
		holder.textView = (TextView) convertView.findViewById(R.id.order_cart_subtitle);
		// Type 1 formats the option name and choice name into the editable subtitle, type 3 puts
		// only the choice name into the customer subtitle, and type 0 uses the fixed default text.
		// Any other type sets no text, so a recycled row keeps the text it showed before.
		if(item.type == 1)
			holder.textView.setText(String.format(view.getResources().getString(R.string.subtitle_editable), item.option.name, item.choice.name));
		else if(item.type == 3)
			holder.textView.setText(String.format(view.getResources().getString(R.string.subtitle_customer), item.choice.name));
		else if(item.type == 0)
			holder.textView.setText(context.getResources().getString(R.string.subtitle_default));

		return convertView;
	}
}
