/*
 * Prepared callback for MediaPlayerActivity: once the media is ready, it swaps the loading view
 * for the time text, sets the title, starts playback and schedules ProgressTimerTask every second
 * after a one-second delay.
 */
package unnamed;

import android.media.MediaPlayer;
import android.text.format.DateUtils;
import android.view.View;

import cn.zhui.client2965108.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

/**
 * Listener for the media player.
 * 
 *
 */
public final class MediaPlayerPreparedListener
        implements MediaPlayer.OnPreparedListener {

    /**
     * Package-visible so ProgressTimerTask and ProgressUpdater can reach the activity.
     */
    final MediaPlayerActivity activity;

    /**
     * Constructor.
     * 
     * @param activity container
     */
    public MediaPlayerPreparedListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onPrepared(final MediaPlayer mp) {
        MediaPlayerActivity.getLoadingView(activity)
                           .setVisibility(View.GONE);
        MediaPlayerActivity.getTimeText(activity).setVisibility(View.VISIBLE);
        // The title text is fixed to "film" whatever the media is.
        MediaPlayerActivity.getTitleText(activity).setText("film");
        mp.start();
        // Each prepare call schedules one more repeating task on the same scheduler.
        MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(
                new ProgressTimerTask(this), DateUtils.SECOND_IN_MILLIS,
                DateUtils.SECOND_IN_MILLIS, TimeUnit.MILLISECONDS);
    }

}
