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
import java.util.Map;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;

/** The server's operations, one method each. */
public final class Api {
	private Api() {
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logError(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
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

	/** A user's home page (hpUid in actionParam, else the signed-in user's) with one page of their items. */
	public static HomePageResult getHomePage(Context context, String actionParam, int page, int size) throws Exception {
		return new HomePageResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsHomePage." + UrlConfig.pageExtension + "?Page="
				+ page + "&PageSize=" + size + actionParam + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Checks the signed-in user in for today; "data" holds their points then. */
	public static ApiResponse checkIn(Context context, long userId) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsCheckIn." + UrlConfig.pageExtension + "?UserID=" + userId
				+ UrlConfig.getCommonParams(context), 0, true, false);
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

	/**
	 * A page of an item's comments, newest first; params is the list's query ("&ItemID=..&ShopID=..",
	 * "&self=1" for the signed-in user's own).
	 */
	public static CommentListResult getCommentList(Context context, String params, int page, int size) throws Exception {
		return new CommentListResult(HttpClient.request(context, commentUrl(context, "WsCommentList") + "&PageIndex=" + page + "&PageSize=" + size + params
				+ UrlConfig.getCommonParams(context), 0, false, false));
	}

	/** The same for the item's reviews, which come with the buyers' orders. */
	public static CommentListResult getReviewList(Context context, String params, int page, int size) throws Exception {
		return new CommentListResult(HttpClient.request(context, commentUrl(context, "WsReviewList") + "&PageIndex=" + page + "&PageSize=" + size + params
				+ UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * Posts a comment on an item of a shop as the signed-in user, a reply when the comment and user
	 * replied to are not 0; with an order's parameters (e.g. "OID=3") and pictures it evaluates that order.
	 */
	public static ShopSearchData submitComment(Context context, long itemId, String content, long replyCommentId, long replyUserId, long shopId,
			String picIds, String orderParams) throws Exception {
		return new ShopSearchData(HttpClient.request(context, commentUrl(context, "WsCommentAdd") + "&ItemID=" + itemId + "&ShopID=" + shopId
				+ "&Content=" + Uri.encode(content) + "&ReplyCommentID=" + replyCommentId + "&ReplyUserID=" + replyUserId + "&PicIDs=" + Uri.encode(picIds)
				+ "&" + orderParams + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/** Deletes one of the signed-in user's comments. */
	public static ResponseStatus deleteComment(Context context, long commentId) throws Exception {
		return HttpClient.request(context, commentUrl(context, "WsCommentDelete") + "&CommentID=" + commentId + UrlConfig.getCommonParams(context), 0, false,
				false).status;
	}

	private static String commentUrl(Context context, String path) {
		return UrlConfig.getBaseUrl(context, "") + "/weshop/item/" + path + "." + UrlConfig.pageExtension + "?";
	}

	/** A shop's info ("Shop": logoUrl, itemCount, fansCount) by its key. */
	public static ApiResponse requestShopInfo(Context context, String key) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/shop/WsShopInfo." + UrlConfig.pageExtension + "?Key=" + Uri.encode(key)
				+ UrlConfig.getCommonParams(context), 0, false, false);
	}

	/**
	 * One page of a list (the action's zone and action ids, source, parent and parameters): its
	 * items or thumbnails, tabs and page count. keyword, mode and extra go along as they are.
	 */
	public static GalleryData fetchList(Context context, ActionItem item, String keyword, int page, int mode, String extra) throws Exception {
		return new GalleryData(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/List." + UrlConfig.pageExtension + "?ZID=" + item.zid
				+ "&ActionID=" + item.actionId + "&SourceID=" + Uri.encode(item.sourceId) + "&ParentID=" + Uri.encode(item.parentId) + "&Keyword="
				+ Uri.encode(keyword) + "&Page=" + page + "&Mode=" + mode + item.actionParam + extra + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Takes the item out of the list of that action. */
	public static ResponseStatus deleteListItem(Context context, ActionItem list, String itemId) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/ListItemDelete." + UrlConfig.pageExtension + "?ZID=" + list.zid
				+ "&ActionID=" + list.actionId + "&ItemID=" + Uri.encode(itemId) + UrlConfig.getCommonParams(context), 0, false, false).status;
	}

	/** One page of a shop's items, pageSize to a page; actionParam picks them. */
	public static ShopItemList getShopItems(Context context, String actionParam, int page, int pageSize) throws Exception {
		return new ShopItemList(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/item/WsItemList." + UrlConfig.pageExtension
				+ "?CurrentPage=" + page + "&PageSize=" + pageSize + actionParam + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** What a shake of the phone wins: the status' message tells it, its actions open it. */
	public static ResponseStatus shake(Context context, ActionItem item) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/Shake." + UrlConfig.pageExtension + "?ZID=" + item.zid
				+ "&ActionID=" + item.actionId + UrlConfig.getCommonParams(context), 0, false, false).status;
	}

	/** The web-app mode of an action: "HtmlMode" {url, showToolbar, hintIcon, hintMode, hintActions}. */
	public static ApiResponse getHtmlMode(Context context, ActionItem item) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/HtmlMode." + UrlConfig.pageExtension + "?ZID=" + item.zid
				+ "&ActionID=" + item.actionId + UrlConfig.getCommonParams(context), 0, true, false);
	}

	/** Adds the page to the signed-in user's favourites; the status tells how it went. */
	public static ApiResponse addFavorite(Context context, String url, String title) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/Favorite." + UrlConfig.pageExtension + "?Url=" + Uri.encode(url)
				+ "&Title=" + Uri.encode(title) + UrlConfig.getCommonParams(context), 0, false, false);
	}

	/** The picture of a form's image field: "Image" {title, url}. */
	public static ApiResponse getImage(Context context, String sourceId) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/Image." + UrlConfig.pageExtension + "?SourceID=" + Uri.encode(sourceId)
				+ UrlConfig.getCommonParams(context), 0, true, false);
	}

	/** A module page by its address: its HTML, or its background and module blocks. params is added to the query as it is. */
	public static ModulePage fetchModulePage(Context context, String pageUrl, String params) throws Exception {
		return new ModulePage(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/ModulePage." + UrlConfig.pageExtension + "?PageUrl="
				+ Uri.encode(pageUrl) + params + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** The form or list of actions of an action. actionParam is added to the query as it is. */
	public static ActionGroup requestAction(Context context, int zid, int actionId, String sourceId, String actionParam, ActionItem item,
			boolean refresh) throws Exception {
		return new ActionGroup(HttpClient.request(context, UrlConfig.getBaseUrl(context, item.serverUrl) + "/action/Form." + UrlConfig.pageExtension + "?ZID="
				+ zid + "&ActionID=" + actionId + "&SourceID=" + Uri.encode(sourceId) + actionParam + UrlConfig.getCommonParams(context), item.cacheTime,
				!refresh, false));
	}

	/** Runs an action of a form or list with the values of its fields (posted); the status tells how it went. */
	public static ApiResponse performAction(Context context, ActionItem action, Map<String, String> values) throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> value : values.entrySet()) {
			body.append(body.length() == 0 ? "" : "&").append(Uri.encode(value.getKey())).append('=').append(Uri.encode(value.getValue()));
		}
		return new ApiResponse(HttpRequester.post(context, UrlConfig.getBaseUrl(context, action.serverUrl) + "/action/Perform." + UrlConfig.pageExtension
				+ "?ZID=" + action.zid + "&ActionID=" + action.actionId + "&SourceID=" + Uri.encode(action.sourceId) + action.actionParam
				+ UrlConfig.getCommonParams(context), body.toString()));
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

	/** The same, asking for the width only. */
	public static String getImageUrl(Context context, String url, int width) {
		return getImageUrl(context, url, width, 0);
	}

	/** One page of the shops near by, in that region (0: all) and with the keyword in their name or address. */
	public static AroundShopResult fetchAroundShops(BaseActivity activity, int cityId, String keyword, int page, int pageSize) throws Exception {
		return new AroundShopResult(shopRequest(activity, "/weshop/shoploc/wsloclist", "CityID=" + cityId + "&Keyword=" + Uri.encode(keyword) + "&Page=" + page
				+ "&PageSize=" + pageSize));
	}

	/** The regions under that one; 1 is the top of the tree. */
	public static CityListResponse getCityList(BaseActivity activity, int parentId) throws Exception {
		return new CityListResponse(shopRequest(activity, "/weshop/region/wsregionlist", "ParentID=" + parentId));
	}

	/** One page of the dynamics of the signed-in user's friends, newest first. */
	public static FriendDynamicList fetchFriendDynamics(Context context, int page, int pageSize) throws Exception {
		return new FriendDynamicList(shopRequest(context, "/weshop/friend/wsdynamics", "Page=" + page + "&PageSize=" + pageSize));
	}

	/** An order's delivery companies and the tracking that the query (an action's actionParam) asks for. */
	public static LogisticInfo getLogistic(Context context, String query) throws Exception {
		return new LogisticInfo(shopRequest(context, "/weshop/order/wslogistic", query));
	}

	/** The messages between the signed-in user and the user that the query names. */
	public static MessageHistory getMessageHistory(Context context, String query) throws Exception {
		return new MessageHistory(shopRequest(context, "/weshop/message/wshistory", query));
	}

	/** Sends the text to the user that the query names. */
	public static ResponseStatus sendMessage(Context context, String query, String text) throws Exception {
		return shopRequest(context, "/weshop/message/wssend", query + "&Content=" + Uri.encode(text)).status;
	}

	private static ApiResponse shopRequest(Context context, String path, String query) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + path + "." + UrlConfig.pageExtension + "?" + query
				+ UrlConfig.getCommonParams(context), 0, true, false);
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
