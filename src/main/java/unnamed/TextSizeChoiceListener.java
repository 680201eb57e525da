package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.ContentShowView;

/** Stores the chosen text size (a text appearance style) in "htmlshow" and shows the page with it. */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	private final TextSizeMenuListener owner;

	TextSizeChoiceListener(TextSizeMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ContentShowView view = owner.contentShowView;
		int style = which == 0 ? android.R.style.TextAppearance_Small : which == 1 ? android.R.style.TextAppearance_Medium : android.R.style.TextAppearance_Large;
		view.context.getSharedPreferences("htmlshow", 0).edit().putInt("txtSize", style).commit();
		view.dialog.dismiss();
		new ContentLoadDataTask(view).run();
	}
}
