/*
 * Handles a tap on the album's camera button. When the photo list has fewer than ten entries, it
 * prepares a fixed output file under the app's external files folder and records that path on the
 * album view. It then starts the system camera for result code 50001, with that file as the output
 * target. If storage is not mounted it shows a cancelable dialog ending with the storage state,
 * and if the list is full it shakes the add button instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.zhui.client2965108.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class AlbumCameraListener
  implements View.OnClickListener
{
  /**
   * Album view holder whose albumView supplies the photo list, activity, camera path, add button
   * and shake animation.
   */
  private AlbumViewHolder holder;

  AlbumCameraListener(AlbumViewHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view)
  {
    // the photo list keeps one extra entry besides the nine photos
    if (WeShopAlbumView.getPhotos(this.holder.albumView).size() < 10)
    {
      String state = Environment.getExternalStorageState();
      // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state, such as removed or
      // shared, takes the dialog branch.
      if (state.equals("mounted"))
      {
        // The path is stored on the album view first and read back on the next line, so the stored
        // path and the file prepared here always match.
        WeShopAlbumView.setCameraPath(this.holder.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(this.holder.albumView).getPackageName() + "/files/camera.jpg");
        File file = new File(WeShopAlbumView.getCameraPath(this.holder.albumView));
        try
        {
          // An existing file is kept as it is; only a missing one is created, with its parent
          // folders made first.
          if (!file.exists())
          {
            file.getParentFile().mkdirs();
            file.createNewFile();
          }
        }
        catch (IOException e)
        {
          // A failed create is only logged, and the camera is still started with the same file
          // URI.
          Api.logError("ZhuiDebug", "Could not create file.", e);
        }
        Api.log("ZhuiDebug", WeShopAlbumView.getCameraPath(this.holder.albumView));
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", uri);
        WeShopAlbumView.getActivity(this.holder.albumView).startActivityForResult(intent, 50001);
      }
      else
      {
        String message = WeShopAlbumView.getActivity(this.holder.albumView).getString(2131165372) + state;
        new AlertDialog.Builder(WeShopAlbumView.getActivity(this.holder.albumView)).setMessage(message).setCancelable(true).create().show();
      }
    }
    else
    {
      WeShopAlbumView.getAddButton(this.holder.albumView).startAnimation(WeShopAlbumView.getShakeAnimation(this.holder.albumView));
    }
  }
}
