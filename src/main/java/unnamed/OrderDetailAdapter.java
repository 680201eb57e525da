/*
 * List adapter for an order's detail screen, backed by the items list of an OrderDetailData.
 * getView builds one of two row kinds. An item with a product becomes a product row with image,
 * label, title, subtitle, price, quantity and up to two action buttons. An item without a product
 * becomes a summary row filled from the data's summaryInfo and extraInfo rather than from the item
 * itself. Click listeners for the row and its buttons are created again on every bind and capture
 * that item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter
{
  /**
   * Package-private, and the click listeners below receive this adapter itself.
   */
  BaseActivity activity;
  private LayoutInflater inflater;
  /**
   * Shared by getCount, getItem and getView, which all index into its items list.
   */
  private OrderDetailData data;

/**
 * The WeShopOrderDetailPage argument is not stored. The inflater comes from the activity's layout
 * inflater service.
 */
public OrderDetailAdapter(WeShopOrderDetailPage paramWeShopOrderDetailPage, BaseActivity paramBaseActivity, OrderDetailData paramOrderDetailData)
  {
    this.activity = paramBaseActivity;
    this.inflater = ((LayoutInflater)paramBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.data = paramOrderDetailData;
  }

  public final int getCount()
  {
    // Counts every entry, including null ones, which getView leaves unfilled.
    return this.data.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.data.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // The position doubles as the id, so ids follow list order and change when items are inserted
    // or removed.
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    OrderItem localOrderItem = this.data.items.get(paramInt);
    if (localOrderItem != null)
    {
      // Items without a product are shown as the order summary row
      if (localOrderItem.product != null)
      {
        OrderDetailItemHolder localOrderItemHolder;
        // A recycled view is used with the holder from its tag only when a tag is present.
        // Otherwise a fresh layout is inflated and its child views are looked up.
        if ((paramView != null) && (paramView.getTag() != null))
        {
          localOrderItemHolder = (OrderDetailItemHolder)paramView.getTag();
        }
        else
        {
          localOrderItemHolder = new OrderDetailItemHolder(this);
          paramView = this.inflater.inflate(R.layout.order_detail_item, null);
          localOrderItemHolder.image = ((ImageView)paramView.findViewById(R.id.order_detail_image));
          localOrderItemHolder.label = ((TextView)paramView.findViewById(R.id.order_detail_label));
          localOrderItemHolder.title = ((TextView)paramView.findViewById(R.id.order_detail_title));
          localOrderItemHolder.subtitle = ((TextView)paramView.findViewById(R.id.order_detail_subtitle));
          localOrderItemHolder.price = ((TextView)paramView.findViewById(R.id.order_detail_price));
          localOrderItemHolder.quantity = ((TextView)paramView.findViewById(R.id.order_detail_quantity));
          localOrderItemHolder.firstAction = ((TextView)paramView.findViewById(R.id.order_detail_first_action));
          localOrderItemHolder.secondAction = ((TextView)paramView.findViewById(R.id.order_detail_second_action));
        }
        // The image is requested again on every bind, with the activity's defaultImage passed
        // along.
        this.activity.imageLoader.loadImage(this.activity, Api.getImageUrl(this.activity, localOrderItem.imageUrl, 0, 0), localOrderItemHolder.image, this.activity.defaultImage, 0, 0, null, 0);
        // Visibility is set in both branches so a recycled row never keeps a label from an earlier
        // item. Null and "" both hide it.
        if ((localOrderItem.label != null) && (!localOrderItem.label.equals("")))
        {
          localOrderItemHolder.label.setVisibility(View.VISIBLE);
          localOrderItemHolder.label.setText(localOrderItem.label);
        }
        else
        {
          localOrderItemHolder.label.setVisibility(View.GONE);
        }
        localOrderItemHolder.title.setText(localOrderItem.title);
        localOrderItemHolder.subtitle.setText(localOrderItem.subtitle);
        localOrderItemHolder.price.setText(localOrderItem.price.getText());
        // The prefix string is joined directly to the number. For example, a prefix of "Qty: " and
        // quantity 3 show "Qty: 3".
        localOrderItemHolder.quantity.setText(this.activity.getString(R.string.order_quantity_prefix) + localOrderItem.quantity);
        // With one action, the first button shows and the second is hidden. A null entry at either
        // index hides that button. A null list hides both buttons.
        if (localOrderItem.actions != null)
        {
          if ((localOrderItem.actions.size() > 0) && (localOrderItem.actions.get(0) != null))
          {
            localOrderItemHolder.firstAction.setVisibility(View.VISIBLE);
            localOrderItemHolder.firstAction.setText(localOrderItem.actions.get(0).name);
            // Pay and evaluate actions get the second background and a resource colour. Every
            // other type gets the first background with white text.
            if ((localOrderItem.actions.get(0).type != ActionDispatcher.PAY) && (localOrderItem.actions.get(0).type != ActionDispatcher.EVALUATE))
            {
              localOrderItemHolder.firstAction.setBackgroundResource(R.drawable.order_btn_normal);
              localOrderItemHolder.firstAction.setTextColor(Color.WHITE);
            }
            else
            {
              localOrderItemHolder.firstAction.setBackgroundResource(R.drawable.order_btn_highlight);
              localOrderItemHolder.firstAction.setTextColor(this.activity.getResources().getColor(R.color.order_action_highlight_text));
            }
            // The listener is replaced on each bind so a recycled button acts on the current item.
            localOrderItemHolder.firstAction.setOnClickListener(new FirstActionClickListener(this, localOrderItem));
          }
          else
          {
            localOrderItemHolder.firstAction.setVisibility(View.GONE);
          }
          if ((localOrderItem.actions.size() > 1) && (localOrderItem.actions.get(1) != null))
          {
            localOrderItemHolder.secondAction.setVisibility(View.VISIBLE);
            localOrderItemHolder.secondAction.setText(localOrderItem.actions.get(1).name);
            // Same colour rule as the first button, applied to the second action.
            if ((localOrderItem.actions.get(1).type != ActionDispatcher.PAY) && (localOrderItem.actions.get(1).type != ActionDispatcher.EVALUATE))
            {
              localOrderItemHolder.secondAction.setBackgroundResource(R.drawable.order_btn_normal);
              localOrderItemHolder.secondAction.setTextColor(Color.WHITE);
            }
            else
            {
              localOrderItemHolder.secondAction.setBackgroundResource(R.drawable.order_btn_highlight);
              localOrderItemHolder.secondAction.setTextColor(this.activity.getResources().getColor(R.color.order_action_highlight_text));
            }
            localOrderItemHolder.secondAction.setOnClickListener(new SecondActionClickListener(this, localOrderItem));
          }
          else
          {
            localOrderItemHolder.secondAction.setVisibility(View.GONE);
          }
        }
        else
        {
          localOrderItemHolder.firstAction.setVisibility(View.GONE);
          localOrderItemHolder.secondAction.setVisibility(View.GONE);
        }
        // The whole row gets its own listener, separate from the two buttons.
        paramView.setOnClickListener(new OrderItemClickListener(this, localOrderItem));
      }
      else
      {
        // Every product-less item shows the same text, since nothing here reads from the item.
        OrderSummaryHolder localOrderSummaryHolder;
        if ((paramView != null) && (paramView.getTag() != null))
        {
          localOrderSummaryHolder = (OrderSummaryHolder)paramView.getTag();
        }
        else
        {
          localOrderSummaryHolder = new OrderSummaryHolder(this);
          paramView = this.inflater.inflate(R.layout.order_detail_summary, null);
          localOrderSummaryHolder.summaryTitle = ((TextView)paramView.findViewById(R.id.order_summary_title));
          localOrderSummaryHolder.summarySubtitle = ((TextView)paramView.findViewById(R.id.order_summary_subtitle));
          localOrderSummaryHolder.summaryContent = ((TextView)paramView.findViewById(R.id.order_summary_content));
          localOrderSummaryHolder.extraTitle = ((TextView)paramView.findViewById(R.id.order_extra_title));
          localOrderSummaryHolder.extraContent = ((TextView)paramView.findViewById(R.id.order_extra_content));
        }
        // summaryInfo and extraInfo must be non-null whenever the list holds an item without a
        // product.
        localOrderSummaryHolder.summaryTitle.setText(this.data.summaryInfo.title);
        localOrderSummaryHolder.summarySubtitle.setText(this.data.summaryInfo.subtitle);
        localOrderSummaryHolder.summaryContent.setText(this.data.summaryInfo.content);
        localOrderSummaryHolder.extraTitle.setText(this.data.extraInfo.title);
        localOrderSummaryHolder.extraContent.setText(this.data.extraInfo.content);
      }
    }
    return paramView;
  }
}
