/*
 * Builds the rows of the nearby shop list: each row shows the shop's logo, address, business
 * hours, discount and a promotion mark, reusing row views through a holder stored in the tag. The
 * list it reads is the one passed in, shared with the screen, so shops appended to it show after
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.component.RoundImageView;
import cn.zhui.client2965108.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends BaseListAdapter {
   private WeShopAroundView shopView;
   /**
    * Replaced by the constructor's list; the initial empty list is discarded.
    */
   private ArrayList items = new ArrayList();
   private BaseActivity activity;
   private LayoutInflater inflater;

   @Override
   public final Object getItem(int position) {
      return (AroundShopInfo)this.items.get(position);
   }

   /**
    * The items go to the base adapter as well as to this field, so both see the same list.
    */
   AroundShopAdapter(WeShopAroundView shopView, BaseActivity activity, AdapterCallback callback, ArrayList items, ListView listView) {
      super(activity, callback, items);
      this.shopView = shopView;
      this.activity = activity;
      this.items = items;
      this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   /**
    * Every shop field read below must be non-null, as equals("") is called on each.
    */
   @Override
   protected final View createItemView(int position, View convertView, ViewGroup parent) {
      AroundShopViewHolder holder;
      if(convertView != null && convertView.getTag() != null && convertView.getTag() instanceof AroundShopViewHolder) {
         holder = (AroundShopViewHolder)convertView.getTag();
      } else {
         convertView = this.inflater.inflate(2130903174, null);
         holder = new AroundShopViewHolder(this.shopView);
         holder.icon = (RoundImageView)convertView.findViewById(2131362267);
         holder.nameText = (TextView)convertView.findViewById(2131362282);
         holder.addressText = (TextView)convertView.findViewById(2131362269);
         holder.hoursText = (TextView)convertView.findViewById(2131362270);
         holder.discountText = (TextView)convertView.findViewById(2131362271);
         convertView.setTag(holder);
      }

      AroundShopInfo shop = (AroundShopInfo)this.items.get(position);
      // A null shop leaves the recycled row's earlier content on screen.
      if(shop != null) {
         if(!shop.logoUrl.equals("")) {
            // Loads the logo at 70 by 70 into the row's icon.
            this.activity.imageLoader.loadImage(this.activity, shop.logoUrl, holder.icon, 70, 70, "", 0);
         } else {
            // A recycled row drops the earlier shop's logo, and one still coming for it.
            holder.icon.setTag(null);
            holder.icon.setImageDrawable(null);
         }

         if(!shop.address.equals("")) {
            holder.addressText.setText(shop.address);
         } else {
            holder.addressText.setText("");
         }

         // With no hours the label is still printed, followed by a placeholder.
         if(!shop.businessHours.equals("")) {
            holder.hoursText.setText("营业时间: " + shop.businessHours);
         } else {
            holder.hoursText.setText("营业时间: 暂无");
         }

         if(!shop.discount.equals("")) {
            holder.discountText.setText(shop.discount);
         } else {
            holder.discountText.setText("");
         }

         // Promotion type 1 shows the name text as a one-character badge with a resource color;
         // any other type hides it with INVISIBLE, so it still takes its space.
         switch(shop.promotionType) {
         case 1:
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText("折");
            holder.nameText.setBackgroundColor(this.shopView.getResources().getColor(2131230808));
            break;
         default:
            holder.nameText.setVisibility(View.INVISIBLE);
         }
      }

      return convertView;
   }
}
