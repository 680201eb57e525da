/*
 * Builds a dialog holding a progress spinner next to the loading text; a LinearLayout's default
 * orientation is horizontal. The padding of 32 is in pixels, not dp, so it looks smaller on dense
 * screens.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zhui.client2965108.R;

/** The "loading" dialog shown while a page comes from the server. */
public class LoadingDialog extends Dialog {
	LoadingDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(32, 32, 32, 32);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(R.string.loading);
		layout.addView(text);
		setContentView(layout);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}
}
