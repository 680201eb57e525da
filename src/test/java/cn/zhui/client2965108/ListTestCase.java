package cn.zhui.client2965108;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

/** Opens list screens the way the app does (a module of the launcher) and taps what they show. */
public abstract class ListTestCase extends DetailTestCase {
	/** Launches main, taps the module with that label and returns the screen it opens. */
	protected static BaseActivity open(String label) throws Exception {
		main launcher = launchMain();
		click(launcher, label);
		return opened(launcher);
	}

	/** Taps what shows the text inside the view: the row of a list, or the view that takes the tap. */
	protected static void tap(View root, String text) {
		View view = shown(root, text);
		if (view == null) {
			throw new AssertionError("nothing shows " + text + " in " + texts(root));
		}
		while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			list.performItemClick(view, list.getPositionForView(view), 0);
		} else {
			view.performClick();
		}
	}

	private static View shown(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = shown(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The text that the view shows under that id. */
	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
