/*
 * Uploads the picture at one position of the evaluation view's picture adapter and keeps that
 * adapter's PicUpload record current. The constructor resets progress to 0. The background step
 * POSTs the file's raw bytes and reports progress up to 99, keeping 100 for a server answer that
 * succeeds. onPostExecute stores the ItemGroup and sets 100, or -1 on a failed status or any
 * exception. Each change notifies the adapter, which redraws from the same record.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopEvaluationView;

/**
 * Posts one picked picture of an evaluation to the server, showing its progress; the server's
 * items for it are what the evaluation sends.
 */
public final class PicUploadTask extends AsyncTask<Void, Integer, ItemGroup> {
	private final WeShopEvaluationView view;
	private final PicUpload upload;
	private final File file;

	public PicUploadTask(WeShopEvaluationView view, int index) {
		this.view = view;
		// The record is the adapter's own, so the progress written here is what the adapter
		// displays.
		upload = WeShopEvaluationView.getPicAdapter(view).getPicItem(index);
		file = new File(((AlbumPhoto) WeShopEvaluationView.getPicAdapter(view).getItem(index)).path);
		upload.uploadProgress = 0;
	}

	@Override
	protected ItemGroup doInBackground(Void... params) {
		BaseActivity activity = WeShopEvaluationView.getActivity(view);
		try {
			String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/upload/WsPicUpload." + UrlConfig.pageExtension + "?Name=" + Uri.encode(file.getName())
					+ UrlConfig.getCommonParams(activity);
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/octet-stream");
			// The fixed length must match the bytes written from the file, and it lets the body
			// stream without being buffered in full.
			connection.setFixedLengthStreamingMode(file.length());
			InputStream in = new FileInputStream(file);
			OutputStream out = connection.getOutputStream();
			byte[] buffer = new byte[4096];
			long sent = 0;
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				sent += n;
				// Sent bytes scale to 0–99: 8192 of 10000 bytes gives 81, and the full file gives
				// 99. Math.max keeps the divisor at least 1.
				publishProgress((int) (sent * 99 / Math.max(1, file.length())));
			}
			in.close();
			out.close();
			ApiResponse response = new ApiResponse(HttpRequester.read(connection, url));
			// A status that is not a success returns null, which is handled the same way as an
			// exception.
			return response.status.success ? new ItemGroup(response) : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		// Runs on the main thread, as onPostExecute does, so the record change and the adapter
		// notify happen there.
		upload.uploadProgress = progress[0];
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}

	@Override
	protected void onPostExecute(ItemGroup group) {
		upload.group = group;
		upload.uploadProgress = group != null ? 100 : -1;
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}
}
