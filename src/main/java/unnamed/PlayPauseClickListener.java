/*
 * Play/pause button listener that toggles the activity's MediaPlayer and sets the button image to
 * the action the next click will perform.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.MediaPlayerActivity;
import cn.zhui.client2965108.R;

/**
 * Listener for the play/pause button.
 * 
 *
 */
public final class PlayPauseClickListener implements View.OnClickListener {

    private MediaPlayerActivity activity;

    /**
     * Constructor.
     * 
     * @param activity container
     */
    public PlayPauseClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // While playing, the button switches to the play icon and playback pauses. Otherwise it
        // shows the pause icon and playback starts, or resumes from the paused position.
        if (MediaPlayerActivity.getMediaPlayer(activity).isPlaying()) {
            MediaPlayerActivity.getPlayPauseButton(activity)
                               .setImageResource(
                                     R.drawable.ic_action_play);
            MediaPlayerActivity.getMediaPlayer(activity).pause();
        } else {
            MediaPlayerActivity.getPlayPauseButton(activity)
                               .setImageResource(
                                     R.drawable.ic_action_pause);
            MediaPlayerActivity.getMediaPlayer(activity).start();
        }
    }

}
