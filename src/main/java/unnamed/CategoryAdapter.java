/*
 * Turns a list of ActionItem entries into tab_item rows, each with a label and an optional icon,
 * for a CListGridView. A row's label color comes from comparing its position with the view's
 * selected index. A click on the label hands the item to ItemClickListener, which reports it back
 * to the same view. Rows are recycled through a TabHolder stored in each row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CListGridView;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Read by position; getView casts each entry to ActionItem, so entries must be ActionItem or
     * null.
     */
    private ArrayList items;
    
    /**
     * The owning grid view; ItemClickListener reads it to report the tapped item.
     */
    final CListGridView view;

    public CategoryAdapter(CListGridView view, ArrayList param) {
    	this.view = view;
        items = param;
        // The inflater comes from the activity that CListGridView.getActivity returns for this
        // view.
        inflater = (LayoutInflater)CListGridView.getActivity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewgroup) {
        ActionItem item = (ActionItem) items.get(position);

        // A null entry skips all binding and returns the passed-in view unchanged, which may be
        // null.
        if (item != null) {
            TabHolder holder = null;

            // A recycled row without a tag is treated like a missing one and a new row is
            // inflated.
            if (view != null && view.getTag() != null) {
                holder = (TabHolder) view.getTag();
            } else {
                holder = new TabHolder(this);
                view = inflater.inflate(R.layout.tab_item, null);
                holder.label = (TextView) view.findViewById(R.id.tab_label);
                holder.icon = (ImageView) view.findViewById(R.id.tab_icon);
                view.setTag(holder);
            }

            // the selected entry gets its own text color
            if (CListGridView.getSelectedIndex(this.view) == position) {
                holder.label.setTextColor(this.view.getResources().getColor(R.color.tab_selected));
            } else {
                holder.label.setTextColor(this.view.getResources().getColor(R.color.tab_normal));
            }

            // Only icon types 10 and 11 have an icon. Other types clear the one the recycled row
            // showed.
            if (item.iconType == 10) {
                holder.icon.setImageResource(R.drawable.tab_icon_type10);
            } else if (item.iconType == 11) {
                holder.icon.setImageResource(R.drawable.tab_icon_type11);
            } else {
                holder.icon.setImageDrawable(null);
            }

            holder.label.setText(item.name);
            // A new listener is set on every bind, so a recycled label points at the item now at
            // this position.
            holder.label.setOnClickListener(new ItemClickListener(this, item));
        }

        return view;
    }
}
