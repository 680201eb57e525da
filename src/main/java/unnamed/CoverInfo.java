package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/** One album of the phone's pictures, for the picture picker: its name and its pictures' paths. */
public class CoverInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String name;
	public final ArrayList<String> paths = new ArrayList<String>();

	CoverInfo(String name) {
		this.name = name;
	}

	/** The albums of the camera and pictures folders (each folder with pictures in it, and its subfolders). */
	public static ArrayList<CoverInfo> scan() {
		ArrayList<CoverInfo> albums = new ArrayList<CoverInfo>();
		for (String type : new String[] { Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES }) {
			File root = Environment.getExternalStoragePublicDirectory(type);
			add(albums, root);
			File[] folders = root.listFiles();
			for (int i = 0; folders != null && i < folders.length; i++) {
				add(albums, folders[i]);
			}
		}
		return albums;
	}

	private static void add(ArrayList<CoverInfo> albums, File folder) {
		CoverInfo album = new CoverInfo(folder.getName());
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			String name = files[i].getName().toLowerCase();
			if (files[i].isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
				album.paths.add(files[i].getPath());
			}
		}
		if (album.paths.size() > 0) {
			albums.add(album);
		}
	}
}
