/*
 * Inflates the checkbox item layout into itself and keeps its checkbox in a public field, so each
 * choice's checked state can be read or set.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ActionView;

//  多选项视图
public final class CheckBoxItemView 
   extends LinearLayout
 {
   public CheckBox checkBox;
   
   public CheckBoxItemView( ActionView view, Context context )
   {
     super( context );
     inflate( context, R.layout.item_view_checkbox, this);
     this.checkBox = ( ( CheckBox )findViewById( R.id.checkbox_item ) );
   }
 }
