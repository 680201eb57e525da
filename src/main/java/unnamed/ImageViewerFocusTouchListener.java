/*
 * Touch listener that asks the viewer's controller to show its controls on every touch event, then
 * gives the touched view focus on press or release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2965108.ImageViewerActivity;

/**
 * Touch listener that shows the viewer controls and requests focus.
 * 
 *
 */
public final class ImageViewerFocusTouchListener implements View.OnTouchListener {

    private ImageViewerActivity activity;
    
    public ImageViewerFocusTouchListener(ImageViewerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Runs for every action, MOVE included, before the focus check.
        activity.controller.showControls();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // fall through
        case MotionEvent.ACTION_UP:
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
        default:
            break;
        }
        // Returns false so the view still processes the touch itself.
        return false;
    }
}
