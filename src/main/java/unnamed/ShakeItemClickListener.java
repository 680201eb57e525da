package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CShakeView;

final class ShakeItemClickListener implements View.OnClickListener
{
    private ShakeResultTask holder;
    
    ShakeItemClickListener(ShakeResultTask holder)
    {
	    this.holder = holder;
    }

	@Override
	public final void onClick(View v)
    {
        // Always dispatches the first action of the shake result. An empty action list throws
        // here.
        ActionDispatcher.dispatch(CShakeView.getActivity(this.holder.shakeView), CShakeView.getShakeResult(this.holder.shakeView).actions.get(0), null);
    }
}
