/*
 * List adapter for the menu bar's options; each row shows an icon and label for an ActionItem and
 * is recycled through a tag holder. Types 100, 101, 102 and 105 are fixed home, switch, exit and
 * setting entries with their own listeners. Any other type picks a built-in icon from the action
 * id, zid and words in its name, falls back to a downloaded icon, and opens through an action
 * listener.
 */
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
  /**
   * Package-visible so the click listeners made here can start activities from it.
   */
  Activity activity;
  String type;
  /**
   * Elements are cast to ActionItem in getView, so the list must hold only ActionItems.
   */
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

  public final long getItemId( int position )
  {
    // The position doubles as the id, so ids shift whenever the list changes.
    return position;
  }

  public final View getView( int position, View convertView, ViewGroup parent )
  {
	  ActionItem actionItem = (ActionItem)this.items.get( position );
	  
	  if ( actionItem != null )
	  {
		  ActionItemHolder holder = null;
		  
		  // A recycled view is reused only if its tag is an ActionItemHolder; any other view is
		  // replaced by a fresh inflation.
		  if ( ( convertView != null ) && ( convertView.getTag( ) != null ) && ( ( convertView.getTag( ) instanceof ActionItemHolder ) ) )
			  holder = (ActionItemHolder)convertView.getTag( );
		  else
		  {
			  holder = new ActionItemHolder( this );
			  convertView = this.inflater.inflate( R.layout.item_menu_option, null );
			  holder.image = ( (ImageView)convertView.findViewById( R.id.menu_image) );
			  holder.label = ( (TextView)convertView.findViewById( R.id.menu_label ) );
			  convertView.setTag( holder );
		  }
		  
		  // Only a downloaded icon sets the image: a recycled row's one is cleared.
		  holder.image.setImageDrawable( null );
		  // Each case sets a new click listener, because a recycled row still carries the previous
		  // item's listener.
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
			  // id stays 0 when no rule matches or the lookup throws; then the icon comes from
			  // iconUrl instead.
			  int id = 0;
			  //  通过动作编号与名称指定图标
			  try
			  {
				  Context context = this.activity;
				  int zid = actionItem.zid;
				  int aid = actionItem.actionId;
				  String zname = actionItem.name;
				  // Rules run in order and the first match wins: aid 401; zid 5 with aid 1 and the
				  // home word; aid 500 with a word; aid 800; words alone; and finally bare aid
				  // 500. Example: aid 500 with a name containing both the favorite and cart words
				  // gets the favorite icon.
				  if ( aid == 401 )
	        	  id = R.drawable.menu_icon_user;
	          else if ( ( zid == 5 ) && ( aid == 1 ) && ( zname.indexOf( context.getString( R.string.menu_word_home ) ) != -1 ) )
	        	  id = R.drawable.menu_icon_home;
	          else if ( ( aid == 500 ) && ( zname.indexOf( context.getString( R.string.menu_word_favorite ) ) != -1 ) ) 
	        	  id = R.drawable.menu_icon_favorite;
	          else if ( ( aid == 500 ) && ( zname.indexOf( context.getString( R.string.menu_word_search ) ) != -1 ) ) 
	        	  id = R.drawable.menu_icon_search;
	          else if ( aid == 800 )
	        	  id = R.drawable.menu_icon_map;
	          else if ( ( aid == 500 ) && ( zname.indexOf( context.getString( R.string.menu_word_cart ) ) != -1 ) ) 
	        	  id = R.drawable.menu_icon_cart;
	          else if ( ( aid == 500 ) && ( zname.indexOf( context.getString( R.string.menu_word_order ) ) != -1 ) ) 
	        	  id = R.drawable.menu_icon_order;
	          else if ( ( aid == 500 ) && ( zname.indexOf( context.getString( R.string.menu_word_coupon ) ) != -1 ) ) 
	        	  id = R.drawable.menu_icon_coupon;
	          else if ( ( zname.indexOf( context.getString( R.string.menu_word_news ) ) != -1 ) || ( zname.indexOf( context.getString( R.string.menu_word_info ) ) != -1 ) ) 
	        	  id = R.drawable.menu_icon_news;
	          else if ( zname.indexOf( context.getString( R.string.menu_word_photo ) ) != -1 ) 
	        	  id = R.drawable.menu_icon_photo;
	          else if ( zname.indexOf( context.getString( R.string.menu_word_video ) ) != -1 ) 
	        	  id = R.drawable.menu_icon_video;
	          else if ( zname.indexOf( context.getString( R.string.menu_word_event ) ) != -1 ) 
	        	  id = R.drawable.menu_icon_event;
	          else if ( aid == 500 )
	        	  id = R.drawable.menu_icon_shop;
			}
	        catch ( Exception e )
	        {
	        }
		    // A built-in icon wins over iconUrl; with neither, the image stays cleared.
		    if ( id != 0 ) 
		    	holder.image.setBackgroundResource( id );
		    else if ( !actionItem.iconUrl.equals( "" ) )   // 下载图标
		    {
		    	// The URL is switched from the 32x32 to the 64x64 variant and written back to the
		    	// item, and the loader is asked for 128x128.
		    	actionItem.iconUrl = actionItem.iconUrl.replace( "32x32", "64x64" );
		    	BaseMenuBar.getImageLoader( menuBar ).loadImage( activity, actionItem.iconUrl, holder.image, null, 128, 128, null, 0 );
		    }
		    if ( !actionItem.name.equals( "" ) ) 
		    	holder.label.setText( actionItem.name );
		    convertView.setOnClickListener( new ActionClickListener( holder, actionItem ) );
		    break;
		  }
	  }
	  return convertView;
  }

  /**
   * Read by the click listeners created in getView through this adapter.
   */
  final BaseMenuBar menuBar;
}
