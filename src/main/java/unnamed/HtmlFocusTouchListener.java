package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2965108.HtmlModeActivity;

/**
 * Touch listener for the HTML-mode page. When the panel state is expanded, it swaps the show
 * button back out for the toolbar and panel. It also gives the touched view focus on press and
 * release, and it returns false so the page still receives every touch.
 */
final class HtmlFocusTouchListener implements View.OnTouchListener {

    private HtmlModeSetupRunnable parent;

    HtmlFocusTouchListener(final HtmlModeSetupRunnable holder) {
        parent = holder;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Restores the controls only while the show button is visible, which is the state
        // HtmlPanelTouchListener leaves after a tap.
        if (parent.loader.activity.panelState.expanded) {
            if (HtmlModeActivity.getShowButton(
                    parent.loader.activity).getVisibility()
                    == View.VISIBLE) {
                HtmlModeActivity.getShowButton(
                        parent.loader.activity).setVisibility(
                        View.GONE);
                HtmlModeActivity.getToolbarView(
                        parent.loader.activity).setVisibility(
                        View.VISIBLE);
                HtmlModeActivity.getPanelView(
                        parent.loader.activity).setVisibility(
                        View.VISIBLE);
            }
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // fall through
        case MotionEvent.ACTION_UP:
            // Focus is requested only when the view lacks it; MOVE and other actions leave focus
            // unchanged.
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
        default:
            break;
        }
        return false;
    }
}
