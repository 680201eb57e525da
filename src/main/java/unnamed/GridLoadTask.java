/*
 * Loads one page of the grid's list on the thread that runs it and routes the outcome. Success
 * goes to the view's onLoadSuccess, and an unsuccessful status is posted to the handler as a
 * GridLoadFailureTask. An exception instead closes the progress dialog, clears the loading flag
 * and posts a GridErrorDialogTask.
 */
package unnamed;

import cn.zhui.client2965108.view.CListGridView;

public final class GridLoadTask implements Runnable {
    final CListGridView view;

    public GridLoadTask(CListGridView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CListGridView.setLoading(view, true);
        try {
            CListGridView.setPageData(view, Api.fetchList(CListGridView.getActivity(view),
                    CListGridView.getRequestParams(view), "", CListGridView.getPageIndex(view),
                    0,
                    CListGridView.getRequestExtra(view)));
            // Cleared once any page arrives, even one whose status is not successful.
            CListGridView.setInitialLoad(view, false);
            if (CListGridView.getPageData(view).status.success) {
                CListGridView.onLoadSuccess(view);
            } else {
            	CListGridView.getHandler(view).post(new GridLoadFailureTask(this,CListGridView.getPageData(view).status,CListGridView.getPageData(view).status.message));
            }
        } catch (Exception e) {
            CListGridView.getProgressDialog(view).dismiss();
            CListGridView.setLoading(view, false);
            CListGridView.getHandler(view).post(new GridErrorDialogTask(this, e));
        }
    }
}
