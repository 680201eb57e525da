/*
 * Inflates the title bar layout into itself. The container view and the title text view are
 * exposed as public fields, so callers can style and fill them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;

public final class InflatedTitleLayout extends LinearLayout {
	public View container;
	public TextView titleText;
	public InflatedTitleLayout(final BaseActivity activity, final Context inflater) {
		super(inflater);
		inflate(inflater, R.layout.titlebar, this);
		container = this.findViewById(R.id.title_layout);
		titleText = (TextView)this.findViewById(R.id.title_text);
	}
}
