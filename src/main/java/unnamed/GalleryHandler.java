/*
 * A Handler the gallery's runnables are posted to; handleMessage adds nothing to the base
 * Handler's behavior.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2965108.view.CListGalleryView;

public final class GalleryHandler extends Handler {
    public GalleryHandler(CListGalleryView listGalleryView) {
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
