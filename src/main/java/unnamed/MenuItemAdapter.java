package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.BaseMenuBar;

import java.util.ArrayList;

//  菜单项适配器
public final class MenuItemAdapter
  extends BaseAdapter
{
  Activity activity;
  String type;
  private ArrayList items;
  private LayoutInflater inflater;
  
  //  菜单项适配器构造器
  public MenuItemAdapter( BaseMenuBar menuBar, Activity activity, ArrayList items, String type )
  {
	  this.menuBar = menuBar;
	  this.activity = activity;
	  this.items = items;
	  this.type = type;
	  this.inflater = ( (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE ) );
  }

  public final int getCount()
  {
    return this.items.size( );
  }

  public final Object getItem( int position )
  {
    return this.items.get( position );
  }

  /**
   * The position doubles as the id, so ids shift whenever the list changes.
   */
  public final long getItemId( int position )
  {
    return position;
  }

  /**
   * A null item returns convertView as given, which may be null.
   */
  public final View getView( int position, View convertView, ViewGroup parent )
  {
	  ActionItem actionItem = (ActionItem)this.items.get( position );
	  
	  if ( actionItem != null )
	  {
		  ActionItemHolder holder = null;
		  
		  // A recycled row is reused only when its tag is an ItemHolder; otherwise a fresh row is
		  // inflated.
		  if ( ( convertView != null ) && ( convertView.getTag( ) != null ) && ( ( convertView.getTag( ) instanceof ActionItemHolder ) ) )
			  holder = (ActionItemHolder)convertView.getTag( );
		  else
		  {
			  holder = new ActionItemHolder( this );
			  // Inflating with a null parent drops the layout params of the XML root.
			  convertView = this.inflater.inflate( R.layout.item_menu_option, null );
			  holder.image = ( (ImageView)convertView.findViewById( R.id.menu_image) );
			  holder.label = ( (TextView)convertView.findViewById( R.id.menu_label ) );
			  convertView.setTag( holder );
		  }
		  
		  // Only a downloaded icon sets the image: a recycled row's one is cleared.
		  holder.image.setImageDrawable( null );
		  // Codes 100, 101, 102 and 105 get fixed icons, labels and listeners; every other code
		  // takes the default lookup.
		  switch (actionItem.type)
		  {
		  case 100: 
			  holder.image.setBackgroundResource( R.drawable.ic_action_home );
			  holder.label.setText( menuBar.getResources( ).getString( R.string.app_menu_home ) );
			  convertView.setOnClickListener( new MenuHomeClickListener( this ) );
			  break;
		  case 101:
			  holder.image.setBackgroundResource( R.drawable.item_switcher );
			  holder.label.setText( menuBar.getResources( ).getString( R.string.app_menu_switch ) );
			  convertView.setOnClickListener( new MenuOption101ClickListener( this ) );
			  break;
		  case 102:
			  holder.image.setBackgroundResource( R.drawable.item_quit );
			  holder.label.setText( menuBar.getResources( ).getString( R.string.app_menu_exit ) );
			  convertView.setOnClickListener( new MenuActionClickListener( this ) );
			  break;
		  case 105:
			  holder.image.setBackgroundResource( R.drawable.item_setting );
			  holder.label.setText( menuBar.getResources( ).getString( R.string.app_menu_setting ) );
			  convertView.setOnClickListener( new MenuOption105ClickListener( this ) );
			  break;
		  default:
			  // Zero means no rule matched, which sends the item to icon download.
			  int id = 0;
			  //  通过动作编号与名称指定图标
			  try
			  {
				  Context context = this.activity;
				  int zid = actionItem.zid;
				  int aid = actionItem.actionId;
				  String zname = actionItem.name;
				  // Rules run in order and the first match wins; any exception, such as a null
				  // name, leaves id at zero.
				  if ( aid == 401 )
	        	  id = 2130837612;
	          else if ( ( zid == 5 ) && ( aid == 1 ) && ( zname.indexOf( context.getString( 2131165239 ) ) != -1 ) )
	        	  id = 2130837601;
	          else if ( ( aid == 500 ) && ( zname.indexOf( context.getString( 2131165324 ) ) != -1 ) ) 
	        	  id = 2130837630;
	          else if ( ( aid == 500 ) && ( zname.indexOf( context.getString( 2131165240 ) ) != -1 ) ) 
	        	  id = 2130837615;
	          else if ( aid == 800 )
	        	  id = 2130837613;
	          else if ( ( aid == 500 ) && ( zname.indexOf( context.getString( 2131165325 ) ) != -1 ) ) 
	        	  id = 2130837624;
	          else if ( ( aid == 500 ) && ( zname.indexOf( context.getString( 2131165227 ) ) != -1 ) ) 
	        	  id = 2130837623;
	          else if ( ( aid == 500 ) && ( zname.indexOf( context.getString( 2131165230 ) ) != -1 ) ) 
	        	  id = 2130837616;
	          else if ( ( zname.indexOf( context.getString( 2131165231 ) ) != -1 ) || ( zname.indexOf( context.getString( 2131165232 ) ) != -1 ) ) 
	        	  id = 2130837610;
	          else if ( zname.indexOf( context.getString( 2131165233 ) ) != -1 ) 
	        	  id = 2130837620;
	          else if ( zname.indexOf( context.getString( 2131165234 ) ) != -1 ) 
	        	  id = 2130837632;
	          else if ( zname.indexOf( context.getString( 2131165235 ) ) != -1 ) 
	        	  id = 2130837631;
	          else if ( aid == 500 )
	        	  id = 2130837634;
			}
	        catch ( Exception e )
	        {
	        }
		    if ( id != 0 ) 
		    	holder.image.setBackgroundResource( id );
		    else if ( !actionItem.iconUrl.equals( "" ) )   // 下载图标
		    {
		    	// The url is rewritten on the item itself; a second bind finds no "32x32" and
		    	// loads the same url at 128 by 128.
		    	actionItem.iconUrl = actionItem.iconUrl.replace( "32x32", "64x64" );
		    	BaseMenuBar.getImageLoader( menuBar ).loadImage( activity, actionItem.iconUrl, holder.image, null, 128, 128, null, 0 );
		    }
		    // An empty name leaves the label unchanged, which on a reused row is the previous
		    // item's text.
		    if ( !actionItem.name.equals( "" ) ) 
		    	holder.label.setText( actionItem.name );
		    // Default items get a listener bound to the item; the fixed codes use listeners bound
		    // only to the adapter.
		    convertView.setOnClickListener( new ActionClickListener( holder, actionItem ) );
		    break;
		  }
	  }
	  return convertView;
  }

  final BaseMenuBar menuBar;
}
