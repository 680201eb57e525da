package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.MyCouponActivity;
import cn.zhui.client2965108.PaylistActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.LayoutRelative;

/**
 * Runs an action by its type code. The route of every code is in run(); codes without a route
 * show that the action is not supported.
 */
public final class ActionDispatcher {
	/** Opens the page whose address is the action's sourceId. */
	public static final int OPEN_URL = 10;
	/** Opens the phone-code login (WeShopLoginView). */
	public static final int PHONE_LOGIN = 200001;
	/** Opens a detail page (OpenDetailTask): an article, a commodity, a weibo post or a person, by the action's viewType. */
	public static final int OPEN_DETAIL = 20;
	/** Buys an item on its own (WeShopOrderSubmitView); actionParam names it (ItemId, SkuID, BuyCount). */
	public static final int BUY = 230;
	/** The signed-in user's cart (WeShopOrderCartView). */
	public static final int CART = 234;
	/** The order was placed (WeShopOrderDoneView), with "buyok". */
	public static final int BUY_OK = 200003;
	/** The signed-in user's receiver addresses (WeShopReceiverAddressMgtView); picking one answers 10002. */
	public static final int RECEIVERS = 210;
	/** A new receiver address (WeShopReceiverAddressAddView). */
	public static final int ADD_RECEIVER = 211;
	/** Edits a receiver address (WeShopReceiverAddressAddView with IsModify). */
	public static final int EDIT_RECEIVER = 213;
	/** One receiver address (WeShopReceiverAddressDetailView). */
	public static final int RECEIVER_DETAIL = 200004;
	/** An order's detail (WeShopOrderDetailPage); sourceId is the order's id. */
	public static final int ORDER_DETAIL = 231;
	/** The signed-in user's orders (WeShopMyOrderView); actionParam filters them, e.g. FilterType=3. */
	public static final int MY_ORDERS = 232;
	/** The signed-in user's coupons (MyCouponActivity). */
	public static final int MY_COUPONS = 233;
	/** Pays an order (PaylistActivity; styled apart on an order's buttons); sourceId is the order's id. */
	public static final int PAY = 244;
	/** Evaluates an order, with pictures (WeShopEvaluationView); actionParam names the order. */
	public static final int EVALUATE = 245;

	private ActionDispatcher() {
	}

	public static void dispatch(Context context, ActionItem item, InnerItem innerItem) {
		run(context, item, "", innerItem);
	}

	/** The same, with a flag that goes after the action's parameters. */
	public static void dispatchWithFlag(Activity activity, ActionItem item, String flag, InnerItem innerItem, LayoutRelative container) {
		run(activity, item, flag, innerItem);
	}

	private static void run(Context context, ActionItem item, String param, InnerItem innerItem) {
		switch (item.type) {
		case OPEN_URL:
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.sourceId));
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			break;
		case PHONE_LOGIN:
			context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
			break;
		case RECEIVERS:
		case ORDER_DETAIL:
		case MY_ORDERS:
		case EVALUATE:
		case BUY:
		case CART:
			((Activity) context).startActivityForResult(new Intent(context, BaseActivity.class).putExtra("ActionItem", item), 60234);
			break;
		case PAY:
			((Activity) context).startActivityForResult(new Intent(context, PaylistActivity.class).putExtra("ActionItem", item), 60234);
			break;
		case MY_COUPONS:
			context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("ActionItem", item));
			break;
		case OPEN_DETAIL:
			new OpenDetailTask(context, item, param, 0, innerItem, null, null).execute();
			break;
		default:
			showError((Activity) context, context.getString(R.string.unsupported_action), null);
			break;
		}
	}

	/**
	 * Shows the message; with a status that offers actions, they are listed under it and a pick
	 * runs one.
	 */
	public static void showError(final Activity activity, String message, final ResponseStatus status) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (status != null && !status.actions.isEmpty()) {
			CharSequence[] names = new CharSequence[status.actions.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = status.actions.get(i).name;
			}
			builder.setTitle(message).setItems(names, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dispatch(activity, status.actions.get(which), null);
				}
			});
		} else {
			builder.setMessage(message);
		}
		builder.setPositiveButton(R.string.ok, null).show();
	}
}
