/*
 * Sets up the map for the loaded page. It centers the map at zoom 14 on the first gallery item's
 * coordinates and adds a PoiOverlay of the page's gallery items using the marker drawable. It also
 * adds a hidden popup view that PoiOverlay shows above a tapped marker. It needs at least one
 * gallery item whose latitude and longitude parse as numbers.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitTask implements Runnable {
    private CListMapView view;
    
    public MapInitTask(CListMapView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        // Degrees are scaled to the integer microdegrees GeoPoint takes; for example, 30.5 becomes
        // 30500000.
        GeoPoint geopoint = new GeoPoint((int)(1000000D*Double.parseDouble(CListMapView.getPageData(this.view).galleryItems.get(0).detail.mapItem.latitude)), (int)(1000000D*Double.parseDouble(CListMapView.getPageData(this.view).galleryItems.get(0).detail.mapItem.longitude)));
        CListMapView.getMapController(this.view).setZoom(14);
        CListMapView.getMapController(this.view).setCenter(geopoint);
        CListMapView.getMapController(this.view).enableClick(true);
        CListMapView.getMapView().setBuiltInZoomControls(true);
        Drawable drawable = this.view.getResources().getDrawable(R.drawable.map_marker);
        // A drawable has empty bounds until they are set, so its natural size is used here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CListMapView.setPoiOverlay(this.view, new PoiOverlay(this.view, drawable, CListMapView.getPageData(this.view).galleryItems, CListMapView.getMapView()));
        CListMapView.getMapView().getOverlays().add(CListMapView.getPoiOverlay(this.view));
        // The PoiOverlay constructor fills the view's overlay item list, so this call must come
        // after it.
        CListMapView.getPoiOverlay(this.view).addItem(CListMapView.getOverlayItems(this.view));
        CListMapView.getMapView().refresh();
        CListMapView.setPopupView(CListMapView.getActivity(this.view).getLayoutInflater().inflate(R.layout.map_popup, null));
        // -2 means wrap content for both sides; with no point the popup has no anchor until a
        // marker tap sets one.
        MapView.LayoutParams layoutparams = new MapView.LayoutParams(-2, -2, null, 0);
        CListMapView.getMapView().addView(CListMapView.getPopupView(), layoutparams);
        CListMapView.getPopupView().setVisibility(View.GONE);
    }
}
