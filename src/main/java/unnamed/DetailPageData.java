package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A shop item's detail page as WsItemDetails answers it ("WeShopItemInfo"): the item (title,
 * price, pictures, SKUs, the detail body, who likes it), its shop and three more of the shop's
 * items, and the newest comments with the actions that list them all.
 */
public class DetailPageData implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ResponseStatus status;
	public long id;
	public String title = "";
	public String price = "";
	public final Config config = new Config();
	/** The detail body, HTML. */
	public String detailContent = "";
	public final Album album = new Album();
	public ArrayList<Sku> skus = new ArrayList<Sku>();
	public ActionItem buyAction;
	/** The users who like the item. */
	public ArrayList<PicItem> likers = new ArrayList<PicItem>();
	public Shop shop;
	public ArrayList<ShopItemInfo> shopItems = new ArrayList<ShopItemInfo>();
	public final Comments comments = new Comments();
	/** The shop's pictures, their addresses (the pictures screen, 200002). */
	public ArrayList<String> pictures = new ArrayList<String>();

	/** How the page is shown. */
	public static class Config implements Serializable {
		private static final long serialVersionUID = 1L;
		public boolean showDetailPage;
	}

	/** The item's pictures, their addresses. */
	public static class Album implements Serializable {
		private static final long serialVersionUID = 1L;
		public ArrayList<String> picUrls = new ArrayList<String>();
	}

	/** One kind of the item that can be bought (a size, a colour). */
	public static class Sku implements Serializable {
		private static final long serialVersionUID = 1L;
		public long id;
		public String name = "";
	}

	/** The shop: its owner's and a linked user's home pages, how to contact it, the key of its info. */
	public static class Shop implements Serializable {
		private static final long serialVersionUID = 1L;
		public long id;
		public String name = "";
		public long hpUid;
		public long linkedHpUid;
		public ActionItem contactAction;
		public final Relation relation = new Relation();
	}

	/** What the shop's info is asked for by. */
	public static class Relation implements Serializable {
		private static final long serialVersionUID = 1L;
		public String key = "";
	}

	/** The newest comments (at most 3) and the actions that open their lists. */
	public static class Comments implements Serializable {
		private static final long serialVersionUID = 1L;
		public ArrayList<CommentItem> list = new ArrayList<CommentItem>();
		public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	}

	public DetailPageData(ApiResponse response) {
		status = response.status;
		Object value = response.getObject("Item");
		if (!(value instanceof JSONObject)) {
			return;
		}
		JSONObject item = (JSONObject) value;
		id = item.optLong("id");
		title = item.optString("title");
		price = item.optString("price");
		config.showDetailPage = item.optBoolean("showDetailPage");
		detailContent = item.optString("detailContent");
		album.picUrls = strings(item.optJSONArray("pictures"));
		JSONArray skus = item.optJSONArray("skus");
		for (int i = 0; skus != null && i < skus.length(); i++) {
			Sku sku = new Sku();
			sku.id = skus.optJSONObject(i).optLong("id");
			sku.name = skus.optJSONObject(i).optString("name");
			this.skus.add(sku);
		}
		buyAction = ActionItem.parse(item.optJSONObject("buyAction") == null ? new JSONObject() : item.optJSONObject("buyAction"));
		JSONArray likers = item.optJSONArray("likers");
		for (int i = 0; likers != null && i < likers.length(); i++) {
			PicItem liker = new PicItem();
			liker.uid = likers.optJSONObject(i).optLong("uid");
			liker.imageUrl = likers.optJSONObject(i).optString("imageUrl");
			this.likers.add(liker);
		}
		JSONObject shop = item.optJSONObject("shop");
		if (shop != null) {
			this.shop = new Shop();
			this.shop.id = shop.optLong("id");
			this.shop.name = shop.optString("name");
			this.shop.hpUid = shop.optLong("hpUid");
			this.shop.linkedHpUid = shop.optLong("linkedHpUid");
			this.shop.contactAction = ActionItem.parse(shop.optJSONObject("contactAction") == null ? new JSONObject() : shop.optJSONObject("contactAction"));
			this.shop.relation.key = shop.optString("key");
			pictures = strings(shop.optJSONArray("pictures"));
		}
		shopItems = ShopItemInfo.parseList(item.optJSONArray("shopItems"));
		comments.list = CommentItem.parseList(item.optJSONArray("comments"));
		comments.actions = ActionItem.parseList(item.opt("commentActions"));
	}

	private static ArrayList<String> strings(JSONArray array) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list;
	}
}
