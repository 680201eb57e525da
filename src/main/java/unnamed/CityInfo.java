/*
 * Holds one region's id and name, built from JSON by parseList and passed between screens as a
 * Parcelable or Serializable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A region (province, city or district): its id and name. */
public class CityInfo implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String name = "";

	/**
	 * Reads the fields in the order writeToParcel writes them, id then name. Changing one order
	 * without the other gives a wrong read.
	 */
	public static final Parcelable.Creator<CityInfo> CREATOR = new Parcelable.Creator<CityInfo>() {
		public CityInfo createFromParcel(Parcel in) {
			CityInfo city = new CityInfo();
			city.id = in.readInt();
			city.name = in.readString();
			return city;
		}

		public CityInfo[] newArray(int size) {
			return new CityInfo[size];
		}
	};

	public int describeContents() {
		// The parcel holds no file descriptors, so no content flags are set.
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
	}

	/** A JSON array of regions; anything else gives an empty list. */
	public static ArrayList<CityInfo> parseList(Object json) {
		ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
		for (int i = 0; json instanceof JSONArray && i < ((JSONArray) json).length(); i++) {
			JSONObject item = ((JSONArray) json).optJSONObject(i);
			CityInfo city = new CityInfo();
			// A missing key gives id 0 and an empty name through optInt and optString.
			city.id = item.optInt("id");
			city.name = item.optString("name");
			cities.add(city);
		}
		return cities;
	}
}
