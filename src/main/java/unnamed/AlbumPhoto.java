package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture picked for upload ("SelectedPics"): type 1 is a file on the device at path; a list of
 * them ends with one more entry, type 0, which is not a picture.
 */
public class AlbumPhoto implements Parcelable {
	public int type;
	public String path = "";

	public AlbumPhoto(int type, String path) {
		this.type = type;
		this.path = path;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type);
		out.writeString(path);
	}

	public static final Parcelable.Creator<AlbumPhoto> CREATOR = new Parcelable.Creator<AlbumPhoto>() {
		public AlbumPhoto createFromParcel(Parcel in) {
			return new AlbumPhoto(in.readInt(), in.readString());
		}

		public AlbumPhoto[] newArray(int size) {
			return new AlbumPhoto[size];
		}
	};
}
