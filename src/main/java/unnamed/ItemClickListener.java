/*
 * Records the tapped category as the grid view's current action, then tells the view that an
 * action was selected, in that order.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CListGridView;

final class ItemClickListener implements View.OnClickListener {
	private CategoryAdapter adapter;
	
	private ActionItem item;
	
	ItemClickListener(CategoryAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
    public final void onClick(View v) {
		CListGridView.setCurrentAction(adapter.view, item);
		CListGridView.onActionSelected(adapter.view);
    }
}
