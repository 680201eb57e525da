package unnamed;

/** What Api.resolveUrl makes of a link. */
public class UrlAction {
	/** A plain web address: the WebView loads it. */
	public boolean isOriginal;
	/** Load the page again, with the url and navId below when they are not empty. */
	public boolean reload;
	public String url = "";
	public String navId = "";
	/** ACTION or ACTIONGROUP, null for the others. */
	public ActionType type;
	/** The action's position in the page's actions, or the group's id. */
	public String index = "";
}
