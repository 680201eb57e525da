package unnamed;

/** The newest version of the app that the server holds. */
public class UpdateInfo {
	public final ResponseStatus status;
	public final String version;
	public final String details;
	public final String downloadUrl;

	public UpdateInfo(ApiResponse response) {
		status = response.status;
		version = String.valueOf(response.getObject("version"));
		details = String.valueOf(response.getObject("details"));
		downloadUrl = String.valueOf(response.getObject("downloadUrl"));
	}
}
