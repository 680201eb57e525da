package unnamed;

import android.content.DialogInterface;

/** The button of the city picker's error dialog: closes it, leaving the level as it is. */
final class SelectCityErrorListener implements DialogInterface.OnClickListener {
	SelectCityErrorListener(SelectCityLoadTask task) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
