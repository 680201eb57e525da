/*
 * Runs on the UI thread after a failed fetch. It shows the returned status on the view. It then
 * replaces the list's adapter with a one-row adapter showing the message, so the failure text
 * appears inside the list itself.
 */
package unnamed;

import android.widget.SimpleAdapter;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

//  整个视图结果运行体
final class FullViewResultRunnable
  implements Runnable
{
	//  整个视图结果运行体构造器
	FullViewResultRunnable( FullViewLoadRunnable loader, ResponseStatus info, String message )
	{
		this.loader = loader;
		this.info = info;
		this.message = message;
	}

	public final void run()
	{
	      //  任务未成功，列表中显示返回的信息
	      this.loader.view.showStatus( this.info );
	      ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>( );
	      HashMap<String, Object> map = new HashMap<String, Object>( );
	      // The key "text" must match the adapter's from-array below, or the row's text is bound
	      // empty.
	      map.put( "text", this.message );
	      list.add( map );
	      SimpleAdapter adapter = new SimpleAdapter( CListFullView.getHostContext( this.loader.view ), list, R.layout.item_load, new String[] { "text" }, new int[] { R.id.item_to_load } );
	      CListFullView.getListView( this.loader.view ).setAdapter( adapter );
	}
	
	private FullViewLoadRunnable loader;
	private ResponseStatus info;
	private String message;
}
