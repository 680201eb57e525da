/*
 * Click handler that calls ContentShowView.refresh; the reload logic lives in that method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.ContentShowView;

public final class RefreshClickListener implements View.OnClickListener {

	private ContentShowView contentShowView;
	
	public RefreshClickListener(ContentShowView owner)
	{
		contentShowView = owner;
	}

	@Override
	public final void onClick(View view) {
		contentShowView.refresh();
	}
}
