/*
 * Opens each list screen from the launcher and checks what it shows, how it pages and what a tap
 * opens. Paging is driven by scrolling to the end, and the stub server returns two items a page
 * for most lists, so counts move from 2 to 4. Taps go through tap, which clicks the view that
 * holds a listener or performs the item click of the surrounding list.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import cn.zhui.client2965108.component.XListView;
import cn.zhui.client2965108.view.CListFullView;
import cn.zhui.client2965108.view.CListGalleryView;
import cn.zhui.client2965108.view.CListGridImgTxtView;
import cn.zhui.client2965108.view.CListGridView;
import cn.zhui.client2965108.view.CListView;
import cn.zhui.client2965108.view.CShakeView;
import cn.zhui.client2965108.view.MListView;

/** Each list screen as the launcher opens it. */
public class ListsTest extends ListTestCase {
	@Test
	public void galleryShowsItsBannersAndSwipingToTheLastLoadsTheNextPage() throws Exception {
		BaseActivity activity = openModule("每日推荐");
		CListGalleryView view = pageView(activity);
		waitFor(() -> CListGalleryView.getGalleryItems(view).size() == 2);
		// The first tab is selected and its 2 banners are loaded before the tab texts are checked.
		assertTrue(texts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("每日推荐", "推荐", "相册", "往期")));
		Gallery gallery = CListGalleryView.getGallery(view);
		View card = gallery.getAdapter().getView(0, null, gallery);
		assertEquals("春季新款风衣", text(card, R.id.item_name));
		assertEquals("¥299.00", text(card, R.id.item_price));
		assertEquals("¥459", text(card, R.id.item_original_price));
		// An original price is struck through; a card whose item has none does not show it.
		assertTrue((((TextView) card.findViewById(R.id.item_original_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertFalse(gallery.getAdapter().getView(1, null, gallery).findViewById(R.id.item_original_price).getVisibility() == View.VISIBLE);
		// Selecting the last of the 2 banners loads the next page, bringing the count to 4.
		gallery.setSelection(1);
		waitFor(() -> CListGalleryView.getGalleryItems(view).size() == 4);
		// Item 2 comes from the second page and is shown as a picture banner with a title and a
		// summary.
		View picture = gallery.getAdapter().getView(2, null, gallery);
		assertEquals("春日出游穿搭", text(picture, R.id.gallery_title));
		assertEquals("轻薄外套推荐", text(picture, R.id.gallery_summary));
	}

	@Test
	public void galleryTabLoadsItsListAndAThumbnailTheItemsUnderIt() throws Exception {
		CListGalleryView view = pageView(openModule("每日推荐"));
		waitFor(() -> CListGalleryView.getGalleryItems(view).size() == 2);
		// The album tab loads feed items and empties the banner list.
		tap(view, "相册");
		waitFor(() -> CListGalleryView.getFeedItems(view).size() == 2);
		assertEquals(1, CListGalleryView.getSelectedIndex(view));
		assertTrue(CListGalleryView.getGalleryItems(view).isEmpty());
		Gallery gallery = CListGalleryView.getGallery(view);
		waitFor(() -> gallery.getChildCount() > 0);
		// A thumbnail tap loads that thumbnail's pictures as banners and empties the feed.
		gallery.getChildAt(0).performClick();
		waitFor(() -> CListGalleryView.getGalleryItems(view).size() == 2);
		assertEquals("门店外景", CListGalleryView.getGalleryItems(view).get(0).title);
		assertTrue(CListGalleryView.getFeedItems(view).isEmpty());
	}

	@Test
	public void gridDrillsIntoAThumbnailOpensAnItemAndPagesACategory() throws Exception {
		BaseActivity activity = openModule("相册");
		CListGridView view = pageView(activity);
		GridView grid = CListGridView.getGridView(view);
		waitFor(() -> CListGridView.getFeedItems(view).size() == 2 && grid.getChildCount() == 2);
		// The second thumbnail holds a single picture, and tapping that picture opens its page.
		grid.getChildAt(1).performClick();
		waitFor(() -> CListGridView.getGalleryItems(view).size() == 1 && grid.getChildCount() == 1);
		assertEquals("新品实拍", CListGridView.getGalleryItems(view).get(0).title);
		grid.getChildAt(0).performClick();
		assertTrue(started(activity).hasExtra("HtmlPageInfo"));

		tap(view, "推荐");
		waitFor(() -> CListGridView.getGalleryItems(view).size() == 2);
		assertEquals(0, CListGridView.getSelectedIndex(view));
		// On the first tab, scrolling to the end adds the second page.
		scrollToEnd(grid);
		waitFor(() -> CListGridView.getGalleryItems(view).size() == 4);
		assertEquals("新品预告", CListGridView.getGalleryItems(view).get(3).title);
	}

	@Test
	public void imageAndTextGridShowsItsCellsPagesAndReloads() throws Exception {
		BaseActivity activity = openModule("图文推荐");
		CListGridImgTxtView view = pageView(activity);
		GridView grid = (GridView) view.getChildAt(0);
		waitFor(() -> grid.getChildCount() == 2);
		assertTrue(texts(grid).containsAll(java.util.Arrays.asList("春季新款风衣", "轻薄防风", "真丝围巾")));
		scrollToEnd(grid);
		waitFor(() -> grid.getAdapter().getCount() == 4);
		// A reload drops the paged-in cells and shows the first page again, 4 back to 2.
		activity.loadCallback.onReload();
		waitFor(() -> grid.getAdapter().getCount() == 2);
		tap(grid, "真丝围巾");
		assertTrue(started(activity).hasExtra("HtmlPageInfo"));
	}

	@Test
	public void fullListShowsTopicsPagesAtTheEndAndOpensATopic() throws Exception {
		BaseActivity activity = openModule("专题");
		CListFullView view = pageView(activity);
		ListView list = CListFullView.getListView(view);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// The loading view is hidden once the first page is shown.
		assertEquals(View.GONE, CListFullView.getLoadingView(view).getVisibility());
		assertEquals("每日推荐", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		scrollToEnd(list);
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals("春日出游穿搭", ((unnamed.GalleryItem) list.getItemAtPosition(2)).title);
		// The click passes a null view; position 2 is the first item of the second page.
		list.performItemClick(null, 2, 2);
		assertTrue(started(activity).hasExtra("HtmlPageInfo"));
	}

	@Test
	public void listPagesRemovesARowGoesHomeAndReloadsWhenADetailComesBack() throws Exception {
		BaseActivity activity = openModule("我的收藏");
		CListView view = pageView(activity);
		ListView list = (ListView) CListView.getListLayout(view);
		waitFor(() -> CListView.getListAdapter(view).getCount() == 3);
		scrollToEnd(list);
		waitFor(() -> CListView.getListAdapter(view).getCount() == 4);
		// The footer is hidden once the list holds 4 rows.
		assertEquals(View.GONE, CListView.getFooterView(view).getVisibility());

		assertEquals("真丝围巾", ((unnamed.GalleryItem) list.getItemAtPosition(2)).title);
		// A long click on a row asks to remove it; the confirm deletes it on the server and from
		// the list.
		list.getAdapter().getView(2, null, list).performLongClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> CListView.getListAdapter(view).getCount() == 3);
		assertFalse(server.data.getJSONArray("lists").getJSONObject(3).toString().contains("真丝围巾"));

		// a detail opened from a row comes back: the list of type 261 loads again from its first page
		list.performItemClick(null, 0, 0);
		Intent[] detail = new Intent[1];
		waitFor(() -> {
			// Drains every started-for-result intent and keeps the one with request code 60234,
			// which is the detail opened from the row.
			for (ShadowActivity.IntentForResult opened; (opened = shadowOf(activity).getNextStartedActivityForResult()) != null;) {
				detail[0] = opened.requestCode == 60234 ? opened.intent : detail[0];
			}
			return detail[0] != null;
		});
		// The first item is removed on the server before the result arrives, so the reload shows 2
		// rows without it.
		server.data.getJSONArray("lists").getJSONObject(3).getJSONArray("items").remove(0);
		shadowOf(activity).receiveResult(detail[0], Activity.RESULT_CANCELED, null);
		waitFor(() -> CListView.getListAdapter(view).getCount() == 2 && !texts(list).contains("春季新品速递"));

		// Pops one pending started intent off the queue before the home tap.
		shadowOf(activity).getNextStartedActivity();
		tap(view, "主页");
		Intent home = started(activity);
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// Home returns to the launcher with clear-top and single-top.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	@Test
	public void shopItemListShowsRowsOfTwentyOpensOneAndLoadsTheLastPage() throws Exception {
		BaseActivity activity = openModule("春装上新");
		MListView view = pageView(activity);
		XListView list = MListView.getListView(view);
		// The first page holds 20 rows and is not the last page.
		waitFor(() -> MListView.getItems(view).size() == 20 && texts(list).contains("棉麻衬衫"));
		assertTrue(texts(list).contains("¥39.00"));
		assertFalse(list.isLastPage);
		tap(list, "牛仔外套");
		assertTrue(started(activity).hasExtra("HtmlPageInfo"));
		scrollToEnd(list);
		// The second page adds only 1 row, so the list marks itself as being on its last page.
		waitFor(() -> MListView.getItems(view).size() == 21);
		assertTrue(list.isLastPage);
		assertEquals("手套", ((unnamed.ShopItemInfo) MListView.getItems(view).get(20)).title);
	}

	@Test
	public void shakeAsksTheServerAndItsWinOpens() throws Exception {
		BaseActivity activity = openModule("摇一摇");
		CShakeView view = pageView(activity);
		shake(activity);
		// The server's win shows as a tappable text that opens its page.
		waitFor(() -> texts(view).contains("恭喜你摇到了：春季新款风衣优惠券"));
		tap(view, "恭喜你摇到了：春季新款风衣优惠券");
		assertTrue(started(activity).hasExtra("HtmlPageInfo"));
	}

	/** A jolt of the phone, as the accelerometer reports it. */
	static void shake(Activity activity) {
		// Sends one accelerometer event of 30 on x and 9.8 on z to the listeners registered with
		// the sensor manager.
		ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] { 30, 0, 9.8f }).build());
	}
}
