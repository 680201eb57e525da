package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * an order list adapter.
 * maps order data into the listview
 */
public final class OrderListAdapter extends BaseListAdapter {
    final WeShopMyOrderView orderView;
    BaseActivity activity;
    /**
     * Replaced by the constructor's list, and OrderListUpdater later points it at the view's order
     * list.
     */
    ArrayList items = new ArrayList();

    private LayoutInflater inflater;

    /**
     * set the items to display in the order list
     * @param pParent the order view to display
     * @param pActivity the activity where the data displayed
     * @param pItems the items to display
     */
    public OrderListAdapter(WeShopMyOrderView pParent, BaseActivity pActivity, AdapterCallback pCallback,
            ArrayList pItems) {
        // The same list goes to the base class and into items. getCount and getItem read only
        // items.
        super(pActivity, pCallback, pItems);
        orderView = pParent;
        activity = pActivity;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = pItems;
    }

    /**
     * get the order count
     * @return the number of orders
     */
    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * get a specific order item
     * @param pPosition the index of the order item to retrieve
     * @return the detail order item
     */
    @Override
    public final Object getItem(final int pPosition) {
        return items.get(pPosition);
    }

    /**
     * the position is used as the item id
     * @return id of the given item
     */
    @Override
    public final long getItemId(final int pPosition) {
        // The position serves as the id, so ids shift when items are inserted before others.
        return pPosition;
    }

    /**
     * build the view to display in the given position
     * @param pPosition the index of the item to retrieve
     * @return the view to display
     */
    @Override
    public final View createItemView(final int pPosition, 
            View pConvertView, final ViewGroup pParent) {
        // Null entries, entries with count 0 and entries without goods get an empty row without a
        // holder tag, never null nor a recycled row still showing another order.
        OrderEntry entry = (OrderEntry) items.get(pPosition);

        if (entry != null && entry.count > 0 && entry.goods != null
                && entry.goods.size() > 0) {
            OrderItemHolder holder = null;
            // A recycled view without a holder tag is inflated anew, since only rows built here
            // carry the tag.
            if (pConvertView == null || pConvertView.getTag() == null) {
                holder = new OrderItemHolder(orderView);
                // Inflated with a null parent, so the layout params of the item layout's root are
                // not applied.
                pConvertView = inflater.inflate(
                        R.layout.layout_order_list_item, null);

                holder.titleText = (TextView) pConvertView
                        .findViewById(R.id.title);
                holder.imageView = (ImageView) pConvertView
                        .findViewById(R.id.icon);
                holder.subtitleText = (TextView) pConvertView
                        .findViewById(R.id.sub_title);
                holder.priceText = (TextView) pConvertView
                        .findViewById(R.id.price);
                holder.countText = (TextView) pConvertView
                        .findViewById(R.id.countTxt);
                holder.quantityText = (TextView) pConvertView
                        .findViewById(R.id.quantity);
                holder.actionTextOne = (TextView) pConvertView
                        .findViewById(R.id.txt0);
                holder.actionTextTwo = (TextView) pConvertView
                        .findViewById(R.id.txt1);
                pConvertView.setTag(holder);
            } else {
                holder = (OrderItemHolder) pConvertView.getTag();
            }

            holder.titleText.setText(entry.title);
            // Only the first goods entry supplies the image and the name.
            activity.imageLoader.loadImage(activity, Api.getImageUrl(
                    activity, entry.goods.get(0).image, 0, 0),
                    holder.imageView, activity.defaultImage, 0, 0, null, 0);
            holder.subtitleText.setText(entry.subtitle);
            holder.priceText.setText(entry.goods.get(0).name);
            // The price goes into countText and the first goods name into priceText.
            holder.countText.setText(entry.price.getText());
            // '#' is replaced by the number of goods entries, not by count. For example, 3 goods
            // entries give "3".
            holder.quantityText.setText(activity.getString(R.string.txt_order_quantity).replace(
                    "#", String.valueOf(entry.goods.size())));

            // Both action buttons are reset on every bind, since recycled rows may keep the
            // visibility and listeners of another order.
            if (entry.actions != null && entry.actions.size() > 0) {
                holder.actionTextOne.setVisibility(View.VISIBLE);
                holder.actionTextOne.setText(entry.actions.get(0).name);
                holder.actionTextOne
                        .setOnClickListener(new FirstActionClickListener(this, entry));
            } else {
                holder.actionTextOne.setVisibility(View.GONE);
            }

            if (entry.actions != null && entry.actions.size() >= 2) {
                holder.actionTextTwo.setVisibility(View.VISIBLE);
                holder.actionTextTwo.setText(entry.actions.get(1).name);
                holder.actionTextTwo
                        .setOnClickListener(new SecondActionClickListener(this, entry));
            } else {
                holder.actionTextTwo.setVisibility(View.GONE);
            }

            // Tapping the whole row opens the order, and the listener is recreated on each bind.
            pConvertView.setOnClickListener(new OrderItemClickListener(this, entry));
        } else {
            pConvertView = new View(activity);
        }
        return pConvertView;

    }

}
