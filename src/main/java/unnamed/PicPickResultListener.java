/*
 * Handles the result of the picture picker. For request 60234 with result 50000, it takes the
 * "SelectedPics" list from the intent and stores it on the evaluation view. It then either shows
 * the picture grid and starts uploads, or falls back to the empty placeholder. Other request or
 * result codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopEvaluationView;

import java.util.ArrayList;

/**
 * 【模块】 对于已上传的图片进行操作
 */
public final class PicPickResultListener implements ActivityResultListener {
    private WeShopEvaluationView view;

    public PicPickResultListener(WeShopEvaluationView view){
        super();
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both codes must match. PickPicsClickListener starts the picker with request 60234.
        if (requestCode == 60234 && resultCode == 50000) {
            ArrayList pictures = intent.getParcelableArrayListExtra("SelectedPics");
            // A missing extra leaves the previously stored list in place.
            if (pictures != null)
                WeShopEvaluationView.setSelectedPics(this.view, pictures);
            // More than one entry is needed to show the grid, and the upload loop below stops
            // before the last adapter entry. With 3 entries, positions 0 and 1 are checked for
            // upload.
            if (WeShopEvaluationView.getSelectedPics(this.view).size() > 1) {
                WeShopEvaluationView.getEmptyPicView(this.view).setVisibility(View.GONE);
                WeShopEvaluationView.getPicGridView(this.view).setVisibility(View.VISIBLE);
                // A new adapter is built on every result, so the grid shows the list that was just
                // stored.
                WeShopEvaluationView.setPicAdapter(this.view, new SelectedPicAdapter(this.view, WeShopEvaluationView.getSelectedPics(this.view)));
                WeShopEvaluationView.getPicGridView(this.view).setAdapter(WeShopEvaluationView.getPicAdapter(this.view));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopEvaluationView.getContentLayout(this.view).getLayoutParams();
                // The content layout goes under the pictures' grid.
                layoutParams.addRule(RelativeLayout.BELOW, R.id.evaluation_pics);
                WeShopEvaluationView.getContentLayout(this.view).setLayoutParams(layoutParams);
                // 启动尚未上传完成的图片的上传任务
                for (int i = 0; i < WeShopEvaluationView.getPicAdapter(this.view).getCount() - 1; i++) {
                    // Each entry whose progress is not 100 gets a new upload task, run in parallel on
                    // AsyncTask's shared pool on API 11 and later.
                    if (WeShopEvaluationView.getPicAdapter(this.view).getPicItem(i).uploadProgress != 100) {
                        // Each task gets the evaluation view and the entry's position in the
                        // adapter.
                        PicUploadTask uploadTask = new PicUploadTask(this.view, i);
                        if (Build.VERSION.SDK_INT >= 11) {
                            // continue skips the serial execute call below.
                            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            continue;
                        }
                        uploadTask.execute(new Void[0]);
                    }
                }
                return;
            } else {
                WeShopEvaluationView.getEmptyPicView(this.view).setVisibility(View.VISIBLE);
                WeShopEvaluationView.getPicGridView(this.view).setVisibility(View.GONE);
                return;
            }
        }
    }
}
