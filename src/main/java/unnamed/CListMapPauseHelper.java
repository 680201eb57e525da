/*
 * Pauses the map view returned by CListMapView's static getMapView.
 */
package unnamed;

import cn.zhui.client2965108.view.CListMapView;

public class CListMapPauseHelper {
	public CListMapPauseHelper(final CListMapView view){
	}
	public void pause(){
		CListMapView.getMapView().onPause();
	}

}
