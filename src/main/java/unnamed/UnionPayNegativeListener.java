package unnamed;

import android.content.DialogInterface;

/** The UnionPay plugin dialog's cancel: closes it. */
public final class UnionPayNegativeListener implements DialogInterface.OnClickListener {
	UnionPayNegativeListener(PayAsyncTask task) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
