/*
 * Runnable that fades the hint view of an HtmlModeActivity from full to zero opacity over one
 * second and marks it GONE.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client2965108.HtmlModeActivity;

/**
 * Fades out and hides the hint view.
 * 
 *
 */
public final class FadeOutRunnable implements Runnable {
    
    private HtmlModeActivity activity;
    
    /**
     * Constructor.
     * 
     * @param activity container
     */
    public FadeOutRunnable(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(DateUtils.SECOND_IN_MILLIS);
        HtmlModeActivity.getHintView(activity).startAnimation(anim);
        // GONE is set right after the animation starts, without waiting for the animation to
        // finish.
        HtmlModeActivity.getHintView(activity).setVisibility(View.GONE);
    }

}
