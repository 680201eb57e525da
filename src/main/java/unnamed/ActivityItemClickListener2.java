/*
 * Forwards every click on its view to the activity's selectItem, passing the id given at
 * construction and true as the second argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.BaseActivity;

public final class ActivityItemClickListener2 implements View.OnClickListener {
	private BaseActivity activity;
	private int id;
	public ActivityItemClickListener2(BaseActivity activity,final int id){
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void onClick(View v) {
		activity.selectItem(id, true);
	}
}
