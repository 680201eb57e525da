package cn.zhui.client2965108;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;


import unnamed.ActionItem;

/** The order, address, coupon and cart screens after a login, opened the way the app opens them. */
public abstract class OrderTestCase extends DetailTestCase {
	/** Signs in as zhangsan and opens the launcher module with that label. */
	protected BaseActivity open(String module) throws Exception {
		signIn("zhangsan", "123456");
		return openModule(module);
	}

	/** The action that the last screen opened from that one was given. */
	protected static ActionItem actionOf(Intent intent) {
		return (ActionItem) intent.getSerializableExtra("ActionItem");
	}

	/** The screen that the last action started from that one, of the class it names. */
	protected static <T extends Activity> T openedScreen(Activity from) throws Exception {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from);
	}

	/** Waits until the list shows that many rows. */
	protected static void waitForRows(ListView list, int rows) throws InterruptedException {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows && list.getChildCount() > 0);
	}

	/** The texts of the list's row at that position (of the rows shown). */
	protected static List<String> row(ListView list, int position) {
		list.layout(0, 0, 720, 4000);
		return texts(list.getChildAt(position));
	}

	/** The first view of that class under the view, or one showing that text (or hint). */
	protected static View find(View view, Class<?> type, String text) {
		if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text) || text.equals(((TextView) view).getHint()))) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Clicks the button of the dialog that shows that text. */
	protected static void click(Dialog dialog, String text) {
		find(dialog.getWindow().getDecorView(), TextView.class, text).performClick();
	}
}
