/*
 * Animates the height of the detail page's expandable area in small steps. doInBackground receives
 * a total distance and a signed step size and publishes one progress tuple per step. On the UI
 * thread, onProgressUpdate turns each tuple into a height change and passes it to
 * adjustExpandHeight. onPreExecute sets the animating flag; onPostExecute clears it, flips the
 * collapsed state, and hides the area after a close.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

/**
 * 【模块】
 * 控制动画执行效果
 */
public final class HeightAnimTask extends AsyncTask {
    private WeShopDetailPageView view;

    HeightAnimTask(WeShopDetailPageView view) {
        super();
        this.view = view;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        this.animate((Integer[])params);
        return null;
    }

    @Override
    protected final void onPostExecute(Object nothing) {
        // A state not yet flipped that reads expanded means this run closed the area, so the area
        // is hidden before the flag flips.
        if(!WeShopDetailPageView.isCollapsed(this.view)) WeShopDetailPageView.getExpandableView(this.view).setVisibility(View.INVISIBLE);
        WeShopDetailPageView.setCollapsed(this.view, !WeShopDetailPageView.isCollapsed(this.view));
        WeShopDetailPageView.setAnimating(view, false);
        super.onPostExecute(nothing);
    }

    @Override
    protected final void onProgressUpdate(Object[] params) {
        // values: 总距离, 每步距离, 当前步数
        Integer[] values = (Integer[])params;
        // The last step is trimmed so the total equals the distance. For distance 100 and step 15,
        // steps 1 to 6 move 15 each; step 7 has travelled 105, leaving -5, so it moves 15 - 5 =
        // 10.
        int travelled = Math.abs(values[1]) * values[2];
        int remaining = values[0] - travelled;

        int animStep;
        // A negative step keeps its sign through the same trim. For distance 100 and step -22,
        // step 5 has travelled 110, so it moves -(22 - 10) = -12 and the total is -100.
        if(values[1] < 0){
            if(remaining > 0){
                animStep = values[1];
            } else {
                animStep = -(Math.abs(values[1]) - Math.abs(remaining));
            }
        } else {
            if(remaining > 0){
                animStep = values[1];
            } else {
                animStep = Math.abs(values[1]) - Math.abs(remaining);
            }
        }

        WeShopDetailPageView.adjustExpandHeight(this.view, animStep);
    }

    @Override
    protected final void onPreExecute() {
        WeShopDetailPageView.setAnimating(view, true);
        Process.setThreadPriority(-19);
        super.onPreExecute();
    }

    private Void animate(Integer... params){
        // Exactly two values are expected, the distance and the step. Anything else ends the run
        // without moving.
        if(params.length != 2){
            return null;
        }
        // The step count rounds up: distance 100 with step 15 gives 6 whole steps plus one
        // partial, 7 in all.
        int stepCount = params[0] / Math.abs(params[1]);
        if(params[0] % Math.abs(params[1]) != 0){
            stepCount++;
        }
        int i = 0;
        for(;i < stepCount;i++){
            publishProgress(new Integer[]{params[0], params[1], i + 1});
            try{
                // A 2 ms pause between steps paces the animation. An interrupt is printed and the
                // loop goes on.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 展开时追加一次回弹效果 (in quarter steps, so a step under 4 has none)
        if(params[1] / 4 > 0) {
            int bounceSteps;
            // The bounce covers a tenth of the distance. For 100 with step 15 that is 10, in
            // quarter steps of 3, so 4 steps, the last trimmed to 1 by onProgressUpdate.
            int bounceDistance = params[0] * 10;
            bounceDistance /= 100;
            bounceSteps = bounceDistance / Math.abs(params[1] / 4);
            if (bounceDistance % Math.abs(params[1] / 4) != 0)
                ++bounceSteps;
            i = 0;
            for (; i < bounceSteps; i++) {
                // The first loop shrinks the area by the bounce distance using the negated quarter
                // step, with 20 ms pauses. The second loop, at 10 ms, grows it back, so the net
                // change is zero.
                publishProgress(new Integer[]{bounceDistance, -params[1] / 4, i + 1});
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            i = 0;
            for (; i < bounceSteps; i++) {
                publishProgress(new Integer[]{bounceDistance, params[1] / 4, i + 1});
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
