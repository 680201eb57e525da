package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** The positive button of a download question: hands the address to the system to download. */
public final class DownloadOkListener implements DialogInterface.OnClickListener {
	private final String url;

	public DownloadOkListener(Object owner, String url) {
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((Dialog) dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
