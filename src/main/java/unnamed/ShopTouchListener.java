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
        if ((!WeShopDetailPageView.hasPictureGallery(this.pageView)) || (WeShopDetailPageView.getPictureGallery(this.pageView).getSelectedItemPosition() == 0))
            WeShopDetailPageView.getActivity(this.pageView).slideLayout.setTouchable(true);
        else
            WeShopDetailPageView.getActivity(this.pageView).slideLayout.setTouchable(false);
    }
}
