package cn.zhui.client2965108;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares a page: its title (the "Title" extra) and picture ("ImageURL", may be absent) go as text
 * to the system's share chooser.
 */
public class ShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("Title");
		String image = getIntent().getStringExtra("ImageURL");
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, title) + (image != null && image.length() > 0 ? " " + image : ""));
		startActivity(Intent.createChooser(send, getString(R.string.share_to)));
		finish();
	}
}
