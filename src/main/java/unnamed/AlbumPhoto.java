package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A photo that the picture picker hands back: type 1 is a local file at path. */
public class AlbumPhoto implements Parcelable {
	public int type;
	public String path = "";

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type);
		out.writeString(path);
	}

	public static final Parcelable.Creator<AlbumPhoto> CREATOR = new Parcelable.Creator<AlbumPhoto>() {
		public AlbumPhoto createFromParcel(Parcel in) {
			AlbumPhoto photo = new AlbumPhoto();
			photo.type = in.readInt();
			photo.path = in.readString();
			return photo;
		}

		public AlbumPhoto[] newArray(int size) {
			return new AlbumPhoto[size];
		}
	};
}
