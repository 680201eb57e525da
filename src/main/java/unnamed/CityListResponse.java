package unnamed;

import java.io.Serializable;

import org.json.JSONArray;

/** A level of the city list: its status and whether it has cities ("cities"). */
public class CityListResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ResponseStatus status;
	public final boolean hasSubCities;

	public CityListResponse(ApiResponse response) {
		status = response.status;
		hasSubCities = response.getObject("cities") instanceof JSONArray && ((JSONArray) response.getObject("cities")).length() > 0;
	}
}
