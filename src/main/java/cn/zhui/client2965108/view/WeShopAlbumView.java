/*
 * Lets the user build an album from the device's image store and the camera, then returns it to
 * the calling activity. Picker mirrors the MediaStore paths with one checked flag per path, and
 * pick keeps those flags in step with photos. Camera shots come back through the activity's
 * resultListener. photosChanged refreshes the count text and the photo grid after every change.
 * AlbumGridAdapter and AlbumViewHolder reach this state through the static accessors.
 */
package cn.zhui.client2965108.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActivityResultListener;
import unnamed.AlbumGridAdapter;
import unnamed.AlbumPhoto;
import unnamed.AlbumViewHolder;

/**
 * The picture picker (200007): up to nine pictures, taken with the camera or checked in the
 * device's pictures; a tap on a picked one removes it. Done hands them back as "SelectedPics"
 * (result 50000), the list it was given grown or shrunk.
 */
public class WeShopAlbumView extends LinearLayout {
	/** The album's largest number of pictures. */
	private static final int MAX = 9;
	private BaseActivity activity;
	private ArrayList<AlbumPhoto> photos;
	private String cameraPath;
	private View addButton;
	private Animation shakeAnimation;
	private final Picker picker = new Picker();
	private BaseAdapter pickerAdapter;
	private AlbumGridAdapter photoAdapter;
	private int photoCount;
	private TextView countText;

	/** The device's pictures (their paths) and which of them are picked. */
	public static class Picker {
		public final ArrayList<String> paths = new ArrayList<String>();
		public final ArrayList<Boolean> checked = new ArrayList<Boolean>();
	}

	public WeShopAlbumView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** selected: the pictures picked so far, ending with the entry that is not one; null for none. */
	public void init(final BaseActivity activity, ArrayList<AlbumPhoto> selected) {
		this.activity = activity;
		photos = selected;
		// Null or empty input gets a fresh list holding only the trailing type-0 entry, so the
		// insert index size() - 1 used below is valid: 0 for an empty album.
		if (photos == null || photos.isEmpty()) {
			photos = new ArrayList<AlbumPhoto>();
			photos.add(new AlbumPhoto(0, ""));
		}
		LayoutInflater.from(activity).inflate(R.layout.album_picker, this, true);
		countText = (TextView) findViewById(R.id.album_count);
		addButton = findViewById(R.id.album_camera);
		new AlbumViewHolder(this, addButton);
		// Moves 0 to 12 pixels horizontally, cycled 4 times over 500 ms, to shake the add button
		// when the album is full.
		shakeAnimation = new TranslateAnimation(0, 12, 0, 0);
		shakeAnimation.setDuration(500);
		shakeAnimation.setInterpolator(new CycleInterpolator(4));
		photoAdapter = new AlbumGridAdapter(this);
		((GridView) findViewById(R.id.album_photos)).setAdapter(photoAdapter);
		findViewById(R.id.album_done).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// photos is handed back as it stands, with the trailing entry included.
				activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", photos));
				activity.finish();
			}
		});
		// Only the DATA column is read, newest first, so index 0 of the picker is the most
		// recently added picture.
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media.DATA }, null,
				null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		while (cursor != null && cursor.moveToNext()) {
			picker.paths.add(cursor.getString(0));
			// paths and checked grow together, so the same index addresses a picture and its flag.
			picker.checked.add(false);
		}
		if (cursor != null) {
			cursor.close();
		}
		for (AlbumPhoto photo : photos) {
			// Only type-1 entries whose path is among the device pictures are pre-checked; a
			// camera shot stored elsewhere stays unchecked.
			if (photo.type == 1 && picker.paths.contains(photo.path)) {
				picker.checked.set(picker.paths.indexOf(photo.path), true);
			}
		}
		pickerAdapter = new PickerAdapter();
		GridView pickerGrid = (GridView) findViewById(R.id.album_device);
		pickerGrid.setAdapter(pickerAdapter);
		pickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pick(position);
			}
		});
		// Replaces the activity's result listener for as long as this view is shown.
		activity.resultListener = new ActivityResultListener() {
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				if (requestCode == 50001 && resultCode == Activity.RESULT_OK) {
					// the camera writes each photo to the same file: it is kept under a name of its own
					File shot = new File(cameraPath);
					File kept;
					try {
						// createTempFile reserves a unique empty file in the same folder; if that
						// fails, the shot is dropped.
						kept = File.createTempFile("camera_", ".jpg", shot.getParentFile());
					} catch (IOException e) {
						return;
					}
					// If the rename fails the album stays unchanged; otherwise the new entry goes
					// just before the trailing entry.
					if (shot.renameTo(kept)) {
						photos.add(photos.size() - 1, new AlbumPhoto(1, kept.getPath()));
						photosChanged();
					}
				}
			}
		};
		photosChanged();
	}

	/** Checks the device's picture (adding it, unless the album is full) or unchecks it (removing it). */
	private void pick(int position) {
		String path = picker.paths.get(position);
		if (picker.checked.get(position)) {
			// Starts at size - 2 to skip the trailing entry and walks backwards, so removals do
			// not shift entries still to be checked; every matching entry is removed.
			for (int i = photos.size() - 2; i >= 0; i--) {
				if (photos.get(i).type == 1 && photos.get(i).path.equals(path)) {
					photos.remove(i);
				}
			}
		} else if (photos.size() <= MAX) {
			photos.add(photos.size() - 1, new AlbumPhoto(1, path));
		} else {
			addButton.startAnimation(shakeAnimation);
			return;
		}
		// The flag flips only after photos has changed, so the two never disagree.
		picker.checked.set(position, !picker.checked.get(position));
		pickerAdapter.notifyDataSetChanged();
		photosChanged();
	}

	private void photosChanged() {
		setPhotoCount(this, photoAdapter.getCount());
		// For example, three pictures show as "3/9".
		countText.setText(photoCount + "/" + MAX);
		photoAdapter.notifyDataSetChanged();
	}

	/** The device's pictures, the picked ones framed. */
	private final class PickerAdapter extends BaseAdapter {
		public int getCount() {
			return picker.paths.size();
		}

		public Object getItem(int position) {
			return picker.paths.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.album_cell, parent, false);
			}
			// Cells are recycled, so an unchecked cell resets its background to none.
			convertView.setBackgroundResource(picker.checked.get(position) ? R.color.album_checked : 0);
			activity.imageLoader.loadImage(activity, picker.paths.get(position), (ImageView) convertView.findViewById(R.id.ivAvatar), null, 0, 0, null, 5);
			return convertView;
		}
	}

	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	/** The picked pictures and, last, the entry that is not one. */
	public static ArrayList<AlbumPhoto> getPhotos(WeShopAlbumView view) {
		return view.photos;
	}

	public static String getCameraPath(WeShopAlbumView view) {
		return view.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView view, String cameraPath) {
		view.cameraPath = cameraPath;
	}

	public static View getAddButton(WeShopAlbumView view) {
		return view.addButton;
	}

	public static Animation getShakeAnimation(WeShopAlbumView view) {
		return view.shakeAnimation;
	}

	public static Picker getPicker(WeShopAlbumView view) {
		return view.picker;
	}

	public static BaseAdapter getPickerAdapter(WeShopAlbumView view) {
		return view.pickerAdapter;
	}

	public static AlbumGridAdapter getPhotoAdapter(WeShopAlbumView view) {
		return view.photoAdapter;
	}

	public static void setPhotoCount(WeShopAlbumView view, int photoCount) {
		view.photoCount = photoCount;
	}

	public static TextView getCountText(WeShopAlbumView view) {
		return view.countText;
	}
}
