/*
 * Opens ImageViewDialogActivity for a record, passing only the record's source id as the SourceID
 * extra. It is started through the ActionView's activity, not the clicked view's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.ImageViewDialogActivity;
import cn.zhui.client2965108.view.ActionView;

public final class ActionViewImageClickListener implements View.OnClickListener{

	public ActionViewImageClickListener(ActionView layout, ItemRecord menuItem) {
		this.view = layout;
		this.item = menuItem;
	}

	private ItemRecord item;

	private ActionView view;

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(ActionView.getActivity(view), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.sourceId);
		ActionView.getActivity(view).startActivity(intent);
	}
}
