/*
 * Drives an order's evaluation screen against the stub server. It is opened from its row in my
 * orders, from the order's detail, or directly through ActionDispatcher. The tests fill in the
 * text, add pictures through the album picker and the camera, and post both through the comment
 * API and the plain form. Checks look at the screen (remaining-character text, toasts, alerts,
 * result codes) and at what the server stored in its orders data, which order reads back. The last
 * test stops the server and clears the field to reach the error path.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2965108.view.WeShopEvaluationView;
import cn.zhui.client2965108.view.WeShopMyOrderView;
import cn.zhui.client2965108.view.WeShopOrderDetailPage;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AlbumPhoto;
import unnamed.CoverInfo;

/** An order's evaluation, from its row in my orders or its detail: text, pictures, both ways of posting. */
public class EvaluationTest extends OrderTestCase {

	/**
	 * Scans the server's orders for the entry with that id. The loop has no bound, so an id that
	 * is absent ends with the JSONException that getJSONObject throws once the index passes the
	 * end.
	 */
	private JSONObject order(int id) throws Exception {
		for (int i = 0;; i++) {
			if (server.data.getJSONArray("orders").getJSONObject(i).getInt("id") == id) {
				return server.data.getJSONArray("orders").getJSONObject(i);
			}
		}
	}

	/** Opens the evaluation of an order through the dispatcher, as its action would. */
	private BaseActivity evaluate(BaseActivity from, String order, boolean useApi) throws Exception {
		// Builds the same item that an order's evaluate action carries: the order id goes in an
		// OID= parameter, and useApi picks which of the two posting paths the screen uses.
		ActionItem item = new ActionItem();
		item.type = ActionDispatcher.EVALUATE;
		item.actionParam = "OID=" + order;
		item.useApi = useApi;
		ActionDispatcher.dispatch(from, item, null);
		return opened(from);
	}

	@Test
	public void evaluationWithAPictureFinishesTheOrderAndTheListLoadsAgain() throws Exception {
		// A small file starting with PNG signature bytes goes into DCIM/Camera so that the picker
		// finds one existing photo; it is deleted at the end.
		File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		album.mkdirs();
		File photo = new File(album, "p1.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4 });
		}
		BaseActivity orders = open("我的订单");
		ListView list = WeShopMyOrderView.getListView(pageView(orders));
		// Waits for three order rows before tapping a row's button.
		waitForRows(list, 3);
		click(orders, "评价");
		BaseActivity activity = opened(orders);
		WeShopEvaluationView view = pageView(activity);
		// An empty input leaves all 140 characters; two typed characters leave 138, as the next
		// test shows.
		assertEquals("还可以输入140字", WeShopEvaluationView.getRemainingText(view).getText().toString());
		click(activity, "＋ 添加图片");
		Intent picker = started(activity);
		assertEquals(200007, actionOf(picker).type);
		// The CoverInfo extra lists the album's photos, and the first of them is the file written
		// above.
		assertEquals(photo.getPath(), ((CoverInfo) picker.getSerializableExtra("CoverInfo")).paths.get(0));
		// the picker takes a photo with the camera and hands back its photos and its extra entry
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BaseActivity pickerScreen = Robolectric.buildActivity(BaseActivity.class, picker).setup().get();
		click(pickerScreen, "拍照");
		ShadowActivity.IntentForResult camera = shadowOf(pickerScreen).getNextStartedActivityForResult();
		// The camera intent's output extra is a file Uri, and writing bytes there does the
		// camera's part before the result is delivered.
		try (FileOutputStream out = new FileOutputStream(((Uri) camera.intent.getParcelableExtra("output")).getPath())) {
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 5, 6, 7, 8 });
		}
		shadowOf(pickerScreen).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// After the shot, the picker's header counts one picture out of nine.
		waitFor(() -> texts(pickerScreen.getWindow().getDecorView()).contains("1/9"));
		click(pickerScreen, "完成");
		ArrayList<AlbumPhoto> picked = shadowOf(pickerScreen).getResultIntent().getParcelableArrayListExtra("SelectedPics");
		assertEquals(2, picked.size());
		// Pool threads are counted before the upload so the check after it compares like with
		// like.
		long pools = poolThreads();
		// The picker's result is handed by hand to the evaluation activity, as the system would
		// do; the picture grid then shows and the upload begins.
		activity.onActivityResult(60234, shadowOf(pickerScreen).getResultCode(), shadowOf(pickerScreen).getResultIntent());
		assertEquals(View.VISIBLE, WeShopEvaluationView.getPicGridView(view).getVisibility());
		// The form refuses to submit until uploads are done, as the next test's toast shows, so
		// the test waits for 100 percent.
		waitFor(() -> WeShopEvaluationView.getPicAdapter(view).getPicItem(0).uploadProgress == 100);
		// the upload leaves no pool's thread behind
		assertEquals(pools, poolThreads());
		click(activity, "提交评价");
		waitFor(activity::isFinishing);
		assertEquals(60235, shadowOf(activity).getResultCode());
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// The server stored the text under order 2, together with picture id 1.
		JSONObject evaluation = order(2).getJSONArray("evaluations").getJSONObject(0);
		assertEquals("晒图", evaluation.getString("text"));
		assertEquals(1, evaluation.getJSONArray("pics").getInt(0));
		// Passing the evaluation's finishing codes to the orders screen makes its list load again.
		orders.onActivityResult(60234, 60235, null);
		// the list is laid out anew, moved as the screen shows again, before the reload is in
		list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1);
		// Still three orders, and the second row now reads as finished.
		waitFor(() -> WeShopMyOrderView.getOrders(pageView(orders)).size() == 3 && row(list, 1).get(0).equals("订单 2 · 已完成"));
		photo.delete();
	}

	@Test
	public void textCountsDownAndAnUnreadyFormOrNoAlbumIsRefused() throws Exception {
		// Opened straight through the dispatcher for order 2, using the plain form path.
		BaseActivity activity = evaluate(launchSignedIn(), "2", false);
		WeShopEvaluationView view = pageView(activity);
		click(activity, "提交评价");
		// Empty text alone is enough for the refusal toast.
		assertEquals("请填写评价内容，并等图片上传完成", ShadowToast.getTextOfLatestToast());
		WeShopEvaluationView.getInputEdit(view).setText("很好");
		assertEquals("还可以输入138字", WeShopEvaluationView.getRemainingText(view).getText().toString());
		click(activity, "＋ 添加图片");
		// Because the first test deleted its photo, storage holds no pictures here, and the add
		// button shows an alert instead of starting the picker.
		assertEquals("手机里没有找到图片", dialogText());
	}

	private main launchSignedIn() throws Exception {
		// Signs in before main starts, so the screens opened from it act for that user.
		signIn("zhangsan", "123456");
		return launchMain();
	}

	@Test
	public void bothWaysOfPostingShowTheServersRefusalAndErrors() throws Exception {
		main launcher = launchSignedIn();
		// through the comment API: result 222
		BaseActivity activity = evaluate(launcher, "2", true);
		WeShopEvaluationView.getInputEdit(pageView(activity)).setText("不错");
		click(activity, "提交评价");
		waitFor(activity::isFinishing);
		assertEquals(222, shadowOf(activity).getResultCode());
		// The API path stored the text as order 2's first evaluation.
		assertEquals("不错", order(2).getJSONArray("evaluations").getJSONObject(0).getString("text"));
		// order 3 is not received yet: both ways show the server's refusal
		for (boolean useApi : new boolean[] { true, false }) {
			// The latest alert is remembered before each round so that newDialog waits for the one
			// this round raises.
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			activity = evaluate(launcher, "3", useApi);
			WeShopEvaluationView.getInputEdit(pageView(activity)).setText("不错");
			click(activity, "提交评价");
			assertEquals("该订单不能评价", shadowOf(newDialog(shown)).getMessage().toString());
		}
		// With the server gone, posting again from the last form (the plain path) ends in an alert
		// with a non-empty message.
		server.stop();
		server = null;
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		click(activity, "提交评价");
		assertTrue(shadowOf(newDialog(shown)).getMessage().length() > 0);
	}

	@Test
	public void detailLoadsAgainWhenItsEvaluationIsDone() throws Exception {
		main launcher = launchSignedIn();
		// Opens order 2's detail directly, with the order id in sourceId.
		ActionItem item = new ActionItem();
		item.type = ActionDispatcher.ORDER_DETAIL;
		item.sourceId = "2";
		ActionDispatcher.dispatch(launcher, item, null);
		BaseActivity detail = opened(launcher);
		WeShopOrderDetailPage page = pageView(detail);
		waitFor(() -> WeShopOrderDetailPage.getDetail(page) != null && texts(page).contains("评价"));
		click(detail, "评价");
		Intent evaluate = started(detail);
		assertEquals("OID=2", actionOf(evaluate).actionParam);
		// Order 2's status becomes 9 on the server before the result arrives, so the reload the
		// result triggers shows the follow-up evaluation button.
		order(2).put("status", 9);
		detail.onActivityResult(60234, 60235, null);
		waitFor(() -> texts(page).contains("追加评价"));
	}
}
