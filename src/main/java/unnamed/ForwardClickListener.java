/*
 * Click handler that moves the content view forward in its history by calling
 * ContentShowView.forward.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener {

	private ContentShowView contentShowView;
	
	public ForwardClickListener(ContentShowView owner)
	{
		contentShowView = owner;
	}
	
	@Override
	public final void onClick(View view) {
		contentShowView.forward();
	}
}
