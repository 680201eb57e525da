package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/** One page of a shop's item list: its status, where it stands (null when the server leaves it out) and its items. */
public class ShopItemList {
	public final ResponseStatus status;
	public final GalleryData.PageInfo pageInfo;
	public final ArrayList<ShopItemInfo> items;

	public ShopItemList(ApiResponse response) {
		status = response.status;
		pageInfo = response.getObject("pageInfo") == null ? null : GalleryData.parsePageInfo(response.getObject("pageInfo"));
		items = ShopItemInfo.parseList(response.getObject("items") instanceof JSONArray ? (JSONArray) response.getObject("items") : null);
	}
}
