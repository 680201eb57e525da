/*
 * Flips the map view's locating flag and applies the new state. Turning it on starts the location
 * client if needed, sets its options, requests a fix, enables the compass and shows the loading
 * locate icon. Turning it off stops the client, disables the compass and restores the plain icon.
 */
package unnamed;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CListMapView;

final class LocationToggleTask implements Runnable
{
	private LocationToggleListener listener;
	
	LocationToggleTask(LocationToggleListener listener)
	{
		this.listener = listener;
	}
	
    @Override
    public final void run()
    {
        CListMapView.setLocating(this.listener.view, !CListMapView.isLocating(this.listener.view));

        if (CListMapView.isLocating(this.listener.view))
        {
            // The isStarted checks keep repeated toggles from starting or stopping the client
            // twice.
            if(!CListMapView.getLocationClient(this.listener.view).isStarted())
                CListMapView.getLocationClient(this.listener.view).start();

            CListMapView.setLocationOption(this.listener.view);
            CListMapView.getLocationClient(this.listener.view).requestLocation();
            CListMapView.getLocationOverlay(this.listener.view).enableCompass();
            CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.ic_action_locate_loading);
        }
        else
        {
            if(CListMapView.getLocationClient(this.listener.view).isStarted())
                CListMapView.getLocationClient(this.listener.view).stop();

            CListMapView.getLocationOverlay(this.listener.view).disableCompass();
            CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.ic_action_locate);
        }
    }
}
