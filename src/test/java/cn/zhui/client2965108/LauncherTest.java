/*
 * Tests the launcher screen: its module menu, a module tap through the dispatcher, the network
 * error when the server is down, and exit. Each test except the server-down one opens the screen
 * with launchMain; the stub server's modules list sets what the menu holds.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LauncherTest extends AppTestCase {

	@Test
	public void launcherShowsTheServersModulesInTheMenu() throws Exception {
		main activity = launchMain();
		// The grid has one cell per server module plus 4 fixed cells, so 5 modules give 9 cells.
		assertTrue(texts(activity.menuBar).containsAll(Arrays.asList("新闻中心", "天气", "手机登录")));
		// each module of the server, then home, switch, exit and settings
		assertEquals(server.data.getJSONArray("modules").length() + 4, ((GridView) activity.menuBar.getChildAt(0)).getCount());
	}

	@Test
	public void moduleTapGoesThroughTheDispatcher() throws Exception {
		main activity = launchMain();
		click(activity, "天气");
		Intent opened = shadowOf(activity).getNextStartedActivity();
		// The weather module opens its page in a browser view intent.
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://127.0.0.1:18080/files/weather.html", opened.getDataString());
	}

	@Test
	public void serverDownShowsTheNetworkError() throws Exception {
		server.stop();
		server = null;
		// The server is stopped before the activity is set up, so its first load fails.
		Robolectric.buildActivity(main.class).setup();
		assertEquals("网络连接失败，请检查网络", dialogText());
	}

	@Test
	public void exitAsksThenClosesEveryScreen() throws Exception {
		main activity = launchMain();
		// a row that showed a module's downloaded icon keeps none of it as 退出
		GridView grid = (GridView) activity.menuBar.getChildAt(0);
		// Row 1 is a module whose icon downloads; the wait makes sure a drawable is set before the
		// row is reused.
		View row = grid.getAdapter().getView(1, null, grid);
		ImageView icon = (ImageView) row.findViewById(R.id.menu_image);
		waitFor(() -> icon.getDrawable() != null);
		// Reusing that row for position count-2, the exit cell, must clear the old icon; with 5
		// modules that is index 7.
		grid.getAdapter().getView(grid.getCount() - 2, row, grid);
		assertNull(icon.getDrawable());
		click(activity, "退出");
		assertEquals("确定要退出吗？", dialogText());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(activity::isFinishing);
	}
}
