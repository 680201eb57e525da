/*
 * Fetches the user's info on a background thread. Then, on the UI thread, it either opens
 * BaseActivity with that info and the action's fields as extras, or adds a WeShopUserInfoView to
 * the given layout. A loading dialog is shown as soon as the task is built, and it is dismissed at
 * the end of onPostExecute on every branch. A null result or an unsuccessful status shows an error
 * through ActionDispatcher instead. The context must be an Activity for mode 1 and for the error
 * paths, and a BaseActivity for the inline view.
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
import cn.zhui.client2965108.view.WeShopUserInfoView;

public final class ActionLaunchTask extends AsyncTask
{
	private Context context;
	
	private ActionItem action;
	
	private String plusParams;
	
	/**
	 * 0 starts BaseActivity, 1 starts it for a result, and a negative value shows the view inline.
	 */
	private int mode;
	
	private InnerItem innerItem;
	
	private Intent intent;
	
	private LoadingDialog dialog;
	
	private LayoutRelative layout;
	
	private RelativeLayout.LayoutParams layoutParams;
	
	/**
	 * Set by fetchUserInfo and read again in onPostExecute for the extras and the inline view.
	 */
	private UserInfoResponse userInfo;
	
	
	public ActionLaunchTask(Context context, ActionItem action, String plusParams, int mode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.action = action;
		this.plusParams = plusParams;
		this.mode = mode;
		this.innerItem = innerItem;
		this.layout = layout;
		this.layoutParams = layoutParams;
		// The dialog appears while the task is still being constructed, before execute is called.
		dialog = LoadingDialog.create(context);
		dialog.show();
	}
	
    /**
     * Stores the result in the userInfo field and also returns it. If the call throws, the trace
     * is printed and whatever the field already held is returned, which is null on the first run.
     */
    private UserInfoResponse fetchUserInfo()
    {
    	try
    	{
    		userInfo = Api.getUserInfo(context);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
        
        return userInfo;
    }
	
    @Override
    protected final Object doInBackground(Object[] param)
    {
        return fetchUserInfo();
    }

    @Override
    protected final void onPostExecute(Object result) 
    {
    	UserInfoResponse callBackinfo = (UserInfoResponse)result;
    	if (callBackinfo != null) 
    	{
            if (callBackinfo.status.success)
            {
                // a negative mode shows the user info inline instead of opening an activity
                if(mode>=0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("UserInfo", userInfo);
                    intent.putExtra("PlusParams", plusParams);
                    intent.putExtra("ActionItem", action);
                    intent.putExtra("ZID", action.zid);
                    intent.putExtra("ActionID", action.actionId);
                    intent.putExtra("SourceID", action.sourceId);
                    intent.putExtra("ActionParam", action.actionParam);
                    intent.putExtra("InnerItem", innerItem);

                    // Without keepHistory, the launched activity is left out of the back stack
                    // once the user leaves it.
                    if(!action.keepHistory)
                    {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    // Mode 1 casts the context to Activity so the result comes back to that
                    // activity.
                    if(mode==0)
                    {
                        context.startActivity(intent);
                    }
                    else if(mode==1)
                    {
                        ((Activity)context).startActivityForResult(intent, 60234);
                    }
                }
                else
                {
                	WeShopUserInfoView view = new WeShopUserInfoView(context);
                    view.setLayoutParams(layoutParams);
                    view.bind((BaseActivity)context, userInfo, plusParams);
                    layout.addView(view);
                }
            }
            else
            {
                ActionDispatcher.showError((Activity) context, callBackinfo.status.message, callBackinfo.status);
            }
        }else{
        	// A null result means the request threw or gave nothing, so the generic API error
        	// string is shown with no status.
        	ActionDispatcher.showError((Activity) context, context.getString(R.string.api_error), null);
        }

    	// Runs after whichever branch was taken, so the loading dialog closes on success and on
    	// error alike.
    	dialog.dismiss();
        super.onPostExecute(callBackinfo);
    }
}
