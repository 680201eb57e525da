/*
 * Builds a four-column grid of menu entries, pinned to the bottom of a shaded frame that is hidden
 * until showMenu slides the grid up. The flags shown and animating gate showMenu and hideMenu, so
 * a tap during a slide is ignored. The click and animation listeners created here are handed the
 * bar itself, and the static accessors expose its flags, exit listener and image loader to other
 * classes. setItems rebuilds the one list the adapter reads.
 */
package cn.zhui.client2965108.view;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionItem;
import unnamed.ImageLoader;
import unnamed.MenuBarClickListener;
import unnamed.MenuHideAnimationListener;
import unnamed.MenuItemAdapter;
import unnamed.MenuShowAnimationListener;

/**
 * The menu that slides up over a screen: the app's modules, then Home, Switch, Exit and Settings.
 * A tap beside it hides it.
 */
public class BaseMenuBar extends FrameLayout {
	public interface ExitListener {
		void onExit();
	}

	/**
	 * The adapter is given this very list, so it is only ever changed in place and then the
	 * adapter is notified.
	 */
	private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	private final MenuItemAdapter adapter;
	private final GridView grid;
	private final ExitListener exitListener;
	private final ImageLoader imageLoader;
	/**
	 * In this class it is changed only through setShown, which also keeps visibility in step.
	 */
	private boolean shown;
	private boolean animating;

	public BaseMenuBar(BaseActivity activity) {
		super(activity);
		// The activity itself is the exit listener, so BaseActivity must implement ExitListener.
		exitListener = activity;
		imageLoader = activity.imageLoader;
		setBackgroundColor(getResources().getColor(R.color.menu_shade));
		// This listener is on the whole frame, so it receives taps on the shade around the grid.
		setOnClickListener(new MenuBarClickListener(this));
		grid = new GridView(activity);
		grid.setNumColumns(4);
		grid.setBackgroundColor(getResources().getColor(R.color.menu_background));
		adapter = new MenuItemAdapter(this, activity, items, "menu");
		grid.setAdapter(adapter);
		addView(grid, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// The menu starts hidden; showMenu makes it visible before any slide.
		setVisibility(View.GONE);
	}

	/** The modules given, followed by the four fixed entries. */
	public void setItems(List<ActionItem> modules) {
		items.clear();
		items.addAll(modules);
		// The fixed entries always follow the modules in this order. For example, three modules
		// give seven items, with the fixed entries at positions 3 to 6.
		for (int type : new int[] { 100, 101, 102, 105 }) {
			ActionItem item = new ActionItem();
			item.type = type;
			items.add(item);
		}
		adapter.notifyDataSetChanged();
	}

	public void showMenu() {
		if (!shown && !animating) {
			// The frame becomes visible first, because the grid's slide could not be seen while
			// its parent is GONE.
			setVisibility(View.VISIBLE);
			// The grid starts one full grid height below its resting place and ends there.
			grid.startAnimation(slide(1, 0, new MenuShowAnimationListener(this)));
		}
	}

	public void hideMenu() {
		if (shown && !animating) {
			// This does not change visibility; in this class only setShown(false) sets the frame
			// to GONE.
			grid.startAnimation(slide(0, 1, new MenuHideAnimationListener(this)));
		}
	}

	/**
	 * Offsets are multiples of the grid's own height: 1 is fully below its place, 0 is at rest. X
	 * stays 0, and the slide lasts 200 ms.
	 */
	private static Animation slide(float from, float to, Animation.AnimationListener listener) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
		animation.setDuration(200);
		animation.setAnimationListener(listener);
		return animation;
	}

	public static boolean isMenuShown(BaseMenuBar bar) {
		return bar.shown;
	}

	public static ExitListener getExitListener(BaseMenuBar bar) {
		return bar.exitListener;
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar) {
		return bar.imageLoader;
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}

	public static void setShown(BaseMenuBar bar, boolean shown) {
		bar.shown = shown;
		bar.setVisibility(shown ? View.VISIBLE : View.GONE);
	}
}
