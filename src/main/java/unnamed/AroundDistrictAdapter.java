/*
 * Lists the regions that the user can pick from, one text row per entry, showing each entry's
 * name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundDistrictAdapter extends BaseAdapter {
   private WeShopAroundView view;
   /**
    * Replaced by the constructor's list, which is kept, not copied, so changes made to it by the
    * caller show after notifyDataSetChanged.
    */
   private ArrayList items = new ArrayList();
   private LayoutInflater inflater;

   @Override
   public final Object getItem(int position) {
      // Each element must be a CityInfo, or the cast throws ClassCastException.
      return (CityInfo)this.items.get(position);
   }

   public AroundDistrictAdapter(WeShopAroundView view, BaseActivity activity, ArrayList items) {
      this.view = view;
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

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      AroundDistrictViewHolder holder;
      // A recycled row is reused only when its tag is this adapter's holder; otherwise a new row
      // is inflated and its holder stored in the tag.
      if(convertView != null && convertView.getTag() != null && convertView.getTag() instanceof AroundDistrictViewHolder) {
         holder = (AroundDistrictViewHolder)convertView.getTag();
      } else {
         convertView = this.inflater.inflate(2130903173, null);
         holder = new AroundDistrictViewHolder(this.view);
         holder.nameText = (TextView)convertView.findViewById(2131362286);
         convertView.setTag(holder);
      }

      CityInfo city = (CityInfo)this.items.get(position);
      // A null entry leaves the row showing whatever name it had before.
      if(city != null) {
         holder.nameText.setText(city.name);
      }

      return convertView;
   }
}
