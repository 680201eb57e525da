/*
 * Posted by PickPicsClickListener when there is no cover info. It shows the evaluation_no_albums
 * string in a message dialog on the evaluation activity.
 */
package unnamed;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopEvaluationView;

/**
 * 【模块】 显示提示内容
 */
final class ShowPickHintRunnable implements Runnable {
    private PickPicsClickListener owner;

    ShowPickHintRunnable(PickPicsClickListener owner){
        this.owner = owner;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessageDialog(this.owner.view, WeShopEvaluationView.getActivity(this.owner.view), WeShopEvaluationView.getActivity(this.owner.view).getString(R.string.evaluation_no_albums));
    }
}
