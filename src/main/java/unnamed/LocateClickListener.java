/*
 * Location button listener that posts a LocateRunnable to the map view's handler instead of
 * toggling locating inside the click itself.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CListGMapView;

//  定位按钮点击事件监听器
public final class LocateClickListener
  implements View.OnClickListener
{
  final CListGMapView mapView;
  
  public LocateClickListener( CListGMapView mapView )
  {
    this.mapView = mapView;
  }
  
  public final void onClick( View view )
  {
    this.mapView.handler.post(new LocateRunnable(this));
  }
}
