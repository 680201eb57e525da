/*
 * LoadCallback whose onReload reloads the content view's WebView with its current page.
 */
package unnamed;

import cn.zhui.client2965108.view.ContentShowView;

public final class ContentReloadCallback implements LoadCallback {

	private ContentShowView contentShowView;
	
	public ContentReloadCallback(ContentShowView owner)
	{
		contentShowView = owner;
	}
	
	@Override
	public final void onReload() {
		contentShowView.webView.reload();
	}

}
