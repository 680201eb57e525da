package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.main;

/**
 * Row click listener that opens the main activity from the adapter's context with CLEAR_TOP and
 * SINGLE_TOP, so an existing main instance comes forward and the activities above it close.
 */
final class OpenMainClickListener implements View.OnClickListener {
	private ItemListAdapter adapter;

	OpenMainClickListener(ItemListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.context.startActivity(intent);
	}
}
