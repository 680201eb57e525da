package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2965108.R;

/** A long press on a row of a list page asks whether to take its item out of the list. */
final class ListItemLongClickListener implements View.OnLongClickListener {
	final ListPageAdapter listPage;
	final GalleryItem item;

	ListItemLongClickListener(ListPageAdapter listPage, GalleryItem item) {
		this.listPage = listPage;
		this.item = item;
	}

	@Override
	public final boolean onLongClick(View view) {
		new AlertDialog.Builder(listPage.activity).setMessage(R.string.list_delete_confirm).setPositiveButton(R.string.ok, new ListItemDeleteListener(this))
				.setNegativeButton(R.string.exit, null).show();
		return true;
	}
}
