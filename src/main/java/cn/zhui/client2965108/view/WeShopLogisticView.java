/*
 * Shows one order's logistics: the constructor builds a vertical layout with a container for
 * company rows above a tracking text, shows a loading dialog and fetches a LogisticInfo on a new
 * thread with Api.getLogistic. The result is posted through a main-looper Handler to showCompanies
 * and then showTracking. If the fetch throws, the exception is only printed and both areas stay
 * empty. Each company row gets a LogisticItemClickListener holding the whole company list and that
 * company, and the static getters let such listeners reach the activity, container, dialog and
 * handler.
 */
package cn.zhui.client2965108.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.LoadingDialog;
import unnamed.LogisticInfo;
import unnamed.LogisticItemClickListener;

/**
 * An order's logistics (the action's actionParam names the order): its delivery companies, and
 * the tracking of the order's own company or of the one tapped (LogisticItemClickListener).
 */
public class WeShopLogisticView extends LinearLayout {
	private final BaseActivity activity;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final LoadingDialog loadingDialog;
	private final LinearLayout companyContainer;
	private final TextView trackingText;

	public WeShopLogisticView(BaseActivity activity, final ActionItem item) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		companyContainer = new LinearLayout(activity);
		companyContainer.setOrientation(VERTICAL);
		addView(companyContainer);
		trackingText = new TextView(activity);
		trackingText.setPadding(16, 16, 16, 16);
		addView(trackingText);
		activity.setHeaderTitle(item.name, null);
		loadingDialog = LoadingDialog.create(activity);
		loadingDialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// Runs on the worker thread, so the result is handed to the UI thread by post
					// instead of touching views here.
					final LogisticInfo info = Api.getLogistic(WeShopLogisticView.this.activity, item.actionParam);
					uiHandler.post(new Runnable() {
						public void run() {
							showCompanies(info.companies, companyContainer);
							showTracking(info);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached both after a successful fetch and after an exception, so the dialog
				// closes either way; it runs on the worker, possibly before the posted display
				// runnable.
				loadingDialog.dismiss();
			}
		}).start();
	}

	/** Lists the companies in the container, the picked one marked; a tap picks one. */
	public void showCompanies(List<ActionItem> items, LinearLayout container) {
		// Cleared first so a repeat call, as after a tap, replaces the rows instead of adding to
		// them.
		container.removeAllViews();
		for (ActionItem company : items) {
			TextView row = new TextView(activity);
			row.setText(company.name);
			row.setPadding(24, 24, 24, 24);
			row.setBackgroundColor(getResources().getColor(company.selected ? R.color.company_selected : R.color.bacground_color));
			// Each listener is given the full list as well as its own company.
			row.setOnClickListener(new LogisticItemClickListener(this, items, company));
			container.addView(row);
		}
	}

	/** Shows the company, the waybill and each step of the tracking, or the server's message. */
	public void showTracking(LogisticInfo info) {
		// On failure the server message replaces company and waybill, yet traces are still
		// appended; e.g. success with company "A", number "12" and two traces gives three lines.
		StringBuilder text = new StringBuilder(info.status.success ? info.company + " " + info.number : info.status.message);
		for (String trace : info.traces) {
			text.append('\n').append(trace);
		}
		trackingText.setText(text);
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static LinearLayout getCompanyContainer(WeShopLogisticView view) {
		return view.companyContainer;
	}

	public static LoadingDialog getLoadingDialog(WeShopLogisticView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopLogisticView view) {
		return view.uiHandler;
	}
}
