/*
 * Runs on the media activity's handler and, while the player is playing, writes the position and
 * duration as text and moves the progress bar. When the player is paused or stopped, it changes
 * nothing.
 */
package unnamed;

import cn.zhui.client2965108.MediaPlayerActivity;

/**
 * Updates progress indicators.
 * 
 *
 */
final class ProgressUpdater implements Runnable {

    private ProgressTimerTask outer;

    ProgressUpdater(ProgressTimerTask timer) {
        this.outer = timer;
    }

    @Override
    public final void run() {
        if (MediaPlayerActivity.getMediaPlayer(outer.outer.activity)
                               .isPlaying()) {
            // The position is held as a float so the division below gives a fraction rather than
            // integer 0.
            final float pos =
                MediaPlayerActivity.getMediaPlayer(
                        outer.outer.activity).getCurrentPosition();
            final int max = MediaPlayerActivity.getMediaPlayer(
                    outer.outer.activity).getDuration();
            MediaPlayerActivity.getTimeText(outer.outer.activity).setText(
                    MediaPlayerActivity.formatTime((int) pos) + " / "
                    + MediaPlayerActivity.formatTime(max));
            // Scaled to the bar's maximum. Example: 30000 ms of 120000 ms with a max of 100 gives
            // 0.25 * 100 = 25.
            MediaPlayerActivity.getProgressBar(outer.outer.activity)
                .setProgress(
                    (int) (pos
                            / max
                            * MediaPlayerActivity.getProgressBar(
                                    outer.outer.activity).getMax()));
        }
    }
}
