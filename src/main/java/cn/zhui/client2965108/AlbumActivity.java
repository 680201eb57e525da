package cn.zhui.client2965108;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import unnamed.ImageLoader;

/** The pictures of the "piclist" extra (their addresses), one under the other. */
public class AlbumActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView scroll = new ScrollView(this);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(list);
		int width = getResources().getDisplayMetrics().widthPixels;
		ImageLoader loader = new ImageLoader();
		for (String url : getIntent().getStringArrayExtra("piclist")) {
			if (url.length() > 0) {
				ImageView image = new ImageView(this);
				image.setAdjustViewBounds(true);
				list.addView(image);
				loader.loadImage(this, url, image, null, width, 0, null, 0);
			}
		}
		setContentView(scroll);
	}
}
