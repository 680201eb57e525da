package unnamed;

import android.content.Context;
import android.view.View;

import cn.zhui.client2965108.main;

final class ActionClickListener implements View.OnClickListener{

	private ActionItemHolder holder;
	private ActionItem actionItem;

	ActionClickListener(ActionItemHolder holder, ActionItem actionItem) {
		this.holder = holder;
		this.actionItem = actionItem;
	}

	@Override
	public final void onClick(View v) {
		// Type 260 dispatches with a flag, only when a network is connected; type 250 and every
		// other type take the plain dispatch.
		if(actionItem.type==250||actionItem.type==260){
			if(actionItem.type==260){
			if(DisplayUtil.isNetworkConnected((Context)holder.parent)){
			// Flag "1" when pages show their images, "0" otherwise.
			if (main.getSettings(holder.activity).showImages)
				ActionDispatcher.dispatchWithFlag(holder.activity, actionItem, "1",null,null);
			else
				ActionDispatcher.dispatchWithFlag(holder.activity, actionItem, "0",null,null);
			}
			}else{
				ActionDispatcher.dispatch((Context)holder.parent, actionItem, null);
			}
			}else{
		ActionDispatcher.dispatch((Context)holder.parent, actionItem, null);
		}
	}
	

}
