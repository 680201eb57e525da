/*
 * Cache of one list row's child views, which ListAdapter stores as the row's tag; the owner
 * argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2965108.view.MListView;

public final class ListItemHolder {

	ListItemHolder(MListView owner)
	{
	}
	
	ImageView icon;
    TextView  title;
    TextView subtitleView;
    TextView descView;
    TextView footerView;
    ImageView badgeImage;
    TextView footerText;

}
