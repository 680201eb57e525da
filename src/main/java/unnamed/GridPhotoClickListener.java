/*
 * Reloads the grid for a tapped feed item. It resets to page 1 with the item's id as parentId,
 * marks the list for clearing, shows the progress dialog and starts the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CListGridView;

final class GridPhotoClickListener implements View.OnClickListener {
	private GridPhotoAdapter adapter;

	private FeedData photo;

	GridPhotoClickListener(GridPhotoAdapter adapter, FeedData photo) {
		this.adapter = adapter;
		this.photo = photo;
	}

	@Override
	public final void onClick(View v) {
		CListGridView.setPageIndex(adapter.view, 1);
		CListGridView.getRequestParams(adapter.view).parentId = this.photo.id;
		CListGridView.setResetList(adapter.view, true);
		CListGridView.getProgressDialog(adapter.view).show();
		(new Thread(CListGridView.getLoadTask(adapter.view))).start();
	}
}
