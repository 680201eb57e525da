/*
 * Runs on the UI thread after the API submission succeeds. It shows a done toast, sets result code
 * 222 on the activity and closes it.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopEvaluationView;

/**
 * 【模块】 显示提交结束并关闭当前界面
 */
final class FinishWithToastRunnable implements Runnable {
    private SubmitEvaluationRunnable owner;

    FinishWithToastRunnable(SubmitEvaluationRunnable owner){
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.owner.owner.view), R.string.evaluation_done, Toast.LENGTH_SHORT).show();
        // This code differs from the 60235 that FinishWithResultRunnable sets, so the two submit
        // paths return different result codes.
        WeShopEvaluationView.getActivity(this.owner.owner.view).setResult(222);
        WeShopEvaluationView.getActivity(this.owner.owner.view).finish();
    }
}
