/*
 * Passes the bundle being saved to the shared map view so the map can write its own state into it.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client2965108.view.CListMapView;

public final class MapSaveStateCallback implements SaveStateCallback
{	
	public MapSaveStateCallback(CListMapView view) { }
	
    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        CListMapView.getMapView().onSaveInstanceState(bundle);
    }
}
