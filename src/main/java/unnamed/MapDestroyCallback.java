/*
 * Teardown for the map screen: it stops the location client when one exists, then destroys the
 * shared map view.
 */
package unnamed;

import cn.zhui.client2965108.view.CListMapView;

public final class MapDestroyCallback implements DestroyCallback
{
	private CListMapView view;
	
	public MapDestroyCallback(CListMapView view) {
		this.view = view;
	}
	
    @Override
    public final void onDestroy()
    {
        if(CListMapView.getLocationClient(this.view)!=null)
            CListMapView.getLocationClient(this.view).stop();

        CListMapView.getMapView().destroy();
    }
}
