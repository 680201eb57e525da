/*
 * Posted from the direct page-request submit path when the returned status reports failure. It
 * shows that status's message in a message dialog on the evaluation activity.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopEvaluationView;

/**
 * 【模块】 显示信息提交状态
 */
final class ShowStatusMessageRunnable implements Runnable {
    private ResponseStatus status;
    private SubmitEvaluationRunnable owner;

    ShowStatusMessageRunnable(SubmitEvaluationRunnable owner, ResponseStatus status){
        this.owner = owner;
        this.status = status;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessageDialog(this.owner.owner.view, WeShopEvaluationView.getActivity(this.owner.owner.view), this.status.message);
    }
}
