/*
 * Covers the rules that module pages, action forms, action lists and the file picker rest on.
 * These include status and error alerts with their retry and exit items, pages and forms placed
 * into a given container instead of a new screen, required fields, photo and file choices that can
 * be cleared, and the 140-character comment limit. They also include multi-choice values, form
 * state that survives recreation, a result that arrives before the form exists, and moving between
 * folders. Each test opens a screen through the launcher or builds a bare BaseActivity host. It
 * then edits the stub server's data in place so the next load fails or succeeds, and reads the
 * resulting dialogs through Robolectric shadows. field, openBlock and check come from
 * FormScreensTest, and idle comes from ContentScreensTest.
 */
package cn.zhui.client2965108;

import static cn.zhui.client2965108.ContentScreensTest.idle;
import static cn.zhui.client2965108.FormScreensTest.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import cn.zhui.client2965108.component.LayoutRelative;
import cn.zhui.client2965108.view.ActionView;
import cn.zhui.client2965108.view.ModulePageView;
import unnamed.ActionDispatcher;
import unnamed.ActionExecuteTask;
import unnamed.ActionItem;
import unnamed.CommentInputView;
import unnamed.ModulePageOpenTask;

/** The rules that module pages, forms, lists and the file picker rest on. */
public class FormBranchesTest extends DetailTestCase {
	/**
	 * Builds a minimal ActionItem for the dispatcher and the task constructors; zid is set to 8 on
	 * every item built here.
	 */
	private static ActionItem action(int type, String pageUrl, int actionId) {
		ActionItem item = new ActionItem();
		item.type = type;
		item.pageUrl = pageUrl;
		item.zid = 8;
		item.actionId = actionId;
		return item;
	}

	@Test
	public void failedModulePagesOfferTheirActionsRetryAndExit() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// A module page whose pageUrl is closed comes back as closed: the alert's title carries
		// the status and its one item is the action offered with it.
		ActionDispatcher.dispatch(host, action(ActionDispatcher.MODULE_PAGE, "closed", 0), null);
		AlertDialog closed = newDialog(null);
		assertArrayEquals(new CharSequence[] { "去新版首页" }, shadowOf(closed).getItems());
		assertEquals("该页面已关闭", shadowOf(closed).getTitle().toString());
		closed.dismiss();

		BaseActivity activity = FormScreensTest.openBlock(openModule("店铺介绍"), "店铺公告");
		ModulePageView view = pageView(activity);
		// Marking the second module page closed makes the next reload fail the same way, but here
		// the only item is retry.
		server.data.getJSONArray("modulePages").getJSONObject(1).put("closed", true);
		activity.loadCallback.onReload();
		AlertDialog status = newDialog(null);
		assertArrayEquals(new CharSequence[] { "重试" }, shadowOf(status).getItems());
		server.data.getJSONArray("modulePages").getJSONObject(1).put("closed", false).put("html", "<p>恢复营业</p>");
		// The html is changed before retry is tapped, so new text proves the retry asked the
		// server again.
		shadowOf(status).clickOnItem(0);
		waitFor(() -> html(ModulePageView.getWebView(view)).contains("恢复营业"));

		// onPageFinished is called by hand to end the current load before the next reload.
		shadowOf(ModulePageView.getWebView(view)).getWebViewClient().onPageFinished(ModulePageView.getWebView(view), "");
		server.stop();
		server = null;
		activity.loadCallback.onReload();
		// A failed connection raises a different alert from the status one, with a positive retry
		// and a negative button that closes the screen.
		AlertDialog error = newDialog(status);
		assertEquals("重试", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// idle(0) lets queued work run before the finishing check.
		idle(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void embeddedModulePageAndFormGoIntoTheContainer() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// A LayoutRelative in the host body serves as the container that both tasks fill instead
		// of starting screens.
		LayoutRelative container = new LayoutRelative(host);
		host.body.addView(container);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
		new ModulePageOpenTask(host, action(ActionDispatcher.MODULE_PAGE, "home", 0), "", -1, null, container, params).execute();
		waitFor(() -> container.getChildCount() == 1);
		assertTrue(texts(container.getChildAt(0)).contains("新品速递"));
		new ActionExecuteTask(host, action(ActionDispatcher.ACTION_FORM, "", 2), "", 0, -1, null, container, params).execute();
		// The form goes in as the second child, and the wait also needs it loaded before its text
		// is read.
		waitFor(() -> container.getChildCount() == 2 && ActionView.isLoaded((ActionView) container.getChildAt(1)));
		assertTrue(texts(container.getChildAt(1)).contains("会员日（已报名 0 人）"));
		// Neither task started an activity.
		assertTrue(shadowOf(host).peekNextStartedActivity() == null);
		// Dispatching form 9 as a new screen raises the offline alert instead.
		ActionDispatcher.dispatch(host, action(ActionDispatcher.ACTION_FORM, "", 9), null);
		assertEquals("该页面已下线", dialogText());
	}

	@Test
	public void formChecksRequiredFieldsClearsPhotoAndFileAndLimitsTheComment() throws Exception {
		ActionView view = pageView(FormScreensTest.openBlock(openModule("店铺介绍"), "在线留言"));
		waitFor(() -> ActionView.isLoaded(view));
		BaseActivity activity = ActionView.getActivity(view);
		click(activity, "提交");
		// Submitting an empty form stops at the first required field, Name.
		assertEquals("请填写姓名", dialogText());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(activity, "拍照");
		// The refusal puts the storage state, here removed, into its message.
		assertEquals("无法使用存储卡，不能拍照：removed", dialogText());
		// Results are handed to the view directly. Code 1 followed by delete leaves the delete
		// button hidden. Code 3 with a file Uri fills the selected-file view, and tapping that
		// view brings back the chooser.
		view.onActivityResult(1, Activity.RESULT_OK, null);
		ActionView.getPhotoHolder(view).deleteButton.performClick();
		assertEquals(View.GONE, ActionView.getPhotoHolder(view).deleteButton.getVisibility());
		view.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/a.txt"))));
		ActionView.getSelectedFileView(view).performClick();
		assertEquals(View.VISIBLE, ActionView.getFileSelectView(view).getVisibility());
		assertEquals(View.GONE, ActionView.getSelectedFileView(view).getVisibility());

		EditText content = (EditText) field(view, "Content");
		TextView counter = ((CommentInputView) content.getParent()).counter;
		// 139 characters show 139/140. Appending two more is cut at 140, the cursor stays at the
		// end, and the counter turns red.
		content.setText("好".repeat(139));
		assertEquals("139/140", counter.getText().toString());
		content.append("好好");
		assertEquals(140, content.length());
		assertEquals(140, content.getSelectionEnd());
		assertEquals(Color.RED, counter.getCurrentTextColor());
	}

	@Test
	public void severalChoicesKeepAValueThatHoldsAnother() throws Exception {
		// The third option of the fifth field now has the value presale, which contains sale.
		// Checking 活动 then 优惠 gives presale,sale, and unchecking 优惠 must take out only sale,
		// leaving presale, whole.
		server.data.getJSONArray("forms").getJSONObject(0).getJSONArray("fields").getJSONObject(4).getJSONArray("options").getJSONObject(2).put("value", "presale");
		ActionView view = pageView(FormScreensTest.openBlock(openModule("店铺介绍"), "在线留言"));
		waitFor(() -> ActionView.isLoaded(view));
		FormScreensTest.check(view, "活动");
		FormScreensTest.check(view, "优惠");
		assertEquals("presale,sale,", ActionView.getSelections(view).get(0).second);
		FormScreensTest.check(view, "优惠");
		assertEquals("presale,", ActionView.getSelections(view).get(0).second);
	}

	@Test
	public void formStateComesBackAndAnEarlyResultWaitsForTheForm() throws Exception {
		ActionView view = pageView(FormScreensTest.openBlock(openModule("店铺介绍"), "在线留言"));
		waitFor(() -> ActionView.isLoaded(view));
		BaseActivity activity = ActionView.getActivity(view);
		((EditText) field(view, "Name")).setText("赵六");
		((Spinner) field(view, "Category")).setSelection(1);
		Bundle state = new Bundle();
		// The activity's save-state callback writes the form's values into the bundle, as the
		// system would before recreation.
		activity.saveStateCallback.onSaveInstanceState(state);

		ActivityController<BaseActivity> again = Robolectric.buildActivity(BaseActivity.class, activity.getIntent()).create(state);
		// The file result reaches the new activity after create but before start, while its form
		// has not loaded yet. It must be held and applied once the form is built, so the selected
		// file shows.
		again.get().onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/b.txt"))));
		again.start().resume().visible();
		ActionView restored = pageView(again.get());
		waitFor(() -> ActionView.isLoaded(restored));
		assertEquals("赵六", ((EditText) field(restored, "Name")).getText().toString());
		assertEquals(1, ((Spinner) field(restored, "Category")).getSelectedItemPosition());
		assertEquals(View.VISIBLE, ActionView.getSelectedFileView(restored).getVisibility());
	}

	@Test
	public void listStatusDialogRetriesOrCloses() throws Exception {
		ActionView view = pageView(FormScreensTest.openBlock(openModule("店铺介绍"), "活动报名"));
		waitFor(() -> ActionView.isLoaded(view));
		// Removing the list form from the server makes the next load-more fail with an offline
		// status.
		Object list = server.data.getJSONArray("forms").remove(1);
		// The load-more runnable runs on a separate thread here, and the status alert still
		// appears.
		new Thread(ActionView.getLoadMoreRunnable(view)).start();
		AlertDialog status = newDialog(null);
		assertEquals("该页面已下线", shadowOf(status).getTitle().toString());
		assertArrayEquals(new CharSequence[] { "重试", "关闭" }, shadowOf(status).getItems());
		server.data.getJSONArray("forms").put(list);
		// Retry, after the list is put back, loads it again and closes the loading dialog.
		shadowOf(status).clickOnItem(0);
		waitFor(() -> !ActionView.getLoadingDialog(view).isShowing() && texts(view).contains("会员日（已报名 0 人）"));
		server.data.getJSONArray("forms").remove(1);
		new Thread(ActionView.getLoadMoreRunnable(view)).start();
		// The second item, close, finishes the activity.
		shadowOf(newDialog(status)).clickOnItem(1);
		assertTrue(ActionView.getActivity(view).isFinishing());
	}

	@Test
	public void filePickerListsFoldersFirstAndGoesUp() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		// A folder zz and a file a.txt exist, and the folder is listed first even though zz sorts
		// after a.txt by name.
		new File(root, "zz").mkdirs();
		new File(root, "zz/inner").mkdirs();
		new File(root, "a.txt").createNewFile();
		FileListActivity picker = Robolectric.buildActivity(FileListActivity.class).setup().get();
		assertTrue(texts(picker.getWindow().getDecorView()).indexOf("zz/") < texts(picker.getWindow().getDecorView()).indexOf("a.txt"));
		click(picker, "zz/");
		idle(0);
		// Inside zz the list holds only .. and the subfolder; folders carry a trailing slash.
		assertEquals("[.., inner/]", texts(picker.getWindow().getDecorView()).toString());
		click(picker, "..");
		idle(0);
		assertTrue(texts(picker.getWindow().getDecorView()).contains("a.txt"));
	}
}
