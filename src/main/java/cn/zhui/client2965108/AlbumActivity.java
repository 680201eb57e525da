/*
 * Turns the string array from the intent into a Gallery of pictures under a position line. The
 * adapter makes or reuses one ImageView per position and hands that position's address to a single
 * ImageLoader shared by all rows. The selection listener rewrites the position text each time the
 * gallery settles on a picture.
 */
package cn.zhui.client2965108;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ImageLoader;

/** The pictures of the "piclist" extra (their addresses), one at a time: a swipe turns to the next, "n/m" tells where. */
public class AlbumActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final TextView position = new TextView(this);
		position.setPadding(16, 16, 16, 16);
		layout.addView(position);
		// Each row is made exactly as wide as the screen, so only one picture fills the gallery at
		// a time.
		final int width = getResources().getDisplayMetrics().widthPixels;
		final ImageLoader loader = new ImageLoader();
		final String[] pictures = getIntent().getStringArrayExtra("piclist");
		Gallery gallery = new Gallery(this);
		// Resource id 0 is never inflated, because getView is overridden and builds its own views.
		gallery.setAdapter(new ArrayAdapter<String>(this, 0, pictures) {
			@Override
			public View getView(int index, View convertView, ViewGroup parent) {
				// The gallery only ever gets ImageViews back from this adapter, so the cast on a
				// recycled view holds.
				ImageView image = convertView == null ? new ImageView(AlbumActivity.this) : (ImageView) convertView;
				image.setLayoutParams(new Gallery.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				loader.loadImage(AlbumActivity.this, pictures[index], image, null, width, 0, null, 0);
				return image;
			}
		});
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
				// Positions start at zero, so the third of five pictures reads "3/5".
				position.setText((index + 1) + "/" + pictures.length);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Zero height with weight 1 gives the gallery all the height left below the position line.
		layout.addView(gallery, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
	}
}
