/*
 * Runnable that builds and shows a prepared AlertDialog, so the dialog can appear from a posted
 * task; the owner argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2965108.view.ContentShowView;

public final class DialogShowTask implements Runnable {

	private AlertDialog.Builder builder;
	
	public DialogShowTask(ContentShowView owner, AlertDialog.Builder _builder)
	{
		builder = _builder;
	}
	
	@Override
	public final void run() {
		builder.create().show();
	}

}
