/*
 * Once a request completes, redraws the evaluation screen from the evaluation info the view
 * already holds, read back through the view's getter.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopEvaluationView;

/**
 * 【模块】 完成请求后刷新评价界面
 */
public final class EvaluationRefreshCallback implements DataCallback {
    private WeShopEvaluationView view;

    public EvaluationRefreshCallback(WeShopEvaluationView view) { this.view = view; }

    @Override
    public final void onComplete() {
        WeShopEvaluationView.showEvaluationInfo(this.view, WeShopEvaluationView.getEvaluationInfo(this.view));
    }
}
