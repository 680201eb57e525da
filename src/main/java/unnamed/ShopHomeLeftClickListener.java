package unnamed;

import android.view.View;

/** The left cell of a shop home row: runs its product's action. */
public final class ShopHomeLeftClickListener implements View.OnClickListener {
	private final ShopHomeAdapter adapter;
	private final ShopItemInfo item;

	public ShopHomeLeftClickListener(ShopHomeAdapter adapter, ShopItemInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionDispatcher.dispatch(adapter.activity, item.action, null);
	}
}
