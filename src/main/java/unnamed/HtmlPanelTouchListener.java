package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2965108.HtmlModeActivity;

/**
 * Touch listener on the panel view that lets the user drag the panel and the toolbar vertically
 * together; a tap without a drag hides both and shows the show button instead. Drag state lives on
 * the HtmlModeActivity. DOWN stores the raw Y with setLastTouchY, clears the moved flag and sets
 * dragging. MOVE measures from getDragStartY and shifts both views when dragging is enabled. UP
 * reads wasDragged. HtmlToolbarTouchListener uses the same state for the toolbar.
 */
final class HtmlPanelTouchListener implements View.OnTouchListener {

    private HtmlModeSetupRunnable parent;

    HtmlPanelTouchListener(final HtmlModeSetupRunnable holder) {
        parent = holder;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            HtmlModeActivity.setLastTouchY(parent.loader.activity,
                    (int) event.getRawY());
            HtmlModeActivity.setMoved(parent.loader.activity, false);
            HtmlModeActivity.setDragging(parent.loader.activity, true);
            break;
        case MotionEvent.ACTION_MOVE:
            // Offset of the finger from getDragStartY, added to both edges, so top and bottom move
            // by the same amount.
            final int deltaY = (int) event.getRawY()
                    - HtmlModeActivity.getDragStartY(parent.loader.activity);
            // The toolbar keeps its own left and right; only its vertical span follows the panel.
            final int toolbarLeft = HtmlModeActivity.getToolbarView(
                    parent.loader.activity).getLeft();
            final int left = v.getLeft();
            int top = v.getTop() + deltaY;
            final int toolbarRight = HtmlModeActivity.getToolbarView(
                    parent.loader.activity).getRight();
            final int right = v.getRight();
            int bottom = v.getBottom() + deltaY;

            if (HtmlModeActivity.isDragEnabled(parent.loader.activity)) {
                // Both differences equal the absolute deltaY, so the views move only after the
                // finger travels more than 5 px; smaller jitter still counts as a tap.
                if ((Math.abs(top - v.getTop()) > 5)
                        || (Math.abs(bottom - v.getBottom()) > 5)) {
                    // Clamps at the top and keeps the height. Example: top 100, height 50 and
                    // deltaY -120 give top -20, which is reset to top 0 and bottom 50.
                    if (top < 0) {
                        top = 0;
                        bottom = v.getHeight() + top;
                    }
                    // Same clamp for the bottom edge against getMaxBottom. Example: bottom 830
                    // with a max of 800 and height 50 becomes bottom 800 and top 750.
                    if (bottom > HtmlModeActivity
                            .getMaxBottom(parent.loader.activity)) {
                        bottom = HtmlModeActivity
                                .getMaxBottom(parent.loader.activity);
                        top = bottom - v.getHeight();
                    }

                    // Panel and toolbar get the same top and bottom so they stay side by side.
                    v.layout(left, top, right, bottom);
                    HtmlModeActivity.getToolbarView(
                            parent.loader.activity).layout(
                            toolbarLeft,
                            top,
                            toolbarRight,
                            bottom);
                    // Stored only after a real move; a MOVE under the threshold leaves the stored
                    // Y untouched.
                    HtmlModeActivity.setLastTouchY(
                            parent.loader.activity,
                            (int) event.getRawY());
                    // Marks the gesture as a drag so the UP branch does not treat it as a tap.
                    HtmlModeActivity.setMoved(parent.loader.activity, true);
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            // A tap collapses the controls to the show button; HtmlFocusTouchListener reverses
            // this when the panel state is expanded.
            if (!HtmlModeActivity.wasDragged(parent.loader.activity)) {
                if (HtmlModeActivity.getShowButton(
                        parent.loader.activity).getVisibility()
                    != View.VISIBLE) {
                    HtmlModeActivity.getShowButton(
                            parent.loader.activity).setVisibility(
                                    View.VISIBLE);
                    HtmlModeActivity.getToolbarView(
                            parent.loader.activity).setVisibility(
                                    View.GONE);
                    HtmlModeActivity.getPanelView(
                            parent.loader.activity).setVisibility(
                                    View.GONE);
                }
            }
            // Dragging is cleared on every UP, whether the gesture was a tap or a drag.
            HtmlModeActivity.setDragging(parent.loader.activity, false);
            break;
        default:
            break;
        }
        // Not consuming the event lets the panel's own touch handling run as well.
        return false;
    }

}
