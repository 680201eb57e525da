package unnamed;

import org.json.JSONObject;

/** The answer to a shop's detail request: the shop, or null when the server has none. */
public class ShopDetailResponse {
	public final ResponseStatus status;
	public AroundShopInfo shopDetail;

	public ShopDetailResponse(ApiResponse response) {
		status = response.status;
		if (response.getObject("shopDetail") instanceof JSONObject) {
			shopDetail = AroundShopInfo.parse((JSONObject) response.getObject("shopDetail"));
		}
	}
}
