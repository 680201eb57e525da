/*
 * Shows a shake failure alert on the thread it is posted to, with one OK button handled by
 * ShakeErrorExitListener. If building or showing the alert throws, only the trace is printed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CShakeView;

public final class ShakeErrorDialogTask implements Runnable
{
    private CShakeView view;
    
	public ShakeErrorDialogTask(CShakeView view)
	{
	    this.view = view;
	}
	
	@Override
	public final void run()
	{
	    try
		{
    		(new AlertDialog.Builder(CShakeView.getActivity(this.view)))
    				.setIcon(R.drawable.ic_launcher)
    	            .setTitle(R.string.app_name)
    	            .setMessage(R.string.shake_failed)
    	            .setNegativeButton(R.string.ok, new ShakeErrorExitListener(this)).show();
    	} 
		catch(Exception exception) 
		{
    		exception.printStackTrace();
    	}
	}
}
