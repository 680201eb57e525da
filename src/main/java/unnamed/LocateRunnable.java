/*
 * Toggles locating on the map. When already locating, it turns off the my-location layer and the
 * compass and restores the locate icon. Otherwise it turns them on and shows the loading icon. It
 * then opens the system location settings if location is disabled, or zooms to the last known fix.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

//  定位Runnable
final class LocateRunnable
  implements Runnable
{
	LocateRunnable( LocateClickListener listener )
	{
		owner = listener;
	}
   
	public final void run()
	{
		// The locating flag is read and flipped here, so successive clicks alternate between the
		// two branches.
		if ( CListGMapView.isLocating( owner.mapView ) ) 
		{
			CListGMapView.getMap( owner.mapView ).setMyLocationEnabled( false );
			CListGMapView.getLocateButton( owner.mapView ).setBackgroundResource( R.drawable.ic_action_locate );
			CListGMapView.getMap( owner.mapView ).getUiSettings( ).setCompassEnabled( false );
			CListGMapView.setLocating( owner.mapView, false );   // 获取位置停止
		} 
		else 
		{
        	CListGMapView.getMap( owner.mapView ).setMyLocationEnabled( true );
        	CListGMapView.getLocateButton( owner.mapView ).setBackgroundResource( R.drawable.ic_action_locate_loading );
        	CListGMapView.getMap( owner.mapView ).getUiSettings( ).setCompassEnabled( true );
        	CListGMapView.setLocating( owner.mapView, true );  // 获取位置进行中
         
        	// Locating is already marked on before this check, so after the settings screen opens,
        	// the next click turns it off.
        	if ( CListGMapView.isLocationEnabled( owner.mapView ) == false ) 
        	{
        		Intent intent = new Intent( "android.settings.LOCATION_SOURCE_SETTINGS" );   //  打开位置设置
        		owner.mapView.startActivity( intent );
        	} 
        	else 
        	{
        		// If the client is absent or not connected, or no fix exists yet, the camera stays
        		// where it is.
        		if ( CListGMapView.getLocationClient( owner.mapView ) != null && CListGMapView.getLocationClient( owner.mapView ).isConnected( ) ) 
        		{
        			//  尚无定位结果时不移动镜头
        			Location lastLocation = CListGMapView.getLocationClient( owner.mapView ).getLastLocation( );
        			if ( lastLocation != null )
        			{
        				CListGMapView.getMap( owner.mapView ).animateCamera( CameraUpdateFactory.newLatLngZoom( new LatLng( lastLocation.getLatitude( ), 
        						                                                                                       lastLocation.getLongitude( ) ), 14.0f) );
        			}
        		}
        	}
		}
	}
	
	private LocateClickListener owner;
}
