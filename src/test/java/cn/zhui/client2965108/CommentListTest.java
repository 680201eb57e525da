/*
 * Tests the item's comment and review list: pages of twenty loaded at the end, pull-to-refresh,
 * the own-comments filter, replies and deletion, marking a review useful, and failure dialogs.
 * Each test seeds or edits the server's itemComments array and opens the list through a link on
 * the item page. Loads run in the background, so each test then waits on the comments and texts.
 * addComment puts the new comment first, so a fresh first page shows it at the top. Three tests
 * pull by sending a touch down and then an up half the list's height lower.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2965108.view.WeShopCommentListView;
import cn.zhui.client2965108.view.WeShopDetailPageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/** The comment and review lists as the item page's links open them. */
public class CommentListTest extends ItemTestCase {
	/**
	 * Opens an item, taps the link with this text and returns the list page the tap opened.
	 */
	private WeShopCommentListView openList(String link) throws Exception {
		BaseActivity item = WeShopDetailPageView.getActivity(openItem());
		click(item, link);
		return pageView(opened(item));
	}

	private static String first(WeShopCommentListView list) {
		return WeShopCommentListView.getComments(list).get(0).content;
	}

	/** Adds a comment of user 101 to item 1 on the server, the newest. */
	private void addComment(String content, boolean review) throws Exception {
		// The id grows with the stored count, so each added comment gets a new id; the existing
		// comments follow it.
		JSONArray comments = new JSONArray().put(new JSONObject().put("id", 200 + stored().length()).put("itemId", 1).put("authorId", 101)
				.put("userName", "王小二").put("content", content).put("review", review));
		for (int i = 0; i < stored().length(); i++) {
			comments.put(stored().get(i));
		}
		// Replaces the whole array, so the added comment is visible to the next request.
		server.data.put("itemComments", comments);
	}

	private static void send(WeShopCommentListView list, String text) {
		WeShopCommentListView.getCommentInput(list).setText(text);
		list.findViewById(R.id.comment_send).performClick();
	}

	@Test
	public void pagesOfTwentyLoadAtTheEndAndAPullLoadsTheFirstAgain() throws Exception {
		// 22 added plus the 4 already there gives the 26 in the link: a page of 20, then 6 more at
		// the end.
		for (int i = 0; i < 22; i++) {
			addComment("评论" + i, false);
		}
		WeShopCommentListView list = openList("全部评论（26）");
		ListView view = WeShopCommentListView.getListView(list);
		waitFor(() -> WeShopCommentListView.getComments(list).size() == 20 && view.getChildCount() > 0);
		assertFalse(WeShopCommentListView.getListView(list).isLastPage);
		scrollToEnd(view);
		settle(() -> WeShopCommentListView.getComments(list).size() == 26 && WeShopCommentListView.getListView(list).isLastPage);
		addComment("最新的评论", false);
		// A pull only refreshes from the top, so the test waits until the first row is visible.
		settle(() -> view.getFirstVisiblePosition() == 0);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5 + view.getHeight() / 2, 0));
		// The pull reloads just the first page: 20 comments, newest first, and paging is open
		// again.
		waitFor(() -> first(list).equals("最新的评论") && WeShopCommentListView.getComments(list).size() == 20);
		assertFalse(WeShopCommentListView.getListView(list).isLastPage);
	}

	@Test
	public void theFilterShowsMyOwnCommentsOrSaysThereAreNone() throws Exception {
		WeShopCommentListView list = openList("全部评论（4）");
		waitFor(() -> WeShopCommentListView.getComments(list).size() == 4);
		list.findViewById(R.id.comment_filter).performClick();
		// Not signed in, the filter finds no own comments: a toast, no open progress dialog, and
		// the list stays on all 4.
		waitFor(() -> "你还没有发表过评论".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(WeShopCommentListView.getProgressDialog(list).isShowing());
		assertFalse(WeShopCommentListView.isSelfOnly(list));
		assertEquals(4, WeShopCommentListView.getComments(list).size());

		signIn("zhangsan", "123456");
		send(list, "我的第一条评论");
		waitFor(() -> first(list).equals("我的第一条评论"));
		list.findViewById(R.id.comment_filter).performClick();
		// the list, then its icon, once the page has come
		waitFor(() -> WeShopCommentListView.getComments(list).size() == 1 && filterIcon(list) == R.drawable.comment_filter_mine);
		list.findViewById(R.id.comment_filter).performClick();
		waitFor(() -> WeShopCommentListView.getComments(list).size() == 5 && filterIcon(list) == R.drawable.comment_filter_all);

		// a pull that brings no comments empties the list
		server.data.put("itemComments", new JSONArray());
		ListView view = WeShopCommentListView.getListView(list);
		settle(() -> view.getFirstVisiblePosition() == 0);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5 + view.getHeight() / 2, 0));
		settle(() -> WeShopCommentListView.getComments(list).isEmpty() && !texts(view).contains("我的第一条评论"));
	}

	private static int filterIcon(WeShopCommentListView list) {
		// The resource id the drawable was made from tells which filter icon is shown.
		return shadowOf(WeShopCommentListView.getFilterIcon(list).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aReplyKeepsItsTargetWhileTheNameStaysAndMyCommentCanBeDeleted() throws Exception {
		signIn("zhangsan", "123456");
		WeShopCommentListView list = openList("全部评论（4）");
		waitFor(() -> texts(list).contains("有没有白色的？"));
		row(WeShopCommentListView.getListView(list), "有没有白色的？").findViewById(R.id.ivMore).performClick();
		// The row's reply control fills the input with the author's name prefix.
		assertEquals("@小美:", WeShopCommentListView.getCommentInput(list).getText().toString());
		send(list, "@小美:有的");
		waitFor(() -> first(list).equals("@小美:有的"));
		// While the text keeps that prefix, the comment is stored as a reply to comment 2 by user
		// 102.
		assertEquals(2, stored().getJSONObject(0).getLong("replyCommentId"));
		assertEquals(102, stored().getJSONObject(0).getLong("replyUserId"));
		send(list, "另一条");
		waitFor(() -> first(list).equals("另一条"));
		// Without the prefix the comment is no reply: replyCommentId is 0.
		assertEquals(0, stored().getJSONObject(0).getLong("replyCommentId"));

		View delete = row(WeShopCommentListView.getListView(list), "另一条").findViewById(R.id.tvReply);
		// The delete control shows only on the signed-in user's own rows.
		assertTrue(delete.isShown());
		delete.performClick();
		settle(() -> first(list).equals("@小美:有的"));
		// below the list's header this row is on screen once a comment is gone
		assertFalse(row(WeShopCommentListView.getListView(list), "面料很舒服，尺码标准。").findViewById(R.id.tvReply).isShown());
		assertFalse(stored().toString().contains("另一条"));
	}

	@Test
	public void reviewsAreApprovedOnceAndLoadAgainWhenAScreenReturns222() throws Exception {
		signIn("zhangsan", "123456");
		WeShopCommentListView list = openList("买家评价（1）");
		waitFor(() -> texts(list).contains("有用 1"));
		// The review list has no own-comments filter.
		assertFalse(list.findViewById(R.id.comment_filter).isShown());
		// with no network the tap sends nothing and leaves no dialog up
		ConnectivityManager connectivity = (ConnectivityManager) list.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network the tap sends nothing and leaves no progress dialog open. The
		// network is restored afterwards.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(WeShopCommentListView.getActivity(list), "有用 1");
		assertFalse(WeShopCommentListView.getProgressDialog(list).isShowing());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		click(WeShopCommentListView.getActivity(list), "有用 1");
		// The count rises from 1 to 2 and a thanks toast shows.
		waitFor(() -> texts(list).contains("有用 2"));
		assertEquals("感谢你的评价", ShadowToast.getTextOfLatestToast());
		click(WeShopCommentListView.getActivity(list), "有用 2");
		// A second mark is refused with a toast, and the progress dialog closes.
		waitFor(() -> "你已经评价过这条评论了".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(WeShopCommentListView.getProgressDialog(list).isShowing());

		addComment("很合身", true);
		// Result 222 reloads the list, which now holds the new review first.
		WeShopCommentListView.getActivity(list).onActivityResult(60234, 222, null);
		waitFor(() -> WeShopCommentListView.getComments(list).size() == 2 && first(list).equals("很合身"));
	}

	@Test
	public void aFailedStatusAndAFailedLoadShowTheirMessages() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.type = ActionDispatcher.COMMENT_LIST;
		// Item 9 is not on the server, so the status check fails.
		item.actionParam = "&ItemID=9&ShopID=1";
		ActionDispatcher.dispatch(host, item, null);
		WeShopCommentListView list = pageView(opened(host));
		assertEquals("商品不存在或已下架", dialogText());
		// The footer still shows after the failure.
		waitFor(() -> texts(list).contains("查看更多"));
		AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
		failed.dismiss();
		list.findViewById(R.id.comment_filter).performClick();
		// The filter repeats the failure in a new dialog, so newDialog is compared against the
		// dismissed one.
		assertEquals("商品不存在或已下架", shadowOf(newDialog(failed)).getMessage().toString());
		assertFalse(WeShopCommentListView.getProgressDialog(list).isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		server.stop();
		// Nulling the field makes stopServer skip the already stopped server.
		server = null;
		View view = WeShopCommentListView.getListView(list);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5 + view.getHeight() / 2, 0));
		// The pull now finds nothing listening, and the connection error reaches a dialog.
		assertTrue(dialogText().contains("Connection refused"));
	}
}
