package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** One city of the city picker's chain: its id and name. */
public class CityInfo implements Parcelable {
	public int id;
	public String name = "";

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
	}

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
}
