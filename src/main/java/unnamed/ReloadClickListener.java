package unnamed;

import android.view.View;

import cn.zhui.client2965108.ImageViewerActivity;

/**
 * Row click listener that reloads the viewer content by running a new ImageViewerTask for the
 * activity's current source id.
 */
final class ReloadClickListener implements View.OnClickListener {
	private ItemListAdapter adapter;

	ReloadClickListener(ItemListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		new ImageViewerTask(adapter.activity,
				ImageViewerActivity.getSourceId(adapter.activity)).execute();
	}
}
