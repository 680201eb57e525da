/*
 * Starts the camera so the photo is written into the ActionView's camera file, creating the file
 * and its directories first. When external storage is not mounted, it shows a dialog with the
 * notice text followed by the raw storage state.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class ActionViewCameraListener implements View.OnClickListener{

	public ActionViewCameraListener(ActionView actionCamera) {
		this.view = actionCamera;
	}

	private ActionView view;

	@Override
	public final void onClick(View v) {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File file = ActionView.getCameraFile(view);
			try {
				if (!file.exists()) {
					// Parent directories are created first because createNewFile fails when they
					// are missing.
					file.getParentFile().mkdirs();
					file.createNewFile();
				}
			} catch (IOException e) {
				// A creation failure is only logged, and the camera is still launched with this
				// file's URI.
				Api.logError("ZhuiDebug", "Could not create file.", e);
			}
			Api.log("ZhuiDebug", file.getPath());
			Uri outputFileUri = Uri.fromFile(file);
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
			// The result of this capture comes back to the activity under request code 1.
			ActionView.getActivity(view).startActivityForResult(cameraIntent, 1);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(ActionView
					.getActivity(view));
			builder.setMessage(ActionView.getActivity(view).getString(R.string.add_camera_notice)
					+ state).setCancelable(true).create().show();
		}
	}
}
