package cn.zhui.client2965108;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import unnamed.OpenViewerClickListener;

/** Offers to view the picture of a form's image field (its "SourceID"): the button opens the viewer. */
public class ImageViewDialogActivity extends Activity {
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.view_image_prompt);
		sourceId = getIntent().getStringExtra("SourceID");
		Button view = new Button(this);
		view.setText(R.string.view_image);
		view.setOnClickListener(new OpenViewerClickListener(this));
		setContentView(view);
	}

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}
}
