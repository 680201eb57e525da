/*
 * Marks the clicked company as selected and redraws the company list so the selection shows. It
 * then starts a worker thread to fetch that company's logistics data.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {
	
	private List items;
	
	final WeShopLogisticView view;
		
	final ActionItem item;
	
	public LogisticItemClickListener(WeShopLogisticView view, List items, ActionItem item) {
		this.view = view;		
		this.items = items;
		this.item = item;
	}

	@Override
	public final void onClick(View clicked) {
		// Clearing every flag first leaves only this item selected; each list element must be an
		// ActionItem.
		for(int i = 0; i < this.items.size(); i++) {
			((ActionItem)items.get(i)).selected = false;
		}
		
		this.item.selected = true;
		this.view.showCompanies(items, WeShopLogisticView.getCompanyContainer(this.view));
		
		new Thread(new LogisticFetchRunnable(this)).start();
	}
}
