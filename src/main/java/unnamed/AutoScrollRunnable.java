/*
 * Background loop that, every three seconds, moves the detail page's gallery one picture forward
 * or back, bouncing between the first and last picture. The direction is kept on the view through
 * isScrollingBack and setScrollingBack, so it survives across ticks. The loop runs until its
 * thread is interrupted.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopDetailPageView;

/**
 * 循环播放图片库中的图片
 */
public final class AutoScrollRunnable implements Runnable {

    private WeShopDetailPageView view;

    public AutoScrollRunnable(WeShopDetailPageView view){
        super();
        this.view = view;
    }

    @Override
    public final void run() {
        // The loop's one exit: an interrupt during the sleep ends it.
        for(;;)
        {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            // The position is read before scrolling, so the direction turns on the tick that
            // starts at an end. With 5 pictures, the tick that starts at position 4 calls
            // scrollNext and then switches to backward.
            int position = WeShopDetailPageView.getGallery(this.view).getSelectedItemPosition();
            WeShopDetailPageView.setScrollFlag(this.view, false);
            // 到达首尾时反转滚动方向
            if (WeShopDetailPageView.isScrollingBack(this.view)) {
                WeShopDetailPageView.getGallery(this.view).scrollPrevious();
                if (position <= 0) WeShopDetailPageView.setScrollingBack(this.view, !WeShopDetailPageView.isScrollingBack(this.view));
            } else {
                WeShopDetailPageView.getGallery(this.view).scrollNext();
                if (position >= WeShopDetailPageView.getDetail(this.view).album.picUrls.size() - 1) {
                    WeShopDetailPageView.setScrollingBack(this.view, !WeShopDetailPageView.isScrollingBack(this.view));
                }
            }
        }
    }
}
