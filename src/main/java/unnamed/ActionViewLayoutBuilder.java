/*
 * Builds an ActionView's content from its action group. For show type 0 it adds each field record
 * in order, then a right-aligned horizontal row with one button per action; any other show type is
 * rendered as a list. Afterwards it sets the header title, marks the view loaded, and replays any
 * activity result that ActionViewActivityResultListener stored during loading.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ActionView;

import java.util.ArrayList;

public final class ActionViewLayoutBuilder implements Runnable{

	public ActionViewLayoutBuilder(ActionView actionView) {
		this.view = actionView;
	}

	final ActionView view;

	@Override
	public final void run() {
		if (ActionView.getActionGroup(view).showType == 0) {
			int recordsize = ActionView.getActionGroup(view).fields.size();
			for (int i = 0; i < recordsize; i++) {
				try {
					// The index i gives each field its position in the group.
					ActionView.addField(view, ActionView.getContainer(view),
							ActionView.getActionGroup(view).fields.get(i), i);
				} catch (Exception e) {
					// a field that cannot be built is skipped
				}
			}
			// Runs only after every field has been attempted, including the skipped ones.
			ActionView.onFieldsAdded(view);
			LinearLayout menuLayout = new LinearLayout(ActionView.getActivity(view));
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			menuLayout.setLayoutParams(linearLayoutParams);
			menuLayout.setOrientation(LinearLayout.HORIZONTAL);
			menuLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
			// With no actions the button row is never added to the container.
			if(ActionView.getActionGroup(view).actions!=null&&ActionView.getActionGroup(view).actions.size()>0){
				for(int menuItemIndex=0;menuItemIndex<ActionView.getActionGroup(view).actions.size();menuItemIndex++){
				Button menuButton=new Button(ActionView.getActivity(view));
				menuButton.setBackgroundResource(R.drawable.btn_n_small);
				menuButton.setTextColor(view.getResources().getColor(R.color.black));
				menuButton.setText(ActionView.getActionGroup(view).actions.get(menuItemIndex).name);
				menuButton.setTextSize(20);
				menuButton.setPadding(60, 15, 60, 15);
				ActionItem item = ActionView.getActionGroup(view).actions
						.get(menuItemIndex);
				ArrayList<ItemRecord> fields = ActionView
						.getActionGroup(view).fields;
				menuButton
						.setOnClickListener(new ActionViewItemClickListener(
								ActionViewLayoutBuilder.this, item, fields));
				LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				mparams.setMargins(0, 20, 8, 0);
				menuLayout.addView(menuButton, mparams);
				// The row is removed and re-added after each button, so it ends up once at the
				// bottom of the container. Adding a view that already has a parent would throw, so
				// the removal is required.
				ActionView.getContainer(view).removeView(menuLayout);
				ActionView.getContainer(view).addView(menuLayout,
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			}
		} else {
			ActionView.buildList(view, ActionView.getContainer(view),
					ActionView.getActionGroup(view));
		}
		ActionView.getActivity(view).setHeaderTitle(
				ActionView.getActionGroup(view).title, null);
		// The view is marked loaded before the pending check, so results that arrive later go
		// straight to the view instead of being stored.
		ActionView.setLoaded(view, true);
		if (ActionView.hasPendingResult(view)) {
			view.onActivityResult(ActionView.getRequestCode(view), ActionView.getResultCode(view),
					ActionView.getResultData(view));
			// Clearing the flag after the replay stops the same result from being delivered twice.
			ActionView.setPendingResult(view, false);
		}
}
}
