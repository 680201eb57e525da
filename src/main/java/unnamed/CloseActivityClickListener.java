/*
 * Finishes the media player activity on any click of the view it is attached to, closing that
 * screen.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.MediaPlayerActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
	private MediaPlayerActivity activity;
	public CloseActivityClickListener(final MediaPlayerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
