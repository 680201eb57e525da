package cn.zhui.client2965108.component;

import android.content.Context;
import android.widget.RelativeLayout;

/** The container that a screen's views are embedded in. */
public class LayoutRelative extends RelativeLayout {
	public LayoutRelative(Context context) {
		super(context);
	}
}
