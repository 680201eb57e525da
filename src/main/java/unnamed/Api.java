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
		return get(context, "/action/Modules", "", true);
	}

	/** The signed-in user. */
	public static UserInfoResponse getUserInfo(Context context) throws Exception {
		return new UserInfoResponse(get(context, "/passport/UserInfo", "", true));
	}

	/** A user's home page (hpUid in actionParam, else the signed-in user's) with one page of their items. */
	public static HomePageResult getHomePage(Context context, String actionParam, int page, int size) throws Exception {
		return new HomePageResult(get(context, "/weshop/user/WsHomePage", "Page=" + page + "&PageSize=" + size + actionParam, true));
	}

	/** Checks the signed-in user in for today; "data" holds their points then. */
	public static ApiResponse checkIn(Context context, long userId) throws Exception {
		return get(context, "/weshop/user/WsCheckIn", "UserID=" + userId, true);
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
		return new CommentListResult(get(context, "/weshop/item/WsCommentList", "&PageIndex=" + page + "&PageSize=" + size + params, false));
	}

	/** The same for the item's reviews, which come with the buyers' orders. */
	public static CommentListResult getReviewList(Context context, String params, int page, int size) throws Exception {
		return new CommentListResult(get(context, "/weshop/item/WsReviewList", "&PageIndex=" + page + "&PageSize=" + size + params, false));
	}

	/**
	 * Posts a comment on an item of a shop as the signed-in user, a reply when the comment and user
	 * replied to are not 0; with an order's parameters (e.g. "OID=3") and pictures it evaluates that order.
	 */
	public static CommentSubmitResult submitComment(Context context, long itemId, String content, long replyCommentId, long replyUserId, long shopId,
			String picIds, String orderParams) throws Exception {
		return new CommentSubmitResult(get(context, "/weshop/item/WsCommentAdd", "&ItemID=" + itemId + "&ShopID=" + shopId + "&Content=" + Uri.encode(content)
				+ "&ReplyCommentID=" + replyCommentId + "&ReplyUserID=" + replyUserId + "&PicIDs=" + Uri.encode(picIds) + "&" + orderParams, false));
	}

	/** Deletes one of the signed-in user's comments. */
	public static ResponseStatus deleteComment(Context context, long commentId) throws Exception {
		return get(context, "/weshop/item/WsCommentDelete", "&CommentID=" + commentId, false).status;
	}

	/** A shop's info ("Shop": logoUrl, itemCount, fansCount) by its key. */
	public static ApiResponse requestShopInfo(Context context, String key) throws Exception {
		return get(context, "/weshop/shop/WsShopInfo", "Key=" + Uri.encode(key), false);
	}

	/**
	 * One page of a list (the action's zone and action ids, source, parent and parameters): its
	 * items or thumbnails, tabs and page count. keyword, mode and extra go along as they are.
	 */
	public static GalleryData fetchList(Context context, ActionItem item, String keyword, int page, int mode, String extra) throws Exception {
		return new GalleryData(get(context, "/action/List", "ZID=" + item.zid + "&ActionID=" + item.actionId + "&SourceID=" + Uri.encode(item.sourceId)
				+ "&ParentID=" + Uri.encode(item.parentId) + "&Keyword=" + Uri.encode(keyword) + "&Page=" + page + "&Mode=" + mode + item.actionParam + extra,
				true));
	}

	/** Takes the item out of the list of that action. */
	public static ResponseStatus deleteListItem(Context context, ActionItem list, String itemId) throws Exception {
		return get(context, "/action/ListItemDelete", "ZID=" + list.zid + "&ActionID=" + list.actionId + "&ItemID=" + Uri.encode(itemId), false).status;
	}

	/** One page of a shop's items, pageSize to a page; actionParam picks them. */
	public static ShopItemList getShopItems(Context context, String actionParam, int page, int pageSize) throws Exception {
		return new ShopItemList(get(context, "/weshop/item/WsItemList", "CurrentPage=" + page + "&PageSize=" + pageSize + actionParam, true));
	}

	/** What a shake of the phone wins: the status' message tells it, its actions open it. */
	public static ResponseStatus shake(Context context, ActionItem item) throws Exception {
		return get(context, "/action/Shake", "ZID=" + item.zid + "&ActionID=" + item.actionId, false).status;
	}

	/** The web-app mode of an action: "HtmlMode" {url, showToolbar, hintIcon, hintMode, hintActions}. */
	public static ApiResponse getHtmlMode(Context context, ActionItem item) throws Exception {
		return get(context, "/action/HtmlMode", "ZID=" + item.zid + "&ActionID=" + item.actionId, true);
	}

	/** Adds the page to the signed-in user's favourites; the status tells how it went. */
	public static ApiResponse addFavorite(Context context, String url, String title) throws Exception {
		return get(context, "/action/Favorite", "Url=" + Uri.encode(url) + "&Title=" + Uri.encode(title), false);
	}

	/** The picture of a form's image field: "Image" {title, url}. */
	public static ApiResponse getImage(Context context, String sourceId) throws Exception {
		return get(context, "/action/Image", "SourceID=" + Uri.encode(sourceId), true);
	}

	/** A module page by its address: its HTML, or its background and module blocks. params is added to the query as it is. */
	public static ModulePage fetchModulePage(Context context, String pageUrl, String params) throws Exception {
		return new ModulePage(get(context, "/action/ModulePage", "PageUrl=" + Uri.encode(pageUrl) + params, true));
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
		return new OrderListResult(get(activity, "/weshop/order/WsOrderList", "UserID=" + Uri.encode(userId) + "&PageSize=" + pageSize + "&CurrentPage="
				+ page + "&" + activity.params.query, true));
	}

	/** One order of the signed-in user, with its lines and actions. */
	public static OrderDetailData getOrderDetail(BaseActivity activity, String orderId) throws Exception {
		return new OrderDetailData(get(activity, "/weshop/order/WsOrderDetail", "OID=" + Uri.encode(orderId), true));
	}

	/** The signed-in user's receiver addresses. */
	public static ReceiverInfo fetchReceiver(Context context) throws Exception {
		return new ReceiverInfo(get(context, "/weshop/user/WsReceiverList", "", true));
	}

	/** Saves a changed receiver address of the signed-in user, its default flag too. */
	public static ResponseStatus updateReceiver(BaseActivity activity, ReceiverAddress receiver) throws Exception {
		return get(activity, "/weshop/user/WsReceiverUpdate", "ID=" + receiver.id + "&Province=" + receiver.provinceId + "&City=" + receiver.cityId
				+ "&District=" + receiver.districtId + "&postCode=" + Uri.encode(receiver.postCode) + "&address=" + Uri.encode(receiver.address)
				+ "&receiverName=" + Uri.encode(receiver.receiverName) + "&mobileNumber=" + Uri.encode(receiver.mobileNumber) + "&IsDefault="
				+ receiver.isDefault, true).status;
	}

	/** The signed-in user's cart. */
	public static ApiResponse getCart(Context context) throws Exception {
		return get(context, "/weshop/order/WsOrderCart", "", true);
	}

	/** Changes the quantity of a goods line of the signed-in user's cart; the cart as it is then. */
	public static ApiResponse setCartQuantity(Context context, String itemId, int quantity) throws Exception {
		return get(context, "/weshop/order/WsOrderCartQuantity", "ItemID=" + Uri.encode(itemId) + "&Quantity=" + quantity, true);
	}

	/** An item to buy on its own, by the buy action's parameters (ItemId, SkuID, BuyCount). */
	public static ApiResponse getOrderConfirm(Context context, String actionParam) throws Exception {
		return get(context, "/weshop/order/WsOrderConfirm", actionParam, true);
	}

	/** The coupons that an item's count reaches (the best one's discount) and the freight to the receiver. */
	public static CouponResult fetchCoupon(Context context, String itemCode, int count, long receiverId, long skuId) throws Exception {
		return new CouponResult(get(context, "/weshop/order/WsOrderCoupon", "ItemCode=" + Uri.encode(itemCode) + "&BuyCount=" + count + "&ReceiverId="
				+ receiverId + "&SkuId=" + skuId, true));
	}

	/** The ways to pay for the orders that sourceId names. */
	public static ArrayList<PayType> getPayTypes(Context context, String sourceId) throws Exception {
		return PayType.parseList(get(context, "/pay/PayTypeList", "SourceID=" + Uri.encode(sourceId), true).getObject("payTypes"));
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
		return new AroundShopResult(get(activity, "/weshop/shoploc/wsloclist", "CityID=" + cityId + "&Keyword=" + Uri.encode(keyword) + "&Page=" + page
				+ "&PageSize=" + pageSize, true));
	}

	/** The regions under that one; 1 is the top of the tree. */
	public static CityListResponse getCityList(BaseActivity activity, int parentId) throws Exception {
		return new CityListResponse(get(activity, "/weshop/region/wsregionlist", "ParentID=" + parentId, true));
	}

	/** One page of the dynamics of the signed-in user's friends, newest first. */
	public static FriendDynamicList fetchFriendDynamics(Context context, int page, int pageSize) throws Exception {
		return new FriendDynamicList(get(context, "/weshop/friend/wsdynamics", "Page=" + page + "&PageSize=" + pageSize, true));
	}

	/** An order's delivery companies and the tracking that the query (an action's actionParam) asks for. */
	public static LogisticInfo getLogistic(Context context, String query) throws Exception {
		return new LogisticInfo(get(context, "/weshop/order/wslogistic", query, true));
	}

	/** The messages between the signed-in user and the user that the query names. */
	public static MessageHistory getMessageHistory(Context context, String query) throws Exception {
		return new MessageHistory(get(context, "/weshop/message/wshistory", query, true));
	}

	/** Sends the text to the user that the query names. */
	public static ResponseStatus sendMessage(Context context, String query, String text) throws Exception {
		return get(context, "/weshop/message/wssend", query + "&Content=" + Uri.encode(text), true).status;
	}

	/** A GET of the server's path (without its extension) with the query and the parameters of every request. */
	private static ApiResponse get(Context context, String path, String query, boolean useCache) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + path + "." + UrlConfig.pageExtension + "?" + query
				+ UrlConfig.getCommonParams(context), 0, useCache, false);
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
					final ApiResponse response = get(activity, "/action/ActionItems", "GroupID=" + Uri.encode(groupId), true);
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
