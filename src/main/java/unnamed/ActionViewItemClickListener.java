/*
 * Binds one action button to its action item and to the group's field records. On click it passes
 * both, with the clicked view's context, to ActionView.performAction for the builder's view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.ActionView;

import java.util.ArrayList;

final class ActionViewItemClickListener implements View.OnClickListener{

	private ActionItem item;
	private ArrayList<ItemRecord> fields;
	private ActionViewLayoutBuilder builder;

	ActionViewItemClickListener(ActionViewLayoutBuilder actionViewLayoutBuilder, ActionItem item, ArrayList<ItemRecord> fields) {
		this.builder = actionViewLayoutBuilder;
		this.item = item;
		this.fields = fields;
	}

	@Override
	public final void onClick(View v) {
		ActionView.performAction(builder.view, v.getContext(), item, fields);
	}
}
