package unnamed;

import android.widget.TextView;

import cn.zhui.client2965108.view.CListView;

final class ListItemRemover implements Runnable
{
    private ListItemDeleteTask holder;

    ListItemRemover(ListItemDeleteTask itemholder)
    {
        holder = itemholder;
    }

    /**
     * Removes the item from the list page; when the list becomes empty it switches to the empty
     * layout with a message, otherwise it refreshes the adapter. It touches views, so it must run
     * on the UI thread.
     */
    public final void run()
    {
        holder.parent.owner.listPage.items.remove(holder.parent.owner.item);
        if(holder.parent.owner.listPage.items.size() == 0)
        {
            CListView.getListLayout(holder.parent.owner.listPage.listView).setVisibility(8);
            CListView.getEmptyLayout(holder.parent.owner.listPage.listView).setVisibility(0);
            ((TextView)holder.parent.owner.listPage.listView.findViewById(0x7f0a003e)).setText(holder.parent.owner.listPage.activity.getResources().getString(0x7f0700d1));
        } else
        {
            CListView.getListAdapter(holder.parent.owner.listPage.listView).notifyDataSetChanged();
        }
    }
}
