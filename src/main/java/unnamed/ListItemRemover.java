/*
 * Removes the owning delete task's item from its list page's items. It then either swaps the list
 * for the empty layout with the list-empty text, or refreshes the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CListView;

final class ListItemRemover implements Runnable
{
    private ListItemDeleteTask task;

    ListItemRemover(ListItemDeleteTask task)
    {
        this.task = task;
    }

    public final void run()
    {
        // remove drops the first equal element; if the item is absent the list is unchanged, but
        // the checks below still run.
        task.parent.owner.listPage.items.remove(task.parent.owner.item);
        // When no items remain, the adapter is not notified and the list layout is hidden instead.
        if(task.parent.owner.listPage.items.size() == 0)
        {
            CListView.getListLayout(task.parent.owner.listPage.listView).setVisibility(View.GONE);
            CListView.getEmptyLayout(task.parent.owner.listPage.listView).setVisibility(View.VISIBLE);
            ((TextView)task.parent.owner.listPage.listView.findViewById(R.id.list_empty_text)).setText(task.parent.owner.listPage.activity.getResources().getString(R.string.list_empty));
        } else
        {
            CListView.getListAdapter(task.parent.owner.listPage.listView).notifyDataSetChanged();
        }
    }
}
