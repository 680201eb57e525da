/*
 * Receives location fixes. It copies latitude, longitude, radius and direction into the map view's
 * location data, pushes that data to the location overlay and redraws the map. It then animates
 * the map to the fix, passing animateTo a message with what 1 taken from the map view's handler.
 */
package unnamed;

import cn.zhui.client2965108.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {

    private CListMapView view;

    public MapLocationListener(CListMapView view) {
        this.view = view;
    }

    @Override
    public final void onReceiveLocation(BDLocation bdlocation)
    {
        // A null fix leaves the map unchanged.
        if (bdlocation != null)
        {
            CListMapView.getLocationData(this.view).latitude = bdlocation.getLatitude();
            CListMapView.getLocationData(this.view).longitude = bdlocation.getLongitude();
            CListMapView.getLocationData(this.view).accuracy = bdlocation.getRadius();
            CListMapView.getLocationData(this.view).direction = bdlocation.getDerect();
            CListMapView.getLocationOverlay(this.view).setData(CListMapView.getLocationData(this.view));
            CListMapView.getMapView().refresh();

            CListMapView.getMapController(this.view).animateTo(new GeoPoint((int)(1000000D * CListMapView.getLocationData(this.view).latitude), (int)(1000000D * CListMapView.getLocationData(this.view).longitude)), CListMapView.getHandler(this.view).obtainMessage(1));
        }
    }

    @Override
    public final void onReceivePoi(BDLocation bdlocation) { }
}
