/*
 * When the result is clicked, dispatches the first action of the shake view's current result with
 * the view's activity; the result must have at least one action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CShakeView;

final class ShakeItemClickListener implements View.OnClickListener
{
    private ShakeResultTask task;
    
    ShakeItemClickListener(ShakeResultTask task)
    {
	    this.task = task;
    }

	@Override
	public final void onClick(View v)
    {
        ActionDispatcher.dispatch(CShakeView.getActivity(this.task.shakeView), CShakeView.getShakeResult(this.task.shakeView).actions.get(0), null);
    }
}
