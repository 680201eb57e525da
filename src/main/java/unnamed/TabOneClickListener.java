/*
 * Click handler that switches the detail page to tab 1 through setTab on the page it was built
 * with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

/**
 * 【模块】 单击第一个Tab
 */
public final class TabOneClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public TabOneClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.setTab(1);  //切换至第一个选项卡
    }
}
