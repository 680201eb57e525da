/*
 * Menu handler that passes the content view's webUrl to an activity handling the standard VIEW
 * action, such as a browser. It does nothing while webUrl is null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client2965108.view.ContentShowView;

public final class OpenInBrowserMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentShowView;
	
	public OpenInBrowserMenuListener(ContentShowView owner)
	{
		contentShowView = owner;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (contentShowView.webUrl!=null)
    	{
    	    Intent intent= new Intent();
    	    intent.setAction("android.intent.action.VIEW");
    	    Uri content_url = Uri.parse(contentShowView.webUrl);
    	    intent.setData(content_url);
    	    // startActivity throws ActivityNotFoundException if no installed activity can handle
    	    // the URL.
    	    contentShowView.context.startActivity(intent);
    	}
		return false;
	}
}
