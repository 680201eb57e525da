package unnamed;

/** One row of a commodity page's image list. */
public class ImageInfo {
	public String imageUrl = "";
	public String title = "";
}
