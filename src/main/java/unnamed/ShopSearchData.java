package unnamed;

/** The answer to a posted comment or evaluation: its status. */
public class ShopSearchData {
	public final ResponseStatus status;

	public ShopSearchData(ApiResponse response) {
		status = response.status;
	}
}
