/*
 * Button handler that posts a LocationToggleTask to the map view's handler, so the toggle runs
 * from that handler's queue instead of inside the click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CListMapView;

public final class LocationToggleListener implements android.view.View.OnClickListener
{
	final CListMapView view;
	
	public LocationToggleListener(CListMapView view) {
		this.view = view;
	}
    
    @Override
    public final void onClick(View view)
    {
        CListMapView.getHandler(this.view).post(new LocationToggleTask(this));
    }
}
