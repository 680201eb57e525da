/*
 * Runs on the UI thread after the direct page-request submission succeeds. It shows a done toast,
 * sets result code 60235 on the activity and closes it.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopEvaluationView;

/**
 * 【模块】 结束前显示提醒并返回结果码
 */
final class FinishWithResultRunnable implements Runnable {
    private SubmitEvaluationRunnable owner;

    FinishWithResultRunnable(SubmitEvaluationRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.owner.owner.view), R.string.evaluation_done, Toast.LENGTH_SHORT).show();
        // This code differs from the 222 that FinishWithToastRunnable sets, so the two submit
        // paths return different result codes.
        WeShopEvaluationView.getActivity(this.owner.owner.view).setResult(60235);
        WeShopEvaluationView.getActivity(this.owner.owner.view).finish();
    }
}
