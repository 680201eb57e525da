/*
 * Click listener that ends the ImageViewerActivity it was built with by calling finish on it,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.ImageViewerActivity;

/**
 * Listener that closes the viewer.
 * 
 *
 */
public final class CloseClickListener
        implements View.OnClickListener {

    private ImageViewerActivity activity;
    
    public CloseClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        activity.finish();
    }

}
