/*
 * Fetches one page of CListFullView's list in the background. It marks the view as loading,
 * fetches with the view's source, page and extra parameter, and stores the result. On success it
 * posts the update. On a failed status it posts a runnable that shows the message. On an exception
 * it clears loading and posts an error runnable.
 */
package unnamed;

import cn.zhui.client2965108.view.CListFullView;

//  整个视图加载运行体
public final class FullViewLoadRunnable
   implements Runnable
 {
   //  整个视图加载运行体构造器
   public FullViewLoadRunnable( CListFullView view )
   {
	   this.view = view;
   }

   public final void run()
   {
	   CListFullView.setLoading( view, true );
	   try
	   {
		   CListFullView.setResult( view, Api.fetchList( CListFullView.getHostContext( view ), CListFullView.getSource( view ), "", CListFullView.getPage( view ), 0, CListFullView.getExtraParam( view ) ) );
		   CListFullView.setLoadFailed( view, false );
		   if ( ( CListFullView.getResult( view ).status.success ) )
	           CListFullView.postUpdate( view );
	       else
	       {
	    	   CListFullView.getUiHandler( view ).post( new FullViewResultRunnable(this, CListFullView.getResult( view ).status, CListFullView.getResult( view ).status.message ) );
	       }
	   }
	   catch ( Exception e )
	   {
		   CListFullView.setLoading( view, false );
		   CListFullView.getUiHandler( view ).post( new ErrorRunnable( this, e ) );
	   }
   }
   
   final CListFullView view;
 }
