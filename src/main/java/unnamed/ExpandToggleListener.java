/*
 * Click handler that opens or closes the detail page's expandable area by starting a
 * HeightAnimTask. On API 11 and later, where setRotation exists, it also turns the arrow to 180 or
 * 360 degrees.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

/**
 * 【模块】
 * 展开或收起详情区域，并旋转箭头
 */
public final class ExpandToggleListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ExpandToggleListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Clicks during a running animation are dropped. HeightAnimTask sets the animating flag
        // before it starts and clears it when done.
        if(!WeShopDetailPageView.isAnimating(this.view)) {
            // The task gets the area's current height as its distance and a signed step: 15 to
            // open and -22 to close. When opening, the area is made visible first so the growth
            // can be seen.
            if (WeShopDetailPageView.isCollapsed(this.view)) {
                WeShopDetailPageView.getExpandableView(this.view).setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    WeShopDetailPageView.getArrowView(this.view).setRotation(180);
                (new HeightAnimTask(this.view)).execute(new Integer[]{Math.abs(WeShopDetailPageView.getExpandableView(this.view).getHeight()), 15});
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    WeShopDetailPageView.getArrowView(this.view).setRotation(360);
                (new HeightAnimTask(this.view)).execute(new Integer[]{Math.abs(WeShopDetailPageView.getExpandableView(this.view).getHeight()), -22});
            }
        }
    }
}
