/*
 * Click handler that switches the detail page to tab 2 through setTab on the page it was built
 * with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

/**
 * 【模块】 单击第二个Tab
 */
public final class TabTwoClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public TabTwoClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.setTab(2);  //切换至第二个选项卡
    }
}
