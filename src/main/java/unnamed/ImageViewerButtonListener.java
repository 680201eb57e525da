/*
 * Click listener that asks the ImageViewerActivity's controller to toggle its menu on every click,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.ImageViewerActivity;

/**
 * Listener that toggles the viewer menu.
 * 
 *
 */
public final class ImageViewerButtonListener
        implements View.OnClickListener {

    private ImageViewerActivity activity;
    
    public ImageViewerButtonListener(ImageViewerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        activity.controller.toggleMenu();
    }

}
