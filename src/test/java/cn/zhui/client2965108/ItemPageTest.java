/*
 * Tests the shop item page opened from the launcher, and the album viewer it opens. Each test
 * opens the page through openItem, then drives its views through the page's static accessors and
 * checks what it shows, which screens it starts and what the stub server stores. Tests that pass
 * through animations or the gallery's own stepping use settle, which runs the main looper's clock,
 * instead of waitFor. Comment tests sign in first because the page refuses a post from a
 * signed-out user.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zhui.client2965108.component.LayoutRelative;
import cn.zhui.client2965108.view.CommodityDetailPageView;
import cn.zhui.client2965108.view.WeShopDetailPageView;
import cn.zhui.client2965108.view.WeShopOrderSubmitView;
import cn.zhui.client2965108.view.WeShopPersonalCenterView;
import cn.zhui.client2965108.view.WeShopPicturesView;
import cn.zhui.client2965108.view.WeShopShopHomeView;
import unnamed.ActionItem;
import unnamed.AutoScrollRunnable;
import unnamed.CommentItem;
import unnamed.ItemDetailTask;

/** The shop item page as the launcher opens it, and the album viewer. */
public class ItemPageTest extends ItemTestCase {
	@Test
	public void itemPageShowsTheItemItsShopTheNewestCommentsAndTheTabs() throws Exception {
		// The pool thread count is read before the page opens, so the final assertion catches any
		// thread pool that the page's loads leave running.
		long pools = poolThreads();
		WeShopDetailPageView view = openItem();
		BaseActivity activity = WeShopDetailPageView.getActivity(view);
		// Sales and shop counts arrive in a later load than the title, so this waits for them
		// before checking every text at once.
		waitFor(() -> texts(view).containsAll(Arrays.asList("已售 35 件 · 库存 20 件", "商品 4 · 粉丝 128")));
		assertTrue(texts(view).containsAll(Arrays.asList("纯棉印花T恤", "¥79.00", "林小店的衣橱", "休闲牛仔裤\n¥159.00", "全部评论（4）", "买家评价（1）")));
		// The header counts 4 comments but the list holds 3 rows.
		assertEquals(3, WeShopDetailPageView.getCommentListView(view).getAdapter().getCount());
		click(activity, "图文详情");
		waitFor(() -> WeShopDetailPageView.getDetailContainer(view).getChildCount() == 1);
		assertTrue(html((WebView) WeShopDetailPageView.getDetailContainer(view).getChildAt(0)).contains("新疆长绒棉"));
		// Switching to the detail tab hides the comment list.
		assertFalse(WeShopDetailPageView.getCommentListView(view).isShown());
		click(activity, "喜欢的人");
		assertEquals(2, ((GridView) view.findViewById(R.id.item_likers)).getAdapter().getCount());
		// the page's loads leave no pool of threads behind
		assertEquals(pools, poolThreads());
	}

	/**
	 * Depth-first search that returns the view itself if it has the type, otherwise the first
	 * match among its children in child order, or null when the tree has none.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void galleryStepsByItselfAndATapShowsThePicturesOneByOne() throws Exception {
		WeShopDetailPageView view = openItem();
		Gallery gallery = WeShopDetailPageView.getGallery(view);
		// The gallery steps only while time passes on the main looper, so waitFor alone would
		// never see position 1.
		settle(() -> gallery.getSelectedItemPosition() == 1);
		// a stepper that is interrupted ends
		Thread stepper = new Thread(new AutoScrollRunnable(view));
		stepper.start();
		stepper.interrupt();
		stepper.join(1000);
		assertFalse(stepper.isAlive());
		gallery.performItemClick(gallery.getSelectedView(), 1, 1);
		// The album is built from the intent that the detail activity started on the click.
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, started(WeShopDetailPageView.getActivity(view))).setup().get();
		waitFor(() -> texts(album.getWindow().getDecorView()).contains("1/3"));
		Gallery pictures = find(album.getWindow().getDecorView(), Gallery.class);
		assertEquals(3, pictures.getCount());
		// Selecting index 2 of the 3 pictures makes the counter read 3/3.
		pictures.setSelection(2);
		waitFor(() -> texts(album.getWindow().getDecorView()).contains("3/3"));
		// the commodity page's picture opens the same viewer
		BaseActivity commodity = openModule("精选好货");
		CommodityDetailPageView page = pageView(commodity);
		waitFor(() -> CommodityDetailPageView.getPictureView(page).hasOnClickListeners());
		CommodityDetailPageView.getPictureView(page).performClick();
		// The commodity page hands its whole picture array to the viewer under the piclist extra.
		assertArrayEquals(CommodityDetailPageView.getPictures(page), started(commodity).getStringArrayExtra("piclist"));
	}

	@Test
	public void buyOpensTheSkuPanelFirstAndItsHeaderClosesIt() throws Exception {
		WeShopDetailPageView view = openItem();
		View panel = WeShopDetailPageView.getExpandableView(view);
		// The collapsed panel is hidden by a negative top margin equal to its own height, so the
		// height must be laid out and positive.
		int height = panel.getHeight();
		assertTrue(height > 0);
		assertEquals(-height, ((LinearLayout.LayoutParams) panel.getLayoutParams()).topMargin);
		// The first buy tap only expands the panel, bringing the margin to 0, and starts no order.
		view.findViewById(R.id.item_buy).performClick();
		waitFor(() -> !WeShopDetailPageView.isCollapsed(view));
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(0, ((LinearLayout.LayoutParams) panel.getLayoutParams()).topMargin);
		((RadioGroup) view.findViewById(R.id.item_skus)).check(12);
		((NumberPicker) view.findViewById(R.id.item_count)).setValue(2);
		// The id checked in the radio group is taken as the SKU id.
		assertEquals(12, WeShopDetailPageView.getSkuId(view));
		// buy: the count and the SKU go to the order submit (230)
		view.findViewById(R.id.item_buy).performClick();
		BaseActivity submit = opened(WeShopDetailPageView.getActivity(view));
		assertEquals("&ItemID=1&SkuID=12&BuyCount=2", ((ActionItem) submit.getIntent().getSerializableExtra("ActionItem")).actionParam);
		assertTrue(pageView(submit) instanceof WeShopOrderSubmitView);
		// The SKU header collapses the panel back to the same negative margin and leaves it
		// invisible, not gone.
		view.findViewById(R.id.item_sku_header).performClick();
		waitFor(() -> WeShopDetailPageView.isCollapsed(view));
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertEquals(-height, ((LinearLayout.LayoutParams) panel.getLayoutParams()).topMargin);
	}

	@Test
	public void shopLinksOpenTheContactTheShopsItemsAndPictures() throws Exception {
		WeShopDetailPageView view = openItem();
		BaseActivity activity = WeShopDetailPageView.getActivity(view);
		view.findViewById(R.id.item_contact).performClick();
		// The contact button starts a dial intent carrying a tel: URI.
		assertEquals("tel:4008001234", started(activity).getDataString());
		view.findViewById(R.id.item_shop_contact).performClick();
		assertEquals(Intent.ACTION_VIEW, started(activity).getAction());
		view.findViewById(R.id.item_shop_item3).performClick();
		// A shop item link opens another item page with that item's own detail.
		WeShopDetailPageView other = pageView(opened(activity));
		assertEquals("棒球帽", WeShopDetailPageView.getDetail(other).title);
		view.findViewById(R.id.item_shop_pictures).performClick();
		WeShopPicturesView pictures = pageView(opened(activity));
		assertEquals(4, pictures.getAdapter().getCount());
		view.findViewById(R.id.item_shop).performClick();
		assertTrue(pageView(opened(activity)) instanceof WeShopShopHomeView);
		view.findViewById(R.id.item_shop_owner).performClick();
		assertTrue(pageView(opened(activity)) instanceof WeShopPersonalCenterView);
	}

	@Test
	public void commentsArePostedAnsweredAndDeletedOnThePage() throws Exception {
		// Posting requires a signed-in user; zhangsan is user 1 on the stub server.
		signIn("zhangsan", "123456");
		WeShopDetailPageView view = openItem();
		ListView list = WeShopDetailPageView.getCommentListView(view);
		WeShopDetailPageView.getCommentInput(view).setText("尺码偏大吗？");
		view.findViewById(R.id.item_comment_send).performClick();
		// A new comment goes to the top of the list.
		waitFor(() -> ((CommentItem) list.getAdapter().getItem(0)).content.equals("尺码偏大吗？"));
		// The count stays at 3 after the post.
		assertEquals(3, list.getAdapter().getCount());
		// A successful send clears the input.
		assertEquals("", WeShopDetailPageView.getCommentInput(view).getText().toString());
		assertEquals("尺码偏大吗？", stored().getJSONObject(0).getString("content"));

		waitFor(() -> row(list, "小美").isShown());
		// The more button on a row prefills the input with an @name: prefix.
		row(list, "小美").findViewById(R.id.ivMore).performClick();
		assertEquals("@小美:", WeShopDetailPageView.getCommentInput(view).getText().toString());
		WeShopDetailPageView.getCommentInput(view).append("有的");
		view.findViewById(R.id.item_comment_send).performClick();
		waitFor(() -> ((CommentItem) list.getAdapter().getItem(0)).content.equals("@小美:有的"));
		// The reply carries the answered comment's id (2) and its author's id (102) to the server.
		assertEquals(2, stored().getJSONObject(0).getLong("replyCommentId"));
		assertEquals(102, stored().getJSONObject(0).getLong("replyUserId"));

		waitFor(() -> row(list, "@小美:有的").findViewById(R.id.tvReply).isShown());
		// The reply view on the user's own row deletes that comment.
		row(list, "@小美:有的").findViewById(R.id.tvReply).performClick();
		// The row leaves through an animation, so settle runs the clock until the list holds 2.
		settle(() -> list.getAdapter().getCount() == 2);
		assertFalse(stored().toString().contains("@小美:有的"));
		assertFalse(row(list, "尺码偏大吗？").findViewById(R.id.ivMore) == null);
	}

	@Test
	public void anItemWithoutCommentsTakesItsFirstAndAFailedPostShowsTheServersMessage() throws Exception {
		// Posting while signed out shows a sign-in prompt instead of sending.
		WeShopDetailPageView view = openItem();
		WeShopDetailPageView.getCommentInput(view).setText("好看");
		view.findViewById(R.id.item_comment_send).performClick();
		assertEquals("请先登录", dialogText());

		signIn("zhangsan", "123456");
		// The first shop item is the jeans page, which has no comments.
		view.findViewById(R.id.item_shop_item1).performClick();
		WeShopDetailPageView jeans = pageView(opened(WeShopDetailPageView.getActivity(view)));
		// With no comments the page shows its empty panel instead of a list.
		assertTrue(texts(jeans).contains("暂无评论，快来抢沙发吧"));
		WeShopDetailPageView.getCommentInput(jeans).setText("好看");
		jeans.findViewById(R.id.item_comment_send).performClick();
		waitFor(() -> texts(WeShopDetailPageView.getCommentListView(jeans)).contains("好看"));
		assertFalse(WeShopDetailPageView.getEmptyPanel(jeans).isShown());
		// deleting it brings the empty panel back; a new one replaces it again
		row(WeShopDetailPageView.getCommentListView(jeans), "好看").findViewById(R.id.tvReply).performClick();
		// The empty panel comes back through an animation, hence settle.
		settle(() -> WeShopDetailPageView.getEmptyPanel(jeans).isShown());
		WeShopDetailPageView.getCommentInput(jeans).setText("真好看");
		jeans.findViewById(R.id.item_comment_send).performClick();
		waitFor(() -> texts(WeShopDetailPageView.getCommentListView(jeans)).contains("真好看"));
		assertFalse(WeShopDetailPageView.getEmptyPanel(jeans).isShown());
	}

	@Test
	public void aMissingItemOrServerShowsItsMessageAndAnEmbeddedPageGoesInItsContainer() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionParam = "ItemID=9";
		// An item id that the server does not know ends in a message dialog.
		new ItemDetailTask(host, item, 0, null, null, null).execute();
		assertEquals("商品不存在或已下架", dialogText());
		item.actionParam = "ItemID=2";
		LayoutRelative container = new LayoutRelative(host);
		// Given a container and layout params, the task puts the page into the container.
		new ItemDetailTask(host, item, -1, null, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
		waitFor(() -> container.getChildCount() == 1);
		assertEquals("休闲牛仔裤", WeShopDetailPageView.getDetail((WeShopDetailPageView) container.getChildAt(0)).title);
		// The embedded page starts no activity.
		assertTrue(shadowOf(host).peekNextStartedActivity() == null);
		// With the server stopped, the same task shows the read-failure message.
		server.stop();
		server = null;
		new ItemDetailTask(host, item, 0, null, null, null).execute();
		assertEquals("数据读取失败，请稍后重试", dialogText());
	}
}
