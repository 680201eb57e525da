package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.zhui.client2965108.view.BaseMenuBar;

public class LauncherTest extends AppTestCase {

	private main launch() throws Exception {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		main activity = controller.get();
		waitFor(() -> BaseMenuBar.isMenuShown(activity.menuBar));
		return activity;
	}

	private static View menuRow(main activity, String label) {
		GridView grid = (GridView) activity.menuBar.getChildAt(0);
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (texts(grid.getChildAt(i)).contains(label)) {
				return grid.getChildAt(i);
			}
		}
		throw new AssertionError("no menu row " + label);
	}

	@Test
	public void launcherShowsTheServersModulesInTheMenu() throws Exception {
		main activity = launch();
		assertTrue(texts(activity.menuBar).containsAll(java.util.Arrays.asList("新闻中心", "天气", "首页", "切换", "退出", "设置")));
	}

	@Test
	public void moduleTapGoesThroughTheDispatcher() throws Exception {
		main activity = launch();
		menuRow(activity, "天气").performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://127.0.0.1:18080/files/weather.html", opened.getDataString());
	}

	@Test
	public void serverDownShowsTheNetworkError() throws Exception {
		server.stop();
		server = null;
		Robolectric.buildActivity(main.class).setup();
		assertEquals("网络连接失败，请检查网络", dialogText());
	}

	@Test
	public void exitAsksThenClosesEveryScreen() throws Exception {
		main activity = launch();
		menuRow(activity, "退出").performClick();
		assertEquals("确定要退出吗？", dialogText());
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(activity::isFinishing);
	}
}
