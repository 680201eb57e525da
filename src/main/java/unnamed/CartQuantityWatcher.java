package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2965108.view.WeShopOrderCartView;

/** A cart line's quantity as it is typed: a new number goes to the line, the cart and its total. */
public final class CartQuantityWatcher implements TextWatcher {
	private final CartAdapter adapter;
	private final CartEntry entry;

	CartQuantityWatcher(CartAdapter adapter, CartEntry entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		if (s.toString().matches("[1-9][0-9]{0,3}") && Integer.parseInt(s.toString()) != entry.quantity) {
			WeShopOrderCartView.setQuantity(adapter.view, entry, Integer.parseInt(s.toString()));
		}
	}
}
