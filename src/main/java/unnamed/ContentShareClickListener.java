package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.ShareActivity;
import cn.zhui.client2965108.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener {

	private ContentShowView contentShowView;
	private ActionItem actionItem;
	private HtmlPage titleHolder;
	
	public ContentShareClickListener(ContentShowView owner, ActionItem item, HtmlPage holder)
	{
		contentShowView = owner;
		actionItem = item;
		titleHolder = holder;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(contentShowView.context,ShareActivity.class);
		// The ActionItem goes as an extra, so its type must fit putExtra. The title is read from
		// holder.title at click time.
		intent.putExtra("ActionItem", actionItem);
		intent.putExtra("Title", titleHolder.title);
		contentShowView.context.startActivity(intent);
	}

}
