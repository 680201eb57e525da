package unnamed;

import android.content.DialogInterface;

/** The negative button of a question (to download, to exit): nothing is done. */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	public DownloadCancelListener(Object owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
