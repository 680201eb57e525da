/*
 * Updates the detail page when a comment submission result arrives. The input is emptied, the
 * keyboard is hidden, the input's background is reset and its focus is cleared. The returned item
 * then goes to the front of the page's comment preview, and the page switches to tab 0. An
 * existing list is changed in place and its adapter is notified, while a missing or empty list
 * gets a new list and a new adapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

import java.util.ArrayList;

final class DetailCommentSubmitSuccess implements Runnable {
    private DetailCommentSubmitTask task;
    private CommentSubmitResult data;

    DetailCommentSubmitSuccess(DetailCommentSubmitTask task, CommentSubmitResult data) {
        this.task = task;
        this.data = data;
    }

    public final void run() {
        WeShopDetailPageView.getCommentInput(this.task.parent.pageView).setText("");
        WeShopDetailPageView.getInputMethodManager(this.task.parent.pageView).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(this.task.parent.pageView).getWindowToken(), 0);
        WeShopDetailPageView.getCommentInput(this.task.parent.pageView).setBackgroundResource(2130837522);
        WeShopDetailPageView.getCommentInput(this.task.parent.pageView).clearFocus();
        if ((WeShopDetailPageView.getDetail(this.task.parent.pageView).comments.list != null) && (WeShopDetailPageView.getDetail(this.task.parent.pageView).comments.list.size() > 0))
        {
            // Newest entry goes first; at most three entries are kept
            if ((WeShopDetailPageView.getDetail(this.task.parent.pageView).comments.list.size() > 0) && (WeShopDetailPageView.getDetail(this.task.parent.pageView).comments.list.size() <= 2))
            {
                // One or two entries just grow by one; for example, [A, B] becomes [new, A, B].
                WeShopDetailPageView.getDetail(this.task.parent.pageView).comments.list.add(0, this.data.item);
                WeShopDetailPageView.getCommentAdapter(this.task.parent.pageView).notifyDataSetChanged();
            }
            else
            {
                // Three or more entries lose the one at index 2 before the insert, so the size
                // stays the same; for example, [A, B, C] becomes [new, A, B].
                WeShopDetailPageView.getDetail(this.task.parent.pageView).comments.list.remove(2);
                WeShopDetailPageView.getDetail(this.task.parent.pageView).comments.list.add(0, this.data.item);
                WeShopDetailPageView.getCommentAdapter(this.task.parent.pageView).notifyDataSetChanged();
            }
        }
        else {
            // A null or empty list gets a fresh list and adapter, and the list view and its panel
            // are made visible in place of the empty panel, because they had nothing to show before.
            WeShopDetailPageView.getDetail(this.task.parent.pageView).comments.list = new ArrayList();
            WeShopDetailPageView.getCommentListView(this.task.parent.pageView).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getCommentPanel(this.task.parent.pageView).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getEmptyPanel(this.task.parent.pageView).setVisibility(View.GONE);
            WeShopDetailPageView.getDetail(this.task.parent.pageView).comments.list.add(this.data.item);
            // The adapter wraps the list just created, so later submissions that change that list
            // in place show up through it.
            WeShopDetailPageView.setCommentAdapter(this.task.parent.pageView, new DetailCommentAdapter(this.task.parent.pageView, WeShopDetailPageView.getDetail(this.task.parent.pageView).comments.list));
            WeShopDetailPageView.getCommentListView(this.task.parent.pageView).setAdapter(WeShopDetailPageView.getCommentAdapter(this.task.parent.pageView));
        }

        this.task.parent.pageView.setTab(0);

    }
}
