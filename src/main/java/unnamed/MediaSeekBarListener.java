/*
 * Seeks the media player when the user drags the seek bar.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client2965108.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private MediaPlayerActivity activity;
	public MediaSeekBarListener(final MediaPlayerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags cause a seek. The target is progress/max times the duration; for
		// example, progress 25 of max 100 on a 200000 ms track seeks to 50000 ms.
		if (fromUser) {
			// Multiplying by 1.0 makes the division floating point, so it does not truncate to 0.
			MediaPlayerActivity.getPlayer(activity).seekTo(
					(int) ((progress * 1.0) / seekBar.getMax() * MediaPlayerActivity.getPlayer(activity).getDuration()));
			seekBar.setProgress(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
