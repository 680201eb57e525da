/*
 * Opens ImageViewDialogActivity from the action view's activity and passes the item's source id as
 * the SourceID extra. The item is fixed at construction, so each image needs its own listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.ImageViewDialogActivity;
import cn.zhui.client2965108.view.ActionView;

//  图片点击监听器
public final class ImageClickListener
  implements View.OnClickListener
{
  private ActionView actionView;
  private ItemRecord item;
  
  public ImageClickListener( ActionView actionView, ItemRecord itemRecord )
  {
	 this.actionView = actionView;
	 item = itemRecord;
  }

  public final void onClick( View v )
  {
	  Intent intent = new Intent( ActionView.getActivity( this.actionView ), ImageViewDialogActivity.class );
	  intent.putExtra( "SourceID", item.sourceId );
	  ActionView.getActivity( this.actionView ).startActivity( intent );
  }
}
