/*
 * Shows a shop's products in a list, paired two per row. bind() sets the header to the shop's name
 * and builds the list from rows(). It also registers a reload callback that starts a thread
 * running ShopHomeRefreshTask with this view. refresh() fetches again with the same action's
 * actionParam and, on success, swaps new rows into the adapter on the UI thread. bind() has to run
 * before refresh(), which reads the activity, action and adapter that bind() stores.
 */
package cn.zhui.client2965108.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import unnamed.ActionItem;
import unnamed.LoadCallback;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopHomeResult;
import unnamed.ShopHomeRow;

/** A shop's home: its products two to a row (ShopHomeAdapter); a reload fetches them again. */
public class WeShopShopHomeView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ShopHomeAdapter adapter;

	public WeShopShopHomeView(Context context) {
		super(context);
	}

	/**
	 * Each call adds another ListView to this layout and replaces the activity's reload callback.
	 */
	public void bind(BaseActivity activity, ActionItem item, ShopHomeResult result) {
		this.activity = activity;
		actionItem = item;
		activity.setHeaderTitle(result.name, null);
		ListView list = new ListView(activity);
		// Removing the divider leaves no line between the product rows.
		list.setDivider(null);
		adapter = new ShopHomeAdapter(this, activity, rows(result));
		list.setAdapter(adapter);
		addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		activity.loadCallback = new LoadCallback() {
			public void onReload() {
				new Thread(new ShopHomeRefreshTask(WeShopShopHomeView.this)).start();
			}
		};
	}

	/** The products paired into rows; an odd last one has no right item. */
	private ArrayList<ShopHomeRow> rows(ShopHomeResult result) {
		ArrayList<ShopHomeRow> rows = new ArrayList<ShopHomeRow>();
		// Steps two at a time, e.g. five items give i = 0, 2, 4 and rows (0,1), (2,3), (4,null);
		// an empty list gives no rows.
		for (int i = 0; i < result.items.size(); i += 2) {
			ShopHomeRow row = new ShopHomeRow(this);
			row.leftItem = result.items.get(i);
			row.rightItem = i + 1 < result.items.size() ? result.items.get(i + 1) : null;
			rows.add(row);
		}
		return rows;
	}

	public static int getScreenWidth(WeShopShopHomeView view) {
		return view.activity.screenWidth;
	}

	/** Fetches the shop's home again and shows its products; runs on a worker thread. */
	public static void refresh(final WeShopShopHomeView view) {
		try {
			// Blocks on the network, so this must not run on the UI thread.
			final ShopHomeResult result = ShopHomeResult.fetch(view.activity, view.actionItem.actionParam);
			// A failed status changes nothing and shows no message.
			if (result.status.success) {
				view.activity.runOnUiThread(new Runnable() {
					public void run() {
						// The rows are rebuilt inside the UI runnable, then the adapter's list is
						// replaced and redrawn.
						view.adapter.setItems(view.rows(result));
						view.adapter.notifyDataSetChanged();
					}
				});
			}
		} catch (Exception e) {
			// A thrown fetch is printed and the old products stay on screen.
			e.printStackTrace();
		}
	}
}
