/*
 * Opens module pages, forms and action lists from the launcher against the stub server, and checks
 * how they render, route links and send their data. A native module page lays out blocks over a
 * bitmap background, and an HTML module page decides which URLs it handles itself. The form test
 * fills every kind of field, takes a photo, picks a file through FileListActivity and then reads
 * what the server stored. The helpers find a form field by name, tap a block, tap a choice by its
 * text and press a button of the latest alert; FormBranchesTest reuses several of them.
 */
package cn.zhui.client2965108;

import static cn.zhui.client2965108.ContentScreensTest.FILES;
import static cn.zhui.client2965108.ContentScreensTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2965108.view.ActionView;
import cn.zhui.client2965108.view.ModulePageView;
import unnamed.ActionItem;
import unnamed.FormField;

/** Module pages, forms, lists of actions and the file picker, each as the launcher opens it. */
public class FormScreensTest extends DetailTestCase {
	/** The field of the form under that name. */
	static View field(ActionView view, String name) {
		// Walks the form's fields in order and returns the view of the first one whose record name
		// matches; an unknown name fails the test with that name as the message.
		for (FormField field : ActionView.getFormFields(view)) {
			if (field.record.name.equals(name)) {
				return field.view;
			}
		}
		throw new AssertionError(name);
	}

	/** Opens the launcher's home page and taps the block with that label. */
	static BaseActivity openBlock(BaseActivity home, String label) throws Exception {
		// The page passed in is already open; this only taps the label and builds the screen that
		// the tap started.
		click(home, label);
		return opened(home);
	}

	ActionView form(String label) throws Exception {
		ActionView view = pageView(openBlock(openModule("店铺介绍"), label));
		waitFor(() -> ActionView.isLoaded(view));
		// Drains every activity started for a result while the form loaded, so later reads see
		// only what the test's own taps start.
		while (shadowOf(ActionView.getActivity(view)).getNextStartedActivityForResult() != null) {
			// what the launcher started
		}
		return view;
	}

	/** Taps the choice that shows the text. */
	static void check(View root, String text) {
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		// Taps the first view whose text contains the given text; if none matches, get(0) throws
		// IndexOutOfBoundsException.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** The newest alert's button of that kind, clicked. */
	static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
	}

	@Test
	public void nativeModulePageShowsItsBackgroundAndBlocks() throws Exception {
		BaseActivity activity = openModule("店铺介绍");
		ModulePageView view = pageView(activity);
		// A native page keeps its WebView hidden and lays out its blocks as views.
		assertEquals(View.GONE, ModulePageView.getWebView(view).getVisibility());
		assertTrue(texts(view).containsAll(java.util.Arrays.asList("新品速递", "在线留言", "店铺公告")));
		assertTrue(texts(activity.getWindow().getDecorView()).contains("店铺介绍"));
		// The background image arrives later, so the test waits until it is set as a
		// BitmapDrawable.
		waitFor(() -> ModulePageView.getContentLayout(view).getBackground() instanceof BitmapDrawable);
		ModulePageView.getContentLayout(view).getChildAt(0).performClick();
		// The first block starts a screen whose ActionItem has source id spring.
		assertEquals("spring", ((ActionItem) started(activity).getSerializableExtra("ActionItem")).sourceId);
	}

	@Test
	public void htmlModulePageRoutesItsLinks() throws Exception {
		BaseActivity activity = openBlock(openModule("店铺介绍"), "店铺公告");
		ModulePageView view = pageView(activity);
		WebView webView = ModulePageView.getWebView(view);
		assertTrue(html(webView).contains("五一期间正常发货"));
		// The markup is loaded with the stub server's address as base URL, so relative links
		// resolve against it.
		assertEquals("http://127.0.0.1:18080", shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// tel links are handled by starting an activity with that URI. Links to server files stay
		// in the WebView (false), and actiongroup links open an alert of more actions.
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:4000000000"));
		assertEquals("tel:4000000000", started(activity).getDataString());
		assertFalse(client.shouldOverrideUrlLoading(webView, FILES + "guide.html"));
		assertTrue(client.shouldOverrideUrlLoading(webView, "actiongroup:1"));
		assertEquals("更多操作", dialogText());
		// Once the page finishes, network images are unblocked and the loading flag is cleared.
		client.onPageFinished(webView, "");
		assertFalse(webView.getSettings().getBlockNetworkImage());
		assertFalse(ModulePageView.isLoading(view));
		// A download asks for confirmation first, and the positive button then opens the file's
		// address in another activity.
		shadowOf(webView).getDownloadListener().onDownloadStart(FILES + "intro.wav", "", "", "audio/wav", 16044);
		assertEquals("确定下载该文件吗？", dialogText());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(FILES + "intro.wav", started(activity).getDataString());
		// reload asks the server again
		server.data.getJSONArray("modulePages").getJSONObject(1).put("html", "<p>今日店休</p>");
		activity.loadCallback.onReload();
		waitFor(() -> html(webView).contains("今日店休"));
	}

	@Test
	public void formSendsEveryKindOfFieldAndTheServerKeepsThem() throws Exception {
		ActionView view = form("在线留言");
		BaseActivity activity = ActionView.getActivity(view);
		assertTrue(texts(activity.getWindow().getDecorView()).contains("在线留言"));
		((EditText) field(view, "Name")).setText("王五");
		((EditText) field(view, "Phone")).setText("13700137000");
		Spinner topic = (Spinner) field(view, "Topic");
		// Topic's options come from the server. It starts with two, and choosing the second
		// Category reloads them with 退换货 first.
		waitFor(() -> topic.getCount() == 2);
		((Spinner) field(view, "Category")).setSelection(1);
		waitFor(() -> "退换货".equals(String.valueOf(topic.getItemAtPosition(0))));
		// 优惠 is tapped once and 活动 twice, so only 优惠 ends up selected and is sent as sale,.
		check(view, "优惠");
		check(view, "活动");
		check(view, "活动");
		((EditText) field(view, "Content")).setText("衣服尺码偏小，想换大一号");

		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The camera photo lands in this file under the app's files folder; the test writes a 4x4
		// PNG there before delivering the result.
		File photo = new File(Environment.getExternalStorageDirectory(), "Android/data/cn.zhui.client2965108/files/camera.jpg");
		click(activity, "拍照");
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
		}
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, ActionView.getPhotoHolder(view).deleteButton.getVisibility());

		File folder = new File(Environment.getExternalStorageDirectory(), "docs");
		folder.mkdirs();
		Files.write(new File(folder, "size.txt").toPath(), "身高175".getBytes("UTF-8"));
		click(activity, "选择文件");
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The picker is started with isExtends set to true.
		assertTrue(pick.getBooleanExtra("isExtends", false));
		FileListActivity picker = Robolectric.buildActivity(FileListActivity.class, pick).setup().get();
		// The test taps the folder, lets the list refresh and then taps the file; that sets the
		// picker's result, which is handed back by hand.
		click(picker, "docs/");
		idle(0);
		click(picker, "size.txt");
		shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// With a file chosen, the file-select control is hidden.
		assertEquals(View.GONE, ActionView.getFileSelectView(view).getVisibility());

		click(activity, "提交");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertEquals("提交成功，这是第 1 条留言", dialogText());
		JSONObject kept = server.data.getJSONArray("forms").getJSONObject(0).getJSONArray("submissions").getJSONObject(0);
		assertEquals("王五", kept.getString("Name"));
		// Spinners send the option's value rather than its label.
		assertEquals("service", kept.getString("Category"));
		assertEquals("return", kept.getString("Topic"));
		assertEquals("sale,", kept.getString("Interests"));
		assertEquals("size.txt", kept.getJSONObject("Attachment").getString("file"));
		// 9 bytes is the UTF-8 length of 身高175: two characters of three bytes each and three
		// one-byte digits.
		assertEquals(9, kept.getJSONObject("Attachment").getInt("size"));
		// The stored photo size equals the length of the file the test wrote.
		assertEquals(photo.length(), kept.getJSONObject("Photo").getInt("size"));
		assertEquals("衣服尺码偏小，想换大一号", kept.getString("Content"));
	}

	@Test
	public void listRunsARowsActionAndShowsTheNewCount() throws Exception {
		ActionView view = form("活动报名");
		BaseActivity activity = ActionView.getActivity(view);
		assertTrue(texts(view).containsAll(java.util.Arrays.asList("春季新品发布会（已报名 0 人）", "会员日（已报名 0 人）")));
		click(activity, "报名");
		// Signing up for the first event raises its count from 0 to 1 once the list reloads.
		waitFor(() -> texts(view).contains("春季新品发布会（已报名 1 人）"));
		assertEquals("报名成功：春季新品发布会", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(texts(activity.getWindow().getDecorView()).contains("活动报名"));
	}
}
