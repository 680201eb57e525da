/*
 * Posted to the grid view's handler when a load returns an unsuccessful status; it asks the view
 * to show that status as a load failure for its activity.
 */
package unnamed;

import cn.zhui.client2965108.view.CListGridView;

final class GridLoadFailureTask implements Runnable {
	private ResponseStatus item;
	
	private String text;
	
	private GridLoadTask loader;
	
	GridLoadFailureTask(GridLoadTask loader, ResponseStatus item, String text) {
		this.loader = loader;
		this.item = item;
		this.text = text;
	}
	
	@Override
	public final void run() {
		loader.view.showLoadFailure(CListGridView.getActivity(loader.view), item);
	}
}
