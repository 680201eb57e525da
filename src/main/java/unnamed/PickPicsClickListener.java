/*
 * Click handler that opens the picture picker in BaseActivity, passing the first cover info, a
 * PICK_PICTURES action and the pictures already selected. It uses request code 60234 so that
 * PicPickResultListener handles the answer. With no cover info, it posts a hint dialog to the UI
 * handler instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopEvaluationView;

import java.io.Serializable;

/**
 * 【模块】 控制评论时上传图片的行为
 */
public final class PickPicsClickListener implements View.OnClickListener {
    /**
     * Package-visible so ShowPickHintRunnable can reach the view through this listener.
     */
    final WeShopEvaluationView view;

    public PickPicsClickListener(WeShopEvaluationView view){
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        if (WeShopEvaluationView.getCoverInfoList(this.view).size() > 0) {
            Intent intent = new Intent(WeShopEvaluationView.getActivity(this.view), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.type = ActionDispatcher.PICK_PICTURES;
            // Only the first cover info entry is sent, cast to Serializable to fit the extra.
            intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverInfoList(this.view).get(0));
            intent.putExtra("ActionItem", actionItem);
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.view));
            WeShopEvaluationView.getActivity(this.view).startActivityForResult(intent, 60234);
            return;
        } else {
            WeShopEvaluationView.getUiHandler(this.view).post(new ShowPickHintRunnable(this));
            return;
        }
    }
}
