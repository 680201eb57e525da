/*
 * onComplete reads contentshowInfo when it is called, so it always passes whatever the view stored
 * there last.
 */
package unnamed;

import cn.zhui.client2965108.view.ContentShowView;

/**
 * Passes the view's current contentshowInfo to context.updatePage.
 */
public final class ContentShowReadyCallback implements DataCallback {

	private ContentShowView contentShowView;
	
	public ContentShowReadyCallback(ContentShowView owner)
	{
		contentShowView = owner;
	}
	
	@Override
	public final void onComplete() {
		contentShowView.context.updatePage(contentShowView.contentshowInfo);
	}

}
