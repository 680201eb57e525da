package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2965108.HtmlModeActivity;

/**
 * Drags the panel vertically and moves the toolbar with it. A tap hides both and shows the show
 * button.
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
            HtmlModeActivity.setLastTouchY(parent.holder.activity,
                    (int) event.getRawY());
            // This listener only clears the moved flag; it never sets it, unlike the toolbar
            // listener.
            HtmlModeActivity.setMoved(parent.holder.activity, false);
            HtmlModeActivity.setDragging(parent.holder.activity, true);
            break;
        case MotionEvent.ACTION_MOVE:
            // Raw screen Y is used because the panel moves during the drag, which would shift
            // view-relative coordinates.
            final int deltaY = (int) event.getRawY()
                    - HtmlModeActivity.getDragStartY(parent.holder.activity);
            final int leftx = HtmlModeActivity.getToolbarView(
                    parent.holder.activity).getLeft();
            final int lefty = v.getLeft();
            int top = v.getTop() + deltaY;
            final int rightx = HtmlModeActivity.getToolbarView(
                    parent.holder.activity).getRight();
            final int righty = v.getRight();
            int bottom = v.getBottom() + deltaY;

            if (HtmlModeActivity.isDragEnabled(parent.holder.activity)) {
                // Shifts of 5 pixels or less are ignored.
                if ((Math.abs(top - v.getTop()) > 5)
                        || (Math.abs(bottom - v.getBottom()) > 5)) {
                    // Clamped to 0..maxBottom with the height kept. With height 80, a top of -30
                    // gives top 0 and bottom 80.
                    if (top < 0) {
                        top = 0;
                        bottom = v.getHeight() + top;
                    }
                    if (bottom > HtmlModeActivity
                            .getMaxBottom(parent.holder.activity)) {
                        bottom = HtmlModeActivity
                                .getMaxBottom(parent.holder.activity);
                        top = bottom - v.getHeight();
                    }

                    v.layout(lefty, top, righty, bottom);
                    // The toolbar keeps its own left and right but takes the panel's top and
                    // bottom.
                    HtmlModeActivity.getToolbarView(
                            parent.holder.activity).layout(
                            leftx,
                            top,
                            rightx,
                            bottom);
                    HtmlModeActivity.setLastTouchY(
                            parent.holder.activity,
                            (int) event.getRawY());
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            if (!HtmlModeActivity.wasDragged(parent.holder.activity)) {
                // Toolbar and panel are hidden only when the show button is not already visible,
                // so a repeated tap does nothing.
                if (HtmlModeActivity.getShowButton(
                        parent.holder.activity).getVisibility()
                    != View.VISIBLE) {
                    HtmlModeActivity.getShowButton(
                            parent.holder.activity).setVisibility(
                                    View.VISIBLE);
                    HtmlModeActivity.getToolbarView(
                            parent.holder.activity).setVisibility(
                                    View.GONE);
                    HtmlModeActivity.getPanelView(
                            parent.holder.activity).setVisibility(
                                    View.GONE);
                }
            }
            // Dragging is cleared on every up, whether it was a tap or a drag.
            HtmlModeActivity.setDragging(parent.holder.activity, false);
            break;
        default:
            break;
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }

}
