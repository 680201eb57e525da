/*
 * Text watcher that, after each edit, writes the number of characters left into the
 * remaining-count label by replacing "#" in a string resource.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopEvaluationView;

/**
 * 【模块】 限定字数
 */
public final class RemainingCharWatcher implements TextWatcher {
    private WeShopEvaluationView view;

    public RemainingCharWatcher(WeShopEvaluationView view){
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The count goes negative past the limit, since nothing here blocks input: 150 characters
        // show -10.
        WeShopEvaluationView.getRemainingText(this.view).setText(WeShopEvaluationView.getActivity(this.view).getString(R.string.evaluation_remaining)
                .replace("#", String.valueOf(140 - editable.length())));  //限定字数为140
    }
}
