/*
 * Submit button handler. It hides the keyboard and shows a toast unless the view reports it is
 * ready. Otherwise it joins the first item id of each picture group into a comma list and runs
 * SubmitEvaluationRunnable on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopEvaluationView;

/**
 * 【模块】 提交评价
 */
public final class SubmitEvaluationListener implements View.OnClickListener {
    /**
     * Package-visible so SubmitEvaluationRunnable can read the view and the action item through
     * its owner.
     */
    final WeShopEvaluationView view;
    final ActionItem actionItem;

    public SubmitEvaluationListener(WeShopEvaluationView view, ActionItem actionItem){
        super();
        this.view = view;
        this.actionItem = actionItem;
    }

    @Override
    public final void onClick(View view) {
        WeShopEvaluationView.getInputMethodManager(this.view).hideSoftInputFromWindow(WeShopEvaluationView.getInputEdit(this.view).getWindowToken(), 0);
        if (!WeShopEvaluationView.isReadyToSubmit(this.view)) {
            Toast.makeText(WeShopEvaluationView.getActivity(this.view), R.string.evaluation_not_ready, Toast.LENGTH_SHORT).show();
        } else {
            // 拼接所有图片ID，以逗号分隔
            String picIds = "";
            for (int i = 0; i < WeShopEvaluationView.getPicGroups(this.view).size(); i++) {
                ItemGroup itemGroup = WeShopEvaluationView.getPicGroups(this.view).get(i);
                // Each group must hold at least one item. Every id is followed by a comma, so two
                // groups with ids 7 and 9 give "7,9,", and with no groups the string stays empty.
                picIds = picIds + itemGroup.items.get(0).id + ",";
            }
            new Thread(new SubmitEvaluationRunnable(this, picIds)).start();
        }
    }
}
