package unnamed;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/** A shop's home as the server sends it: the shop's name and its products. */
public class ShopHomeResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ResponseStatus status;
	public final String name;
	public final ArrayList<ShopItemInfo> items;

	public ShopHomeResult(String body) throws JSONException {
		ApiResponse response = new ApiResponse(body);
		status = response.status;
		name = response.getObject("name") == null ? "" : String.valueOf(response.getObject("name"));
		items = ShopItemInfo.parseList(response.getObject("items") instanceof JSONArray ? (JSONArray) response.getObject("items") : null);
	}

	/**
	 * Fetches the shop's home. actionParam is placed after '?' as is, so it must already be an
	 * encoded query string; the common parameters follow it directly.
	 */
	public static ShopHomeResult fetch(Context context, String actionParam) throws Exception {
		return new ShopHomeResult(HttpRequester.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/shop/wsindex." + UrlConfig.pageExtension + "?"
				+ actionParam + UrlConfig.getCommonParams(context), 0, true, false));
	}
}
