/*
 * Scheduled every second by MediaPlayerPreparedListener; each run posts a new ProgressUpdater to
 * the activity's handler, so UI updates happen on the handler's thread.
 */
package unnamed;

import cn.zhui.client2965108.MediaPlayerActivity;

/**
 * Progress timer for playback.
 * 
 *
 */
final class ProgressTimerTask implements Runnable {

    final MediaPlayerPreparedListener outer;

    ProgressTimerTask(MediaPlayerPreparedListener listener) {
        this.outer = listener;
    }

    @Override
    public final void run() {
        MediaPlayerActivity.getHandler(outer.activity).post(
                new ProgressUpdater(this));
    }

}
