package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.component.LayoutRelative;

/**
 * Opens the screen of an action whose view loads its own data (my orders, 232): BaseActivity with
 * the action's extras. Mode 0 starts it, mode 1 starts it for a result (60234).
 */
public final class ActionTask {
	private final Context context;
	private final ActionItem item;
	private final int mode;
	private final InnerItem innerItem;

	public ActionTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
	}

	public void execute() {
		Intent intent = new Intent(context, BaseActivity.class);
		intent.putExtra("ActionItem", item);
		intent.putExtra("ZID", item.zid);
		intent.putExtra("ActionID", item.actionId);
		intent.putExtra("SourceID", item.sourceId);
		intent.putExtra("ActionParam", item.actionParam);
		intent.putExtra("InnerItem", innerItem);
		if (!item.keepHistory) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}
		if (mode == 0) {
			context.startActivity(intent);
		} else if (mode == 1) {
			((Activity) context).startActivityForResult(intent, 60234);
		}
	}
}
