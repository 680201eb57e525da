/*
 * Tests the failure paths of the list screens: failed list statuses, fetches that fail while the
 * server is stopped, a removal that the server refuses, and empty shop and shake data. The stub
 * server's data is changed between steps so that the next reply fails or succeeds. A stopped
 * server is restarted on the same port, because the screens keep the address they were opened
 * with.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2965108.view.CListFullView;
import cn.zhui.client2965108.view.CListGalleryView;
import cn.zhui.client2965108.view.CListGridView;
import cn.zhui.client2965108.view.CListView;
import stubserver.StubServer;
import unnamed.ActionItem;

/** The error paths and rules that the list screens rest on. */
public class ListBranchesTest extends ListTestCase {

	/**
	 * Returns the server's list entry by index as live data, so a put on it changes the server's
	 * next reply.
	 */
	private JSONObject list(int index) throws Exception {
		return server.data.getJSONArray("lists").getJSONObject(index);
	}

	@Test
	public void galleryFailedStatusOffersItsActionsAndARetryAndAFailedFetchRetryOrExit() throws Exception {
		BaseActivity activity = openModule("每日推荐");
		CListGalleryView view = pageView(activity);
		waitFor(() -> CListGalleryView.getGalleryItems(view).size() == 2);
		// The third list is offline, so its tab ends in a failed-status dialog with a title and
		// two choices.
		tap(view, "往期");
		AlertDialog failed = newDialog(null);
		assertEquals("往期精选已下线", String.valueOf(shadowOf(failed).getTitle()));
		assertArrayEquals(new CharSequence[] { "回到推荐", "重试" }, shadowOf(failed).getItems());
		// The first choice starts the target of the status's action, here zid 20 with action 1.
		shadowOf(failed).clickOnItem(0);
		ActionItem back = (ActionItem) started(activity).getSerializableExtra("ActionItem");
		assertEquals(20, back.zid);
		assertEquals(1, back.actionId);

		// Reloading with the server down shows an error dialog whose positive button is the retry
		// string.
		server.stop();
		activity.loadCallback.onReload();
		AlertDialog error = newDialog(failed);
		assertEquals(activity.getString(R.string.retry), error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		server = StubServer.start(serverPort());
		// Before the retry, the third list is put back online with a page size of 2.
		list(2).put("offline", false).put("pageSize", 2);
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// a tab with nothing in it shows no banners of the tab before
		waitFor(() -> texts(view).contains("暂无内容"));
		// The empty tab hides the gallery, so banners from the tab before do not stay on screen.
		assertFalse(CListGalleryView.getGallery(view).isShown());
		server.stop();
		activity.loadCallback.onReload();
		// The negative button of the fetch error finishes the screen.
		newDialog(error).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(activity::isFinishing);
	}

	@Test
	public void gridFailedStatusRetriesAndAFailedFetchRetries() throws Exception {
		BaseActivity activity = openModule("相册");
		CListGridView view = pageView(activity);
		waitFor(() -> CListGridView.getFeedItems(view).size() == 2);
		tap(view, "往期");
		AlertDialog failed = newDialog(null);
		assertArrayEquals(new CharSequence[] { "回到推荐", "重试" }, shadowOf(failed).getItems());
		list(2).put("offline", false).put("pageSize", 2);
		// The second choice retries the same list, which now succeeds.
		shadowOf(failed).clickOnItem(1);
		waitFor(() -> CListGridView.getPageData(view).status.success);

		server.stop();
		// Switching tabs with the server down fails the fetch; the retry below reloads the tab's 2
		// banners and closes the progress dialog.
		tap(view, "推荐");
		AlertDialog error = newDialog(failed);
		server = StubServer.start(serverPort());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> CListGridView.getGalleryItems(view).size() == 2 && !CListGridView.getProgressDialog(view).isShowing());
	}

	@Test
	public void fullListFailedStatusShowsARowThatRetriesAndAFailedFetchOffersExit() throws Exception {
		BaseActivity activity = openModule("专题");
		CListFullView view = pageView(activity);
		ListView list = CListFullView.getListView(view);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Taking the first list offline makes the full list show the status as a row, with the
		// loading view hidden.
		list(0).put("offline", true);
		activity.loadCallback.onReload();
		waitFor(() -> texts(list).contains("每日推荐已下线"));
		assertEquals(View.GONE, CListFullView.getLoadingView(view).getVisibility());
		list(0).put("offline", false);
		// Tapping that row retries, and the list loads once it is back online.
		tap(list, "每日推荐已下线");
		waitFor(() -> texts(list).contains("春季新款风衣"));

		server.stop();
		activity.loadCallback.onReload();
		newDialog(null).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(activity::isFinishing);
	}

	@Test
	public void removingTheLastRowShowsTheEmptyNoteAndARefusalIsTold() throws Exception {
		JSONArray items = list(3).getJSONArray("items");
		// The favourites list is cut down to a single item so that one removal empties it.
		while (items.length() > 1) {
			items.remove(1);
		}
		BaseActivity activity = openModule("我的收藏");
		CListView view = pageView(activity);
		ListView list = (ListView) CListView.getListLayout(view);
		waitFor(() -> list.getChildCount() > 1);
		list.getChildAt(0).performLongClick();
		// The item is dropped on the server before the confirm, so the server refuses the removal
		// and a toast says so.
		items.remove(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "该内容已不在列表中".equals(ShadowToast.getTextOfLatestToast()));
		// Putting back an item with id f1 lets the second removal go through.
		items.put(new JSONObject().put("id", "f1"));
		list.getChildAt(0).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// With the last row gone, the list hides and the empty note shows.
		waitFor(() -> CListView.getEmptyLayout(view).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
		assertTrue(texts(view).contains("暂无内容"));
	}

	@Test
	public void shopItemListToastsAFailedStatus() throws Exception {
		// An empty shop item array makes the category reply a failed status, which is shown as a
		// toast.
		server.data.put("shopItems", new JSONArray());
		openModule("春装上新");
		waitFor(() -> "该分类暂无商品".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shakeWithNothingLeftShowsTheErrorWhoseExitLeaves() throws Exception {
		// With no prizes left the shake gets an error dialog, whose negative button leaves the
		// screen.
		server.data.put("shakePrizes", new JSONArray());
		BaseActivity activity = openModule("摇一摇");
		ListsTest.shake(activity);
		assertEquals("这次没有摇到，请稍后再试", dialogText());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(activity::isFinishing);
	}
}
