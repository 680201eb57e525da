/*
 * Menu handler that opens a single-choice dialog of small, middle and big text sizes and keeps it
 * in contentShowView.dialog; TextSizeChoiceListener handles the pick.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {

	public TextSizeMenuListener(ContentShowView owner)
	{
		contentShowView = owner;
	}
	
	final ContentShowView contentShowView;
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// The setting stores a style resource id and defaults to the small text appearance.
		int txtSize = contentShowView.context.getSharedPreferences("htmlshow",0).getInt("txtSize", android.R.style.TextAppearance_Small);
		// Maps the stored style to a list index: small is 0, medium is 1 and anything else is 2,
		// so an unknown id preselects big.
		int txtsizeid = txtSize==android.R.style.TextAppearance_Small?0:txtSize==android.R.style.TextAppearance_Medium?1:2;
    	contentShowView.dialog = new AlertDialog.Builder(contentShowView.context)
    	.setIcon(R.drawable.ic_launcher)
		.setTitle(R.string.set_textsize)
		.setSingleChoiceItems(new CharSequence[]{contentShowView.context.getString(R.string.small),contentShowView.context.getString(R.string.middle),contentShowView.context.getString(R.string.big)}, txtsizeid,  new TextSizeChoiceListener(this))
		.show();
		return false;
	}
}
