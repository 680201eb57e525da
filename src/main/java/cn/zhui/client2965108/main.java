/*
 * The launcher screen. On create it runs a background task that shows a loading dialog and fetches
 * the module list through Api.getModules. Back on the main thread it either stores the two URLs
 * from the response in MyApplication, replaces the inherited module list and shows it with the
 * menu, or reports the failure. getSettings reads the image preference afresh on each call.
 */
package cn.zhui.client2965108;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.ApiResponse;
import unnamed.LoadingDialog;

/** The launcher: loads the app's modules from the server and shows them in the menu. */
public class main extends BaseActivity {

	/** The app-wide settings that actions read. */
	public static final class Settings {
		/** Whether pages show their images (the "htmlshow" ShowImg preference). */
		public boolean showImages;
	}

	public static Settings getSettings(Activity activity) {
		Settings settings = new Settings();
		// A missing ShowImg reads as 1, so images show by default; any other stored value turns
		// them off.
		settings.showImages = activity.getSharedPreferences("htmlshow", 0).getInt("ShowImg", 1) == 1;
		return settings;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ModuleLoadTask().execute();
	}

	private final class ModuleLoadTask extends AsyncTask<Object, Object, Object> {
		private final LoadingDialog dialog = LoadingDialog.create(main.this);

		@Override
		protected void onPreExecute() {
			dialog.show();
		}

		@Override
		protected Object doInBackground(Object... params) {
			try {
				return Api.getModules(main.this);
			} catch (Exception e) {
				// Returning the exception rather than throwing hands the failure to onPostExecute,
				// which tells an ApiResponse from anything else.
				return e;
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			dialog.dismiss();
			if (result instanceof ApiResponse && ((ApiResponse) result).status.success) {
				// If getObject gives null, String.valueOf stores the text "null", not a null
				// reference.
				MyApplication.primaryUrl = String.valueOf(((ApiResponse) result).getObject("PrimaryUrl"));
				MyApplication.secondaryUrl = String.valueOf(((ApiResponse) result).getObject("SecondaryUrl"));
				// Cleared first so a second load replaces the modules instead of adding to them.
				modules.clear();
				modules.addAll(ActionItem.parseList(((ApiResponse) result).getObject("Modules")));
				showModules();
				menuBar.showMenu();
			} else if (result instanceof ApiResponse) {
				// A response with a failed status shows the server's message and status; anything
				// else, such as a caught exception, shows the generic network error.
				ActionDispatcher.showError(main.this, ((ApiResponse) result).status.message, ((ApiResponse) result).status);
			} else {
				ActionDispatcher.showError(main.this, getString(R.string.network_error), null);
			}
		}
	}
}
