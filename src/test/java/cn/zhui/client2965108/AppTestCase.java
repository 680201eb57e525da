package cn.zhui.client2965108;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2965108.view.BaseMenuBar;
import stubserver.StubServer;
import unnamed.HttpRequester;
import unnamed.UrlConfig;

/** Runs each test against a fresh stand-in server at the app's server address. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// each test has a server of its own: no connection is kept for the next one
		System.setProperty("http.keepAlive", "false");
		MyApplication.session = "";
		MyApplication.activityManager.clear();
		server = StubServer.start(serverPort());
	}

	/** Launches the launcher and waits until it shows the server's modules in its menu. */
	public static main launchMain() throws InterruptedException {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> BaseMenuBar.isMenuShown(activity.menuBar));
		return activity;
	}

	/** Signs in on the server as a password login would: the app's requests carry that user's token from then on. */
	public static void signIn(String user, String password) throws Exception {
		String answer = HttpRequester.request(null, "http://127.0.0.1:" + serverPort() + "/passport/UserLogin.json?u=" + user + "&p=" + password, 0, false, true);
		UrlConfig.loginString = new JSONObject(answer).getString("loginString");
	}

	/** The newest toast's text, once one shows. */
	public static String toast() throws InterruptedException {
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Scrolls the list to its end, as a finger would: its scroll listener sees the last row come in. */
	public static void scrollToEnd(AbsListView list) {
		AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		int total = list.getAdapter().getCount();
		listener.onScroll(list, 1, total - 1, total);
	}

	/** How many threads of executors' own pools are alive: a pool made per task and never shut down leaves its threads. */
	public static long poolThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
	}

	/** The screen that the last click on from started, opened with the intent it was given. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the row or button that shows the text. */
	public static void click(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null && activity instanceof BaseActivity) {
			view = menuEntry((BaseActivity) activity, text);
		}
		if (view == null) {
			throw new AssertionError("nothing shows " + text);
		}
		while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (view.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			if (!view.hasOnClickListeners()) {
				list.performItemClick(view, position, position);
				return;
			}
		}
		view.performClick();
	}

	/** The entry of the screen's menu that shows the text, the menu scrolled until it shows. */
	private static View menuEntry(BaseActivity activity, String text) {
		GridView grid = (GridView) activity.menuBar.getChildAt(0);
		for (int first = 0; first < grid.getCount(); first += grid.getNumColumns()) {
			grid.setSelection(first);
			grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
			grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
			View found = find(grid, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	protected static int serverPort() {
		return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** The message or title of the newest dialog, once one shows. */
	public static String dialogText() throws InterruptedException {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		CharSequence message = shadowOf(dialog).getMessage();
		return String.valueOf(message != null && message.length() > 0 ? message : shadowOf(dialog).getTitle());
	}

	/** Every text shown under the view, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
