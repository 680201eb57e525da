package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** One page of the shops near by (Api.fetchAroundShops): the shops, which page of how many, and a notice. */
public class AroundShopResult {
	public final ResponseStatus status;
	public Pager pager;
	public ArrayList<AroundShopInfo> shops;
	/** A notice for the screen to show, "" for none. */
	public String notice;

	/** The page's number and the number of pages. */
	public static class Pager {
		public int index;
		public int count;
	}

	public AroundShopResult(ApiResponse response) {
		status = response.status;
		if (response.getObject("pager") instanceof JSONObject) {
			pager = new Pager();
			pager.index = ((JSONObject) response.getObject("pager")).optInt("index");
			pager.count = ((JSONObject) response.getObject("pager")).optInt("count");
		}
		shops = AroundShopInfo.parseList(response.getObject("shops"));
		notice = response.getObject("notice") == null ? "" : String.valueOf(response.getObject("notice"));
	}
}
