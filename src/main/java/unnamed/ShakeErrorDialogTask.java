package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2965108.view.CShakeView;

/**
 * Shows the shake failure message with only a negative button.
 */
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
	    // Failures while building the dialog are printed and swallowed.
	    try
		{
    		(new AlertDialog.Builder(CShakeView.getActivity(this.view)))
    				.setIcon(0x7f0200a8)
    	            .setTitle(0x7f070028)
    	            .setMessage(0x7f0700df)
    	            .setNegativeButton(0x7f070029, new ShakeErrorExitListener(this)).show();
    	} 
		catch(Exception exception) 
		{
    		exception.printStackTrace();
    	}
	}
}
