/*
 * Shows a web view's load error as a long toast whose text is a string resource, a colon and the
 * error description, as "<resource text>: <description>".
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client2965108.view.WeShopAroundDetailView;

/**
 * Holds the client only to reach its detail view's activity when run.
 */
final class AroundDetailErrorToast implements Runnable {
   private AroundDetailWebClient client;
   private String description;

   AroundDetailErrorToast(AroundDetailWebClient client, String description) {
      this.client = client;
      this.description = description;
   }

   @Override
   @TargetApi(8)
   public final void run() {
      Toast.makeText(WeShopAroundDetailView.getActivity(this.client.detailView), WeShopAroundDetailView.getActivity(this.client.detailView).getString(2131165263) + ": " + this.description, Toast.LENGTH_LONG).show();
   }
}
