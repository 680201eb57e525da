/*
 * Callback that, once detail data is ready, starts the background tasks that fill the detail page.
 * It creates a LoadPageTask for the detail content when the page has a container and the config
 * asks for it. Then, unless extra loading is turned off app-wide, it creates a LoadExtraTask. Each
 * task is stored on the view before it runs.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.view.WeShopDetailPageView;

/**
 * 【模块】 详情页回调(负责加载页面)
 */
public final class DetailLoader implements DataCallback {
    private DetailPageData detail;
    private WeShopDetailPageView view;

    public DetailLoader(WeShopDetailPageView view, DetailPageData detail) {
        this.view = view;
        this.detail = detail;
    }

    @Override
    public final void onComplete() {
        //详情容器存在且需要显示详情页时加载详情页
        if (WeShopDetailPageView.getDetailContainer(view) != null && detail.config.showDetailPage) {
            // The task is stored first and then read back through the getter, so the task that
            // runs is the one the view holds.
            WeShopDetailPageView.setLoadPageTask(view, new LoadPageTask(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetailContainer(view), null, detail.detailContent));
            // From API 11, AsyncTask.execute runs tasks one after another on a shared thread. Each
            // task is given the shared thread pool here so it can run alongside other tasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                WeShopDetailPageView.getLoadPageTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                WeShopDetailPageView.getLoadPageTask(view).execute();
            }
        }
        // This check is independent of the detail check above, so extra loading still starts when
        // the detail page is hidden or there is no container.
        if (!MyApplication.extraLoadDisabled) {
            WeShopDetailPageView.setLoadExtraTask(view, new LoadExtraTask(WeShopDetailPageView.getActivity(view)));  //额外的网络加载
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                WeShopDetailPageView.getLoadExtraTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                WeShopDetailPageView.getLoadExtraTask(view).execute();
            }
        }
    }
}
