/*
 * Click handler for a back control: it steps back through the content view's history, or finishes
 * the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener {

	private ContentShowView contentShowView;
	
	public BackClickListener(ContentShowView owner)
	{
		contentShowView = owner;
	}
	
	@Override
	public final void onClick(View view) {
    	// With one entry or none left there is nothing earlier to show, so the click closes the
    	// screen instead.
    	if (contentShowView.historyback.size()>1) 
    		contentShowView.back();
    	else
    		contentShowView.context.finish();
	}
}
