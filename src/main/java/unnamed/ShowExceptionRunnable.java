/*
 * Posted to the UI thread when submission throws. It shows the exception's message in a message
 * dialog on the evaluation activity.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopEvaluationView;

final class ShowExceptionRunnable implements Runnable {
    private Exception error;
    private SubmitEvaluationRunnable owner;

    ShowExceptionRunnable(SubmitEvaluationRunnable owner, Exception error){
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        // getMessage can return null for some exceptions, and that value is passed on as is.
        WeShopEvaluationView.showMessageDialog(this.owner.owner.view, WeShopEvaluationView.getActivity(this.owner.owner.view), error.getMessage());
    }
}
