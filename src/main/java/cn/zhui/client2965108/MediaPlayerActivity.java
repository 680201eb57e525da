/*
 * Plays one media address with MediaPlayer. onCreate binds the views and listeners, gives the
 * player the sourceId of the intent's ActionItem and prepares it asynchronously, and
 * MediaPlayerPreparedListener takes over when preparation ends. The surface callback hands the
 * display to the player once the surface exists. A single-thread scheduler and a main-thread
 * handler are handed out through static accessors, and onDestroy stops both before it releases the
 * player.
 */
package cn.zhui.client2965108;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CloseActivityClickListener;
import unnamed.MediaPlayerPreparedListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;

/**
 * Plays the media whose address is the action's sourceId: the picture on a surface, under it the
 * time and a seek bar that follow playback each second, play/pause and close.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {
	private final MediaPlayer player = new MediaPlayer();
	/**
	 * Stopped with shutdownNow in onDestroy, which interrupts a running task and drops the queued
	 * ones.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private View loading;
	private TextView title;
	private TextView time;
	private ImageView playPause;
	private SeekBar seekBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		loading = findViewById(R.id.mp_loading);
		title = (TextView) findViewById(R.id.mp_title);
		time = (TextView) findViewById(R.id.mp_time);
		playPause = (ImageView) findViewById(R.id.mp_play);
		seekBar = (SeekBar) findViewById(R.id.mp_seek);
		((SurfaceView) findViewById(R.id.mp_surface)).getHolder().addCallback(this);
		playPause.setOnClickListener(new PlayPauseClickListener(this));
		seekBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		findViewById(R.id.mp_close).setOnClickListener(new CloseActivityClickListener(this));
		player.setOnPreparedListener(new MediaPlayerPreparedListener(this));
		// Returning true marks the error as handled, so MediaPlayer does not go on to call its
		// completion listener.
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				ActionDispatcher.showError(MediaPlayerActivity.this, getString(R.string.media_error), null);
				return true;
			}
		});
		try {
			// A missing ActionItem extra throws NullPointerException here, which the catch below
			// turns into the same message as a playback error.
			player.setDataSource(((ActionItem) getIntent().getSerializableExtra("ActionItem")).sourceId);
			// prepareAsync returns at once; the player is ready only when the prepared listener is
			// called.
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			ActionDispatcher.showError(this, getString(R.string.media_error), null);
		}
	}

	@Override
	protected void onDestroy() {
		// The scheduler and the posted work are stopped first, so nothing they run reaches the
		// player after release().
		scheduler.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		player.release();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The player draws its picture only once it has this holder, and the holder is only usable
		// from this callback on.
		player.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/** Milliseconds as minutes and seconds, "01:05". */
	public static String formatTime(int ms) {
		// Minutes are not capped at 60 and the seconds are the remainder: 65000 ms gives 01:05 and
		// 3725000 ms gives 62:05.
		return String.format(Locale.ROOT, "%02d:%02d", ms / 60000, ms / 1000 % 60);
	}

	public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	/**
	 * Returns the same player as getMediaPlayer.
	 */
	public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loading;
	}

	public static TextView getTitleText(MediaPlayerActivity activity) {
		return activity.title;
	}

	public static TextView getTimeText(MediaPlayerActivity activity) {
		return activity.time;
	}

	public static ImageView getPlayPauseButton(MediaPlayerActivity activity) {
		return activity.playPause;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity) {
		return activity.seekBar;
	}
}
