/*
 * Row view for an action list: it inflates the list-item layout into itself and exposes the left
 * and right containers, the left image and the right button as public fields, so callers can fill
 * and wire them without further lookups.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ActionView;

//  动作项视图
public final class ActionItemView
   extends LinearLayout
 {
   public ActionItemView( ActionView view, Context context )
   {
     super( context );
     // Inflating with this view as root attaches the layout's children here, so the lookups below
     // find them.
     inflate( context, R.layout.item_view_list, this );
     this.leftPanel = ( (RelativeLayout)this.findViewById( R.id.item_left_container ) );
     this.rightPanel = ( (RelativeLayout)this.findViewById( R.id.item_right_container ) );
     this.image = ( (ImageView)this.findViewById( R.id.item_left_image ) );
     this.button = ( (Button)this.findViewById( R.id.item_right_button ) );
   }
   
   public RelativeLayout leftPanel;
   public RelativeLayout rightPanel;
   public ImageView image;
   public Button button;
 }
