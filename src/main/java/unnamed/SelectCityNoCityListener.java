package unnamed;

import android.content.DialogInterface;

/** The button of the dialog that a region has no regions under it: closes it, leaving the level as it is. */
final class SelectCityNoCityListener implements DialogInterface.OnClickListener {
	SelectCityNoCityListener(SelectCityLoadTask task) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
