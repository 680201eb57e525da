/*
 * Handles a click in an action dialog whose first options map one-to-one to the result's actions.
 * Picking one dispatches that action. The entry right after them starts loading more on a new
 * thread, as long as retry is allowed. The last option finishes the host activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.ActionView;

//  动作对话框响应事件监听器
public final class ActionDialogClickListener
  implements DialogInterface.OnClickListener
{
  private ActionView actionView;
  private ResponseStatus resultInfo;
  private CharSequence[] options;
  
  public ActionDialogClickListener( ActionView actionView, ResponseStatus info, CharSequence[] options )
  {
	  this.actionView = actionView;
	  resultInfo = info;
	  this.options = options;
   }

  public final void onClick( DialogInterface dialog, int which )
  {
	  // The checks run in order. So if the last option's index equals the action count and retry
	  // is allowed, loading more wins over finishing the activity.
	  if ( which < resultInfo.actions.size( ) )
	  {
	      ActionItem actionItem = resultInfo.actions.get( which );
	      ActionDispatcher.dispatch( ActionView.getActivity( actionView ), actionItem, null );
	  } 
	  else if ( ( which == resultInfo.actions.size( ) ) && ( !resultInfo.noRetry ) )     //  尚未全部加载时的“更多”项
	  {
	      ActionView.getLoadingDialog( actionView ).show( );
	      new Thread( ActionView.getLoadMoreRunnable( actionView ) ).start( );      //  加载更多
	  } 
	  else if ( which == options.length - 1 ) 
	  {
	      ActionView.getActivity( actionView ).finish( );                       //  退出母界面
	  }
  }
}
