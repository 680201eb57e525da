/*
 * Backs the picture grid of an evaluation view, where every row is an entry of the shared list.
 * getView builds a fresh cell on each call, ignoring convertView, and labels each picture with the
 * progress of its upload, which it looks up through the evaluation view by the picture's file
 * path. The cell at the list's last position is always the add-pictures entry, whose click opens
 * the picker.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopEvaluationView;

/**
 * The picked pictures of an evaluation, each with its upload progress; the last cell (the picker's
 * extra entry) adds more.
 */
public final class SelectedPicAdapter extends BaseAdapter {
	private final WeShopEvaluationView view;
	private final ArrayList<AlbumPhoto> pictures;

	public SelectedPicAdapter(WeShopEvaluationView view, ArrayList<AlbumPhoto> pictures) {
		this.view = view;
		this.pictures = pictures;
	}

	public int getCount() {
		return pictures.size();
	}

	public Object getItem(int position) {
		return pictures.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/** The upload of the picture at that position. */
	public PicUpload getPicItem(int position) {
		return WeShopEvaluationView.getUpload(view, pictures.get(position).path);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = new LinearLayout(parent.getContext());
		cell.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(parent.getContext());
		if (position == pictures.size() - 1) {
			text.setText(R.string.evaluation_add_pictures);
			cell.setOnClickListener(new PickPicsClickListener(view));
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decoding at a quarter of each side keeps the bitmap small, and the cell shows it at
			// 120 by 120.
			options.inSampleSize = 4;
			ImageView image = new ImageView(parent.getContext());
			image.setImageBitmap(BitmapFactory.decodeFile(pictures.get(position).path, options));
			cell.addView(image, 120, 120);
			// 100 reads as uploaded and any negative value as failed; anything else fills the
			// uploading string, so 40 shows that string with 40.
			int progress = getPicItem(position).uploadProgress;
			text.setText(progress == 100 ? parent.getContext().getString(R.string.evaluation_uploaded) : progress < 0 ? parent.getContext().getString(
					R.string.evaluation_upload_failed) : parent.getContext().getString(R.string.evaluation_uploading, progress));
		}
		cell.addView(text);
		return cell;
	}
}
