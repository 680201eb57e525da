/*
 * Opens a module page. The constructor shows a loading dialog. The background step fetches the
 * page from the item's page URL, using the action parameter followed by the keyword. The UI step
 * then starts BaseActivity with the page and item as extras, embeds a ModulePageView in the
 * container for negative modes, or shows an error. It finally dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.LayoutRelative;
import cn.zhui.client2965108.view.ModulePageView;

//  打开模块页任务
public final class ModulePageOpenTask
   extends AsyncTask
 {
	//  打开模块页任务构造器
	public ModulePageOpenTask( Context context, ActionItem actionItem, String keyword, int mode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams )
	{
		this.context = context;
        item = actionItem;
        this.mode = mode;
	    this.innerItem = innerItem;
	    container = layout;
	    this.layoutParams = layoutParams;
	    this.keyword = keyword;
  	 	// Creating the task shows the dialog at once; onPostExecute dismisses it on every path.
  	 	dialog = LoadingDialog.create( context );
  	 	dialog.show( );
	}
    
	protected final Object doInBackground( Object[] params )
	{
		return this.loadModulePage();
	}
    
	protected final void onPostExecute( Object result )
	{
		if ( modulePage != null )
	    {
	    	if ( ( modulePage.status.success ) )
	        {
	            // Mode 0 starts the activity, and mode 1 starts it for a result with request code
	            // 60234. Other non-negative modes only build the intent, and negative modes embed
	            // the page.
	            if ( mode >= 0 )
	            {
	          	  intent = new Intent( context, BaseActivity.class );
				  intent.putExtra( "ModulePage", modulePage );
				  intent.putExtra( "ActionItem", item );
			      intent.putExtra( "ZID", item.zid );
			      intent.putExtra( "ActionID", item.actionId );
			      intent.putExtra( "SourceID", item.sourceId );
			      intent.putExtra( "ActionParam", item.actionParam );
			      intent.putExtra( "InnerItem", innerItem );
			      // Without keepHistory the new activity is flagged no-history, so it leaves the
			      // back stack once the user navigates away from it.
			      if ( !item.keepHistory ) intent.setFlags( Intent.FLAG_ACTIVITY_NO_HISTORY );
			      if ( mode == 0 ) 
			    	  context.startActivity( intent );
	              else if ( mode == 1 )
	            	  ( (Activity) context ).startActivityForResult( intent, 60234 );
	            }
	            else      //  嵌入方式
	            {
	          	  // Embedding casts context to BaseActivity, so a negative mode needs that
	          	  // activity as context.
	          	  ModulePageView pageView = new ModulePageView( context );
	          	  pageView.setLayoutParams( layoutParams );
	          	  pageView.init( (BaseActivity)context, item, modulePage );
	              container.addView( pageView );
	            }
	        }
	        else
	        {
	      	  ActionDispatcher.showError( (Activity)context, modulePage.status.message, modulePage.status );
	        }
	    }
	    else
	    {
	    	ActionDispatcher.showError( (Activity)context, context.getString( R.string.api_error ), null );
	    }
	    dialog.dismiss();
	    super.onPostExecute( result );
	}
	
	private ModulePage loadModulePage()
	{
		try
		{
			// The query is plain concatenation: parameter "k=" with keyword "tea" gives "k=tea".
			// An exception leaves modulePage null, which is reported as the generic API error.
			modulePage = Api.fetchModulePage( context, item.pageUrl, item.actionParam + keyword );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	    return modulePage;
	}
	
	
	private Context context;
	private Intent intent;
	private ModulePage modulePage;
	private LoadingDialog dialog;
	private String keyword;
	private LayoutRelative container;
	private ActionItem item;
	private RelativeLayout.LayoutParams layoutParams;
	private int mode;
	private InnerItem innerItem;
 }
