package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2965108.HtmlModeActivity;
import cn.zhui.client2965108.R;

/**
 * Touch listener on the toolbar view. It repeats HtmlPanelTouchListener's drag, moving the toolbar
 * and the panel together, and it turns a tap into back navigation or an exit prompt. It shares the
 * drag state kept on the HtmlModeActivity with the panel listener.
 */
final class HtmlToolbarTouchListener implements View.OnTouchListener {

    /**
     * Package-visible because ExitConfirmListener reaches the activity through
     * parent.loader.activity.
     */
    final HtmlModeSetupRunnable parent;

    HtmlToolbarTouchListener(final HtmlModeSetupRunnable holder0) {
        parent = holder0;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Only the UP branch sets this, so DOWN and MOVE always return false and the toolbar's own
        // handling still runs.
        boolean stop = false;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            HtmlModeActivity.setLastTouchY(parent.loader.activity,
                    (int) event.getRawY());
            HtmlModeActivity.setDragging(parent.loader.activity, true);
            HtmlModeActivity.setMoved(parent.loader.activity, false);
            break;
        case MotionEvent.ACTION_MOVE:
            // Same delta and threshold as the panel listener. Example: rawY 300 against a start of
            // 290 gives 10, which passes the 5 px check and shifts both edges by 10.
            final int deltaY = (int) event.getRawY()
                    - HtmlModeActivity.getDragStartY(parent.loader
                            .activity);
            final int left = v.getLeft();
            // The panel keeps its horizontal bounds and takes the toolbar's new vertical span.
            final int panelLeft = HtmlModeActivity.getPanelView(
                    parent.loader.activity).getLeft();
            int top = v.getTop() + deltaY;
            final int right = v.getRight();
            final int panelRight = HtmlModeActivity.getPanelView(
                    parent.loader.activity).getRight();
            int bottom = v.getBottom() + deltaY;

            if (HtmlModeActivity.isDragEnabled(parent.loader.activity)) {
                if ((Math.abs(top - v.getTop()) > 5)
                        || (Math.abs(bottom - v.getBottom()) > 5)) {
                    // Keeps the toolbar between 0 and getMaxBottom at its own height. Example:
                    // bottom 830 with a max of 800 and height 50 becomes 750 to 800.
                    if (top < 0) {
                        top = 0;
                        bottom = v.getHeight() + top;
                    }
                    if (bottom > HtmlModeActivity
                            .getMaxBottom(parent.loader.activity)) {
                        bottom = HtmlModeActivity
                                .getMaxBottom(parent.loader.activity);
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    HtmlModeActivity.getPanelView(
                            parent.loader.activity).layout(panelLeft, top,
                            panelRight, bottom);

                    // Recorded only once a move passes the threshold.
                    HtmlModeActivity.setLastTouchY(
                            parent.loader.activity,
                            (int) event.getRawY());
                    HtmlModeActivity.setMoved(parent.loader.activity,
                            true);
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            // A tap without a drag goes back in history when possible; otherwise it asks to exit.
            // The up event is consumed, so the image's click listener does not ask again.
            stop = true;
            // The moved flag set during MOVE decides between tap and drag.
            if (!HtmlModeActivity.wasDragged(parent.loader.activity)) {
                // Back navigation is tried first; the exit prompt appears only when the WebView
                // has no earlier page.
                if (parent.loader.activity.webView.canGoBack()) {
                    parent.loader.activity.webView.goBack();
                    stop = true;
                } else {
                    // The positive button runs ExitConfirmListener, which ends the process; the
                    // negative button's listener also receives this listener.
                    new AlertDialog.Builder(parent.loader.activity)
                        .setIcon(R.drawable.ic_launcher)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.exit_confirm)
                        .setPositiveButton(R.string.btn_ok,
                            new ExitConfirmListener(this))
                            .setNegativeButton(R.string.btn_cancel,
                            new DownloadCancelListener(this)).show();
                }
            } else {
                // Here dragging is reset only on the drag path; after a tap it keeps the true
                // value set on DOWN.
                HtmlModeActivity.setDragging(parent.loader.activity,
                        false);
            }
            break;
        default:
            break;
        }
        return stop;
    }

}
