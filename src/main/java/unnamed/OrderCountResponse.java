package unnamed;

import org.json.JSONObject;

/**
 * The signed-in user's order counts by status ("Counts": status number to count): first to fifth
 * are statuses 3, 4, 5, 8 and 6, the FilterTypes of the user page's five order filters.
 */
public class OrderCountResponse {
	public final ResponseStatus status;
	public final int firstCount;
	public final int secondCount;
	public final int thirdCount;
	public final int fourthCount;
	public final int fifthCount;

	public OrderCountResponse(ApiResponse response) {
		status = response.status;
		JSONObject counts = response.getObject("Counts") instanceof JSONObject ? (JSONObject) response.getObject("Counts") : new JSONObject();
		firstCount = counts.optInt("3");
		secondCount = counts.optInt("4");
		thirdCount = counts.optInt("5");
		fourthCount = counts.optInt("8");
		fifthCount = counts.optInt("6");
	}
}
