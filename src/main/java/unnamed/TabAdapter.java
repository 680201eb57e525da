/*
 * Draws a strip of tabs for the gallery from a list of action items, each tab showing a label and
 * an icon. The tab whose position equals the gallery's selected index gets the selected color, and
 * the rest get the normal color. Each bind attaches a new TabClickListener to the label, which
 * selects that tab's action and reloads the gallery.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CListGalleryView;

import java.util.ArrayList;

public final class TabAdapter extends BaseAdapter {
    final CListGalleryView gallery;
    private ArrayList items;
    private LayoutInflater inflater;

    public TabAdapter(CListGalleryView listGalleryView, ArrayList arrayList) {
        this.gallery = listGalleryView;
        this.items = arrayList;
        this.inflater = (LayoutInflater) CListGalleryView.getActivity(listGalleryView).getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TabHolder tabHolder;
        ActionItem actionItem = (ActionItem) this.items.get(i);
        View view2;
        if (actionItem != null) {
            // Any recycled view that has a tag is taken to hold a TabHolder. Only a missing view
            // or a missing tag leads to a new inflate.
            if (view == null || view.getTag() == null) {
                TabHolder tabHolder2 = new TabHolder(this);
                view2 = this.inflater.inflate(R.layout.tab_item, null);
                tabHolder2.label = (TextView) view2.findViewById(R.id.tab_label);
                tabHolder2.icon = (ImageView) view2.findViewById(R.id.tab_icon);
                view2.setTag(tabHolder2);
                tabHolder = tabHolder2;
            } else {
                tabHolder = (TabHolder) view.getTag();
                view2 = view;
            }
            // The color is set in both branches on every bind, so a recycled tab never keeps the
            // selected color from its previous position.
            if (CListGalleryView.getSelectedIndex(this.gallery) == i) {
                tabHolder.label.setTextColor(this.gallery.getResources().getColor(R.color.tab_selected));
            } else {
                tabHolder.label.setTextColor(this.gallery.getResources().getColor(R.color.tab_normal));
            }
            // Icons are set only for types 10 and 11. Other types clear the icon the recycled view
            // had.
            if (actionItem.iconType == 10) {
                tabHolder.icon.setImageResource(R.drawable.tab_icon_type10);
            } else if (actionItem.iconType == 11) {
                tabHolder.icon.setImageResource(R.drawable.tab_icon_type11);
            } else {
                tabHolder.icon.setImageDrawable(null);
            }
            tabHolder.label.setText(actionItem.name);
            tabHolder.label.setOnClickListener(new TabClickListener(this, actionItem));
        } else {
            // A null item returns the recycled view unchanged, which is null when none was passed
            // in.
            view2 = view;
        }
        return view2;
    }
}
