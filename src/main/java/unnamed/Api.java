package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;

/** The server's operations, one method each. */
public final class Api {
	private Api() {
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	/** The app's modules: "Modules", a list of actions. */
	public static ApiResponse getModules(Context context) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/Modules." + UrlConfig.pageExtension + "?"
				+ UrlConfig.getCommonParams(context), 0, true, false);
	}

	/** The signed-in user. */
	public static UserInfoResponse getUserInfo(Context context) throws Exception {
		return new UserInfoResponse(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/passport/UserInfo." + UrlConfig.pageExtension + "?"
				+ UrlConfig.getCommonParams(context), 0, true, false));
	}

	/**
	 * One page of a content or commodity page, by the action's zone and action ids; sourceId and
	 * navId pick another page and section of it. The "htmlshow" NightMode and ShowImg preferences go
	 * along with noOptimize. actionParam is added to the query as it is.
	 */
	public static HtmlPage fetchPage(Context context, int zid, int actionId, String sourceId, String actionParam, int page, int noOptimize,
			String navId, String refresh, int width, ActionItem item, boolean refreshCache) throws Exception {
		return new HtmlPage(HttpClient.request(context, pageUrl(context, "Page", zid, actionId, sourceId, actionParam, page, noOptimize, navId, refresh, width), 0,
				!refreshCache, false));
	}

	/** The same for a social page: a weibo post or a person. */
	public static HtmlPage fetchSocialPage(Context context, int zid, int actionId, String sourceId, String actionParam, int page, int noOptimize,
			String navId, String refresh, int width, ActionItem item, boolean refreshCache) throws Exception {
		return new HtmlPage(HttpClient.request(context, pageUrl(context, "SocialPage", zid, actionId, sourceId, actionParam, page, noOptimize, navId, refresh, width), 0,
				!refreshCache, false));
	}

	private static String pageUrl(Context context, String path, int zid, int actionId, String sourceId, String actionParam, int page, int noOptimize,
			String navId, String refresh, int width) {
		SharedPreferences prefs = context.getSharedPreferences("htmlshow", 0);
		return UrlConfig.getBaseUrl(context, "") + "/action/" + path + "." + UrlConfig.pageExtension + "?ZID=" + zid + "&ActionID=" + actionId
				+ "&SourceID=" + Uri.encode(sourceId) + "&Page=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + Uri.encode(navId)
				+ "&Refresh=" + refresh + "&Width=" + width + "&NightMode=" + (prefs.getBoolean("NightMode", false) ? 1 : 0)
				+ "&ShowImg=" + prefs.getInt("ShowImg", 1) + actionParam + UrlConfig.getCommonParams(context);
	}

	/** A page of the signed-in user's orders, filtered by the page's query (e.g. FilterType=3). */
	public static OrderListResult loadOrderList(BaseActivity activity, String userId, int pageSize, int page) throws Exception {
		return new OrderListResult(HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderList." + UrlConfig.pageExtension
				+ "?UserID=" + Uri.encode(userId) + "&PageSize=" + pageSize + "&CurrentPage=" + page + "&" + activity.params.query
				+ UrlConfig.getCommonParams(activity), 0, true, false));
	}

	/** One order of the signed-in user, with its lines and actions. */
	public static OrderDetailData getOrderDetail(BaseActivity activity, String orderId) throws Exception {
		return new OrderDetailData(HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderDetail." + UrlConfig.pageExtension
				+ "?OID=" + Uri.encode(orderId) + UrlConfig.getCommonParams(activity), 0, true, false));
	}

	/**
	 * Posts an evaluation: the text and the ids of its uploaded pictures, for the item, reply and
	 * shop ids given (0: none) and the order that params names (e.g. "OID=3").
	 */
	public static ShopSearchData submitEvaluation(BaseActivity activity, long itemId, String text, long replyId, long replyUserId, long shopId,
			String picIds, String params) throws Exception {
		return new ShopSearchData(HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/weshop/comment/WsEvaluationSubmit." + UrlConfig.pageExtension
				+ "?ItemID=" + itemId + "&ReplyID=" + replyId + "&ReplyUID=" + replyUserId + "&ShopID=" + shopId + "&Text=" + Uri.encode(text)
				+ "&PicIds=" + Uri.encode(picIds) + "&" + params + UrlConfig.getCommonParams(activity), 0, true, false));
	}

	/** The signed-in user's receiver addresses. */
	public static ReceiverInfo fetchReceiver(Context context) throws Exception {
		return new ReceiverInfo(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverList." + UrlConfig.pageExtension + "?"
				+ UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Saves a changed receiver address of the signed-in user, its default flag too. */
	public static ResponseStatus updateReceiver(BaseActivity activity, ReceiverAddress receiver) throws Exception {
		return HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/weshop/user/WsReceiverUpdate." + UrlConfig.pageExtension + "?ID="
				+ receiver.id + "&Province=" + receiver.provinceId + "&City=" + receiver.cityId + "&District=" + receiver.districtId + "&postCode="
				+ Uri.encode(receiver.postCode) + "&address=" + Uri.encode(receiver.address) + "&receiverName=" + Uri.encode(receiver.receiverName)
				+ "&mobileNumber=" + Uri.encode(receiver.mobileNumber) + "&IsDefault=" + receiver.isDefault + UrlConfig.getCommonParams(activity), 0, true,
				false).status;
	}

	/** The cities under parentId (1: the provinces). */
	public static CityListResponse getCityList(BaseActivity activity, int parentId) throws Exception {
		return new CityListResponse(HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/weshop/user/WsCityList." + UrlConfig.pageExtension
				+ "?ParentID=" + parentId + UrlConfig.getCommonParams(activity), 0, true, false));
	}

	/** The signed-in user's cart. */
	public static ApiResponse getCart(Context context) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderCart." + UrlConfig.pageExtension + "?"
				+ UrlConfig.getCommonParams(context), 0, true, false);
	}

	/** Changes the quantity of a goods line of the signed-in user's cart; the cart as it is then. */
	public static ApiResponse setCartQuantity(Context context, String itemId, int quantity) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderCartQuantity." + UrlConfig.pageExtension
				+ "?ItemID=" + Uri.encode(itemId) + "&Quantity=" + quantity + UrlConfig.getCommonParams(context), 0, true, false);
	}

	/** An item to buy on its own, by the buy action's parameters (ItemId, SkuID, BuyCount). */
	public static ApiResponse getOrderConfirm(Context context, String actionParam) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderConfirm." + UrlConfig.pageExtension + "?"
				+ actionParam + UrlConfig.getCommonParams(context), 0, true, false);
	}

	/** The coupons that an item's count reaches (the best one's discount) and the freight to the receiver. */
	public static CouponResult fetchCoupon(Context context, String itemCode, int count, long receiverId, long skuId) throws Exception {
		return new CouponResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderCoupon." + UrlConfig.pageExtension
				+ "?ItemCode=" + Uri.encode(itemCode) + "&BuyCount=" + count + "&ReceiverId=" + receiverId + "&SkuId=" + skuId
				+ UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** The ways to pay for the orders that sourceId names. */
	public static ArrayList<PayType> getPayTypes(Context context, String sourceId) throws Exception {
		return PayType.parseList(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/pay/PayTypeList." + UrlConfig.pageExtension
				+ "?SourceID=" + Uri.encode(sourceId) + UrlConfig.getCommonParams(context), 0, true, false).getObject("payTypes"));
	}

	/** Shows a message under a title, with an icon. */
	public static void showDialog(Activity activity, String title, String message, int icon) {
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
	}

	/** Shows a progress dialog with the message; the caller dismisses it. */
	public static ProgressDialog showProgress(Activity activity, String title, String message, boolean cancelable) {
		return ProgressDialog.show(activity, title, message, true, cancelable);
	}

	/** The address of an image, asking the server for that size. */
	public static String getImageUrl(Context context, String url, int width, int height) {
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "Width=" + width + "&Height=" + height;
	}

	/**
	 * What a link of a page stands for: "http(s):" a web address; "reload:url=..&navId=.." the page
	 * again with another source or section; "action:N" the page's action N; "actiongroup:N" the
	 * action group N. "actionitems:N" runs the group: its actions come from the server and are
	 * offered to choose from.
	 */
	public static UrlAction resolveUrl(Context context, String url) {
		UrlAction action = new UrlAction();
		if (url.startsWith("http://") || url.startsWith("https://")) {
			action.isOriginal = true;
		} else if (url.startsWith("reload:")) {
			action.reload = true;
			for (String pair : url.substring(7).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).equals("url")) {
					action.url = Uri.decode(pair.substring(eq + 1));
				} else if (eq > 0 && pair.substring(0, eq).equals("navId")) {
					action.navId = Uri.decode(pair.substring(eq + 1));
				}
			}
		} else if (url.startsWith("action:")) {
			action.type = ActionType.ACTION;
			action.index = url.substring(7);
		} else if (url.startsWith("actiongroup:")) {
			action.type = ActionType.ACTIONGROUP;
			action.index = url.substring(12);
		} else if (url.startsWith("actionitems:")) {
			runActionGroup((Activity) context, url.substring(12));
		}
		return action;
	}

	private static void runActionGroup(final Activity activity, final String groupId) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				try {
					final ApiResponse response = HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/action/ActionItems."
							+ UrlConfig.pageExtension + "?GroupID=" + Uri.encode(groupId) + UrlConfig.getCommonParams(activity), 0, true, false);
					handler.post(new Runnable() {
						public void run() {
							if (!response.status.success) {
								ActionDispatcher.showError(activity, response.status.message, response.status);
								return;
							}
							final ArrayList<ActionItem> actions = ActionItem.parseList(response.getObject("actions"));
							CharSequence[] names = new CharSequence[actions.size()];
							for (int i = 0; i < names.length; i++) {
								names[i] = actions.get(i).name;
							}
							new AlertDialog.Builder(activity).setTitle(String.valueOf(response.getObject("title")))
									.setItems(names, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											ActionDispatcher.dispatch(activity, actions.get(which), null);
										}
									}).setNegativeButton(R.string.cancel, null).show();
						}
					});
				} catch (final Exception e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						public void run() {
							ActionDispatcher.showError(activity, activity.getString(R.string.network_error), null);
						}
					});
				}
			}
		}).start();
	}
}
