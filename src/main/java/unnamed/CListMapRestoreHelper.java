/*
 * Restores saved instance state into the map view returned by CListMapView's static getMapView.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client2965108.view.CListMapView;

public class CListMapRestoreHelper {
	public CListMapRestoreHelper(final CListMapView view){
	}
	public void restore(Bundle bundle){
		CListMapView.getMapView().onRestoreInstanceState(bundle);
	}
}
