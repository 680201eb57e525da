package unnamed;

import android.view.View;

/** A tap on a cell of the image grid opens its item: runs the item's first action. */
final class GridImageClickListener implements View.OnClickListener {
	private final GridImageAdapter adapter;
	private final GalleryItem item;

	GridImageClickListener(GridImageAdapter adapter, GalleryItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		if (!item.actions.isEmpty()) {
			ActionDispatcher.dispatch(adapter.activity, item.actions.get(0), null);
		}
	}
}
