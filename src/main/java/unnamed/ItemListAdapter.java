package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2965108.ImageViewerActivity;
import cn.zhui.client2965108.R;

import java.util.ArrayList;

/**
 * List adapter for the image viewer's action menu: each ActionItem becomes a viewer_item row, and
 * the item's type sets the row's icon, label and click listener. Recycled views are reused when
 * they carry a ViewerItemHolder tag. The activity and context fields are package-visible for the
 * row listeners: ReloadClickListener reloads through the activity, and OpenMainClickListener
 * starts the main screen from the context.
 */
public final class ItemListAdapter extends BaseAdapter {
    
    final ImageViewerActivity activity;
    Context context;
    private LayoutInflater inflater;
    /**
     * Raw list held by reference; getView casts each entry to ActionItem, so any other element
     * type throws ClassCastException.
     */
    private ArrayList items;
    
    /**
     * Constructor.
     * 
     * @param activity container
     * @param context application context
     * @param items action items
     */
    public ItemListAdapter(final ImageViewerActivity activity,
        final Context context, final ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position serves as the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup parent) {
        ViewerItemHolder holder = null;

        // reuse row layout if possible for better performance
        View row = convertView;
        // A recycled row is reused only when its tag is a ViewerItemHolder; otherwise a new row is
        // inflated.
        if ((row == null)
                || ((row.getTag() == null) || !(row.getTag() instanceof ViewerItemHolder))) {
            holder = new ViewerItemHolder(this);
            row = inflater.inflate(R.layout.viewer_item, null);
            holder.icon = (ImageView) row
                    .findViewById(R.id.viewer_item_icon);
            holder.label = (TextView) row
                    .findViewById(R.id.viewer_item_label);
            // The tag lets the next reuse of this row skip the findViewById lookups.
            row.setTag(holder);
        } else {
            holder = (ViewerItemHolder) row.getTag();
        }

        // initialize row layout
        final ActionItem item = (ActionItem) items.get(position);
        // Type 105 gives a reload row and type 100 a row that opens the main screen. Any other
        // type leaves a recycled row's icon, label and listener as they were, and leaves a fresh
        // row blank.
        switch (item.type) {
            case 105:
                holder.icon.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.ic_menu_reload));
                holder.label.setText(activity.getResources().getString(R.string.reload));
                // A new listener is set each time the row is bound, replacing the one the recycled
                // row had.
                row.setOnClickListener(new ReloadClickListener(this));
                break;
            case 100:
                holder.icon.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.ic_menu_open));
                holder.label.setText(activity.getResources().getString(R.string.open_main));
                row.setOnClickListener(new OpenMainClickListener(this));
                break;
            default:
                break;
        }

        return row;
    }
}
