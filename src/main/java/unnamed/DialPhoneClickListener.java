/*
 * Opens the dialer with the current card's phone number. The click reaches the activity through
 * the update runnable.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client2965108.MapCardActivity;

final class DialPhoneClickListener implements View.OnClickListener {
	private MapCardUpdateRunnable updater;
	DialPhoneClickListener(final MapCardUpdateRunnable updater){
		this.updater = updater;
	}

	@Override
	public void onClick(final View view) {
		Uri uri = Uri
				.parse("tel:"
						+ MapCardActivity.getCard(updater.activity).phone);
		// ACTION_DIAL only fills the number into the dialer; the user still has to place the call.
		Intent intent = new Intent(
				Intent.ACTION_DIAL, uri);
		updater.activity.startActivity(intent);
	}
}
