package unnamed;

import java.io.Serializable;

/** A user shown by picture: the avatar's address and the user's id for the home page. */
public class PicItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public long uid;
	public String imageUrl = "";
}
