/*
 * On every touch, closes the activity's menu. The sliding layout then accepts touches only when
 * the page has no picture gallery or the gallery is on its first item; any other gallery position
 * blocks it.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class ShopTouchListener implements TouchListener {
    private WeShopDetailPageView pageView;

    public ShopTouchListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onTouch(MotionEvent event) {
        WeShopDetailPageView.getActivity(this.pageView).closeMenu();
        if ((!WeShopDetailPageView.hasPictureGallery(this.pageView)) || (WeShopDetailPageView.getGallery(this.pageView).getSelectedItemPosition() == 0))
            WeShopDetailPageView.getActivity(this.pageView).slidingLayout.setTouchable(true);
        else
            WeShopDetailPageView.getActivity(this.pageView).slidingLayout.setTouchable(false);
    }
}
