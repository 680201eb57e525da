/*
 * Drives the album picker through Robolectric in two ways: opened from a module entry, with a fake
 * media provider listing two device pictures, and started directly with nine pictures already
 * chosen. The first test mixes one device pick with two camera shots, removes one and finishes.
 * The second checks the full-album refusal and the missing-storage dialog. takePhoto plays the
 * camera's part: it creates the file the capture intent names and then delivers RESULT_OK.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import cn.zhui.client2965108.view.WeShopAlbumView;
import unnamed.ActionItem;
import unnamed.AlbumPhoto;

/** The picture picker, from the launcher and as the evaluation opens it. */
public class AlbumPickerTest extends ItemTestCase {
	/** The device's pictures, as the media store lists them. */
	public static class DevicePictures extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes whatever columns the caller asked for, so each path lands in the
			// first one; MatrixCursor.addRow throws if a query asks for more than one column.
			// Every query gets the same two rows whatever its URI or selection.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "/sdcard/DCIM/a.jpg" });
			cursor.addRow(new Object[] { "/sdcard/DCIM/b.jpg" });
			return cursor;
		}

		/**
		 * The other provider operations report nothing: no type, no inserted row, zero rows
		 * changed.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * The grid of chosen pictures, separate from album_device, which lists the device's own.
	 */
	private static GridView photos(WeShopAlbumView view) {
		return (GridView) view.findViewById(R.id.album_photos);
	}

	/** Takes a photo with the camera, which writes it to the file it was given. */
	private static void takePhoto(BaseActivity activity) throws Exception {
		click(activity, "拍照");
		// receiveResult below finds the request code by matching this same intent, so it must be
		// the one the click started.
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
		assertEquals(50001, camera.requestCode);
		// An empty file at the output URI's path stands where the camera would have written the
		// shot.
		new FileOutputStream(((Uri) camera.intent.getParcelableExtra("output")).getPath()).close();
		// No result data is handed back, so the picker can learn of the photo only through the
		// output file.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
	}

	@Test
	public void picturesComeFromTheCameraAndTheDevicesAlbumATapRemovesOneAndDoneHandsThemBack() throws Exception {
		// The authority "media" is the one MediaStore URIs use, so the picker's device query
		// reaches DevicePictures.
		Robolectric.setupContentProvider(DevicePictures.class, "media");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BaseActivity activity = openModule("上传图片");
		WeShopAlbumView view = pageView(activity);
		assertTrue(texts(view).contains("0/9"));
		GridView device = (GridView) view.findViewById(R.id.album_device);
		waitFor(() -> device.getChildCount() == 2);
		// Picks b.jpg, the second device picture, at position 1.
		device.performItemClick(device.getChildAt(1), 1, 1);
		takePhoto(activity);
		takePhoto(activity);
		// One device pick plus two shots makes 3 of 9. Both the counter and the chosen grid must
		// catch up before the checks.
		waitFor(() -> texts(view).contains("3/9") && photos(view).getChildCount() == 3);
		assertTrue(WeShopAlbumView.getPicker(view).checked.get(1));
		// The first chosen picture is the device pick: removing it drops the count to 2 and
		// unchecks device position 1.
		photos(view).getChildAt(0).performClick();
		waitFor(() -> texts(view).contains("2/9"));
		assertFalse(WeShopAlbumView.getPicker(view).checked.get(1));

		click(activity, "完成");
		assertTrue(activity.isFinishing());
		assertEquals(50000, shadowOf(activity).getResultCode());
		ArrayList<AlbumPhoto> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("SelectedPics");
		// Three entries although two pictures remain chosen. The last one has type 0, like the
		// entry the second test appends after its nine without it counting toward 9/9.
		assertEquals(3, picked.size());
		// The two shots got distinct .jpg files.
		assertTrue(picked.get(0).path.endsWith(".jpg") && !picked.get(0).path.equals(picked.get(1).path));
		assertEquals(0, picked.get(2).type);
	}

	@Test
	public void aFullAlbumShakesItsButtonAndAMissingCardSaysSo() throws Exception {
		ArrayList<AlbumPhoto> selected = new ArrayList<AlbumPhoto>();
		for (int i = 0; i < 9; i++) {
			selected.add(new AlbumPhoto(1, "/sdcard/DCIM/" + i + ".jpg"));
		}
		// This trailing type-0 entry is not counted: the page still reads 9/9.
		selected.add(new AlbumPhoto(0, ""));
		ActionItem item = new ActionItem();
		// With this action type the activity shows the album view that pageView retrieves below.
		item.type = 200007;
		Intent intent = new Intent().putExtra("ActionItem", item).putExtra("CoverInfo", "cover").putParcelableArrayListExtra("SelectedPics", selected);
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		WeShopAlbumView view = pageView(activity);
		assertTrue(texts(view).contains("9/9"));
		// At the limit the camera tap starts nothing and sets the add button's shake animation
		// instead.
		click(activity, "拍照");
		assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
		assertTrue(WeShopAlbumView.getAddButton(view).getAnimation() == WeShopAlbumView.getShakeAnimation(view));
		waitFor(() -> photos(view).getChildCount() > 0);
		// Freeing one slot lets the next camera tap reach the storage check. That check now sees
		// MEDIA_REMOVED, whose value "removed" ends the dialog text.
		photos(view).getChildAt(0).performClick();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(activity, "拍照");
		assertEquals("无法使用存储卡，不能拍照：removed", dialogText());
		assertTrue(texts(view).contains("8/9"));
	}
}
