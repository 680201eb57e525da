package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.HtmlModeActivity;
import cn.zhui.client2965108.MediaPlayerActivity;
import cn.zhui.client2965108.MyCouponActivity;
import cn.zhui.client2965108.PaylistActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.LayoutRelative;
import cn.zhui.client2965108.view.CListGMapView;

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
	/** Opens the signed-in user's page (ActionLaunchTask, WeShopUserInfoView). */
	public static final int USER_INFO = 240;
	/** Opens a user's home page (HomePageLoadTask, WeShopPersonalCenterView): "&hpUid=" in actionParam, else the signed-in user's. */
	public static final int HOME_PAGE = 200009;

	/** Opens a shop's home (ShopHomeLoadTask); actionParam is its query, e.g. "&shopId=7". */
	public static final int SHOP_HOME = 200010;
	/** Opens the shops near by (WeShopAroundView); a shop opens its detail with 281 (ShopDetailTask). */
	public static final int NEARBY_SHOPS = 280;
	/** Opens the city picker (WeShopSelectCityView) on the top level of the regions (SelectCityOpenTask). */
	public static final int SELECT_CITY = 200005;
	/** Opens the dynamics of the signed-in user's friends (FriendDynamicOpenTask). */
	public static final int FRIEND_DYNAMICS = 282;
	/** Opens an order's logistics (WeShopLogisticView); actionParam names the order, e.g. "OrderID=1001". */
	public static final int LOGISTICS = 283;
	/** Opens the messages with another user (WeShopMessageHistroyListView); actionParam names the user, e.g. "ToUser=lisi". */
	public static final int MESSAGES = 284;
	/** Opens a shop item's page (ItemDetailTask); actionParam names the item ("ItemID=.."). */
	public static final int ITEM_DETAIL = 229;
	/** Opens an item's comments (WeShopCommentListView); actionParam "&ItemID=..&ShopID=..". */
	public static final int COMMENT_LIST = 221;
	/** Opens an item's reviews in the same list. */
	public static final int REVIEW_LIST = 222;
	/** The pictures screen (WeShopPicturesView) of the "Pictures" extra. */
	public static final int PICTURES = 200002;
	/** Opens the picture picker (WeShopAlbumView), which answers 50000 with "SelectedPics". */
	public static final int PICK_PICTURES = 200007;
	/** Opens a list page (CListView); it loads again when a screen it opened for a result comes back. */
	public static final int LIST = 261;
	/** Opens a list page as a gallery of banners or thumbnails under its tabs (CListGalleryView). */
	public static final int LIST_GALLERY = 262;
	/** Opens a list page as a grid of pictures under its categories (CListGridView). */
	public static final int LIST_GRID = 263;
	/** Opens a list page as a grid of pictures with their texts (CListGridImgTxtView). */
	public static final int LIST_GRID_TEXT = 264;
	/** Opens a list page as a full-width list of topics or thumbnails (CListFullView). */
	public static final int LIST_FULL = 265;
	/** Opens a shop's item list (MListView); the action's actionParam picks the items. */
	public static final int SHOP_ITEMS = 266;
	/** Opens the shake screen (CShakeView). */
	public static final int SHAKE = 267;
	/** Opens a list page on the Baidu map (CListMapView). */
	public static final int MAP_LIST = 268;
	/** Opens the phone's position on the Google map (CListGMapView). */
	public static final int GOOGLE_MAP = 269;
	/** Opens the web page whose address is the action's sourceId in the app (InnerWebView). */
	public static final int INNER_WEB = 31;
	/** Opens the web-app mode that the server sets up for the action (HtmlModeActivity). */
	public static final int HTML_MODE = 32;
	/** Plays the media whose address is the action's sourceId (MediaPlayerActivity). */
	public static final int MEDIA_PLAYER = 33;
	/** Opens the module page of the action's pageUrl (ModulePageOpenTask). */
	public static final int MODULE_PAGE = 34;
	/** Opens the form or list of actions of the action (ActionExecuteTask). */
	public static final int ACTION_FORM = 35;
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
		case NEARBY_SHOPS:
		case LOGISTICS:
		case MESSAGES:
		case PHONE_LOGIN:
		case LIST:
		case LIST_GALLERY:
		case LIST_GRID:
		case LIST_GRID_TEXT:
		case LIST_FULL:
		case SHOP_ITEMS:
		case SHAKE:
		case MAP_LIST:
		case COMMENT_LIST:
		case REVIEW_LIST:
		case PICK_PICTURES:
		case INNER_WEB:
			context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
			break;
		case GOOGLE_MAP:
			context.startActivity(new Intent(context, CListGMapView.class).putExtra("ActionItem", item));
			break;
		case HTML_MODE:
			context.startActivity(new Intent(context, HtmlModeActivity.class).putExtra("ActionItem", item));
			break;
		case MEDIA_PLAYER:
			context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("ActionItem", item));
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
		case USER_INFO:
			new ActionLaunchTask(context, item, param, 0, innerItem, null, null).execute();
			break;
		case HOME_PAGE:
			// for a result, so that the user page learns that a home page closed
			new HomePageLoadTask(context, item, 1, innerItem, null, null).execute();
			break;
		case SHOP_HOME:
			new ShopHomeLoadTask(context, item, 0, innerItem, null, null).execute();
			break;
		case SELECT_CITY:
			new SelectCityOpenTask((BaseActivity) context, item).execute();
			break;
		case FRIEND_DYNAMICS:
			new FriendDynamicOpenTask(context, item, 0, innerItem, null, null).execute();
			break;
		case ITEM_DETAIL:
			new ItemDetailTask(context, item, 0, innerItem, null, null).execute();
			break;
		case MODULE_PAGE:
			new ModulePageOpenTask(context, item, param, 0, innerItem, null, null).execute();
			break;
		case ACTION_FORM:
			new ActionExecuteTask(context, item, param, 0, 0, innerItem, null, null).execute();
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
