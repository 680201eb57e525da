package cn.zhui.client2965108.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client2965108.BaseActivity;
import unnamed.Api;

/** A row of pictures, one square cell a quarter of the screen wide for each address it is given. */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the pictures at those addresses, loaded through the screen's image loader. */
	public void setImageResource(Context context, List images) {
		removeAllViews();
		BaseActivity activity = (BaseActivity) context;
		int size = activity.screenWidth / 4;
		for (Object url : images) {
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setPadding(2, 2, 2, 2);
			addView(image, new LayoutParams(size, size));
			activity.imageLoader.loadImage(context, Api.getImageUrl(context, String.valueOf(url), size, size), image, activity.defaultImage, size, size, null, 0);
		}
	}
}
