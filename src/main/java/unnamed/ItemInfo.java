package unnamed;

/** One item that the server made of a posted file: its id. */
public class ItemInfo {
	public String id = "";
}
