/*
 * Touch listener that calls showControls on the viewer's controller for every touch event, MOVE
 * included.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2965108.ImageViewerActivity;

/**
 * Touch listener that shows the viewer controls.
 * 
 *
 */
public final class ImageViewerTouchListener implements View.OnTouchListener {

    private ImageViewerActivity activity;
    
    public ImageViewerTouchListener(ImageViewerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        activity.controller.showControls();
        // Never consumes the event, so the view's normal touch handling continues.
        return false;
    }

}
