package cn.zhui.client2965108.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.CShakeHelper;
import unnamed.DestroyCallback;
import unnamed.ResponseStatus;
import unnamed.ShakeErrorDialogTask;
import unnamed.ShakeResultTask;

/**
 * Shake the phone to win something: the accelerometer tells a shake, the server what it won (the
 * message of its status) and how to open it (its first action), which a tap on the win does.
 */
public class CShakeView extends LinearLayout implements DestroyCallback {
	/** Listens to the accelerometer while started; a jolt of more than 2.5 g, a second after the last, is a shake. */
	public static final class ShakeDetector implements SensorEventListener {
		private final CShakeView view;
		private final SensorManager sensors;
		private long lastShake;

		ShakeDetector(CShakeView view) {
			this.view = view;
			sensors = (SensorManager) view.getContext().getSystemService(Context.SENSOR_SERVICE);
		}

		public void start() {
			sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
		}

		void stop() {
			sensors.unregisterListener(this);
		}

		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0], y = event.values[1], z = event.values[2];
			long now = System.currentTimeMillis();
			if (Math.sqrt(x * x + y * y + z * z) > 2.5 * SensorManager.GRAVITY_EARTH && now - lastShake > 1000) {
				lastShake = now;
				view.onShake();
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	}

	private final BaseActivity activity;
	private final ActionItem item;
	private final Handler handler = new Handler();
	private final ShakeDetector detector;
	private final TextView resultView;
	private ResponseStatus result;
	private boolean asking;

	public CShakeView(BaseActivity activity, ActionItem item) {
		super(activity);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		this.activity = activity;
		this.item = item;
		TextView hint = new TextView(activity);
		hint.setText(R.string.shake_hint);
		addView(hint);
		resultView = new TextView(activity);
		resultView.setTextColor(getResources().getColor(R.color.link_text));
		resultView.setPadding(0, 48, 0, 48);
		resultView.setVisibility(GONE);
		addView(resultView);
		detector = new ShakeDetector(this);
		new CShakeHelper(this).start();
		activity.destroyCallback = this;
	}

	/** Asks the server what the shake won, unless it is still answering the last one. */
	void onShake() {
		if (asking) {
			return;
		}
		asking = true;
		new Thread(new Runnable() {
			public void run() {
				Runnable next;
				try {
					result = Api.shake(activity, item);
					next = result.success ? new ShakeResultTask(CShakeView.this) : new ShakeErrorDialogTask(CShakeView.this);
				} catch (Exception e) {
					next = new ShakeErrorDialogTask(CShakeView.this);
				}
				handler.post(next);
				asking = false;
			}
		}).start();
	}

	public void onDestroy() {
		detector.stop();
	}

	/** Shows the win; a tap on it goes to that listener. */
	public static void showResult(CShakeView view, View.OnClickListener listener) {
		view.resultView.setText(view.result.message);
		view.resultView.setVisibility(VISIBLE);
		view.resultView.setOnClickListener(listener);
	}

	public static BaseActivity getActivity(CShakeView view) {
		return view.activity;
	}

	public static ShakeDetector getShakeDetector(CShakeView view) {
		return view.detector;
	}

	public static ResponseStatus getShakeResult(CShakeView view) {
		return view.result;
	}
}
