/*
 * When a cart entry's promotion block is clicked, opens the option dialog for that entry's group,
 * passing the group's item infos and order items as read from the adapter's cart view at click
 * time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

final class CartPromoClickListener implements View.OnClickListener {
    private CartAdapter adapter;
    private CartEntry item;
   
    CartPromoClickListener(CartAdapter adapter, CartEntry item) {
       this.adapter = adapter;
       this.item = item;
    }
   
    public final void onClick(View v) {
    	WeShopOrderCartView.showOptionDialog(adapter.view, item.groupId, (List)adapter.view.itemInfos.get(item.groupId), (ArrayList)adapter.view.orderItems.get(item.groupId));
    }
}
