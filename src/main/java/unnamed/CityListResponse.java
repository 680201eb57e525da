package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The regions under one region (Api.getCityList); hasSubCities when there are any. */
public class CityListResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ResponseStatus status;
	public final ArrayList<CityInfo> cities;
	public final boolean hasSubCities;

	public CityListResponse(ApiResponse response) {
		status = response.status;
		cities = CityInfo.parseList(response.getObject("cities"));
		hasSubCities = !cities.isEmpty();
	}
}
