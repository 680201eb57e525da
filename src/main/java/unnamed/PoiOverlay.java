/*
 * Marker overlay for the map view's gallery items. The constructor keeps only items whose latitude
 * and longitude are both non-empty, and adds one OverlayItem per kept item to the view's overlay
 * list in the same order as items, so a tap index matches both lists. A first tap on a marker
 * shows the popup above it with the item's title and marks it selected. A second tap on the same
 * marker clears the selection and runs the item's default action, or its first action when none is
 * default. A tap on the map hides the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2965108.MapCardActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class PoiOverlay extends ItemizedOverlay
{
    private TextView titleView;
    /**
     * Sized to all input items, so slots for skipped items stay null and its indexes can differ
     * from tap indexes.
     */
    private GeoPoint[] points;
    /**
     * Holds only the items that got a marker, in step with the view's overlay item list.
     */
    private ArrayList items;
    private CListMapView view;

    public PoiOverlay(CListMapView view, Drawable marker, ArrayList mapItems, MapView mapview)
    {
        super(marker, mapview);
        this.view = view;
        this.items = new ArrayList();

        this.points = new GeoPoint[mapItems.size()];

        for(int i=0; i<this.points.length; i++)
        {
            // An empty latitude or longitude skips the item; any other value must parse as a
            // double.
            if(!((GalleryItem)(mapItems.get(i))).detail.mapItem.latitude.equals("")&&!((GalleryItem)(mapItems.get(i))).detail.mapItem.longitude.equals(""))
            {
                // Scaled to microdegrees; for example, 30.5 becomes 30500000.
                this.points[i] = new GeoPoint((int)(1000000D*Double.parseDouble(((GalleryItem)mapItems.get(i)).detail.mapItem.latitude)), (int)(1000000D*Double.parseDouble(((GalleryItem)mapItems.get(i)).detail.mapItem.longitude)));
                CListMapView.getOverlayItems(view).add(new OverlayItem(this.points[i], "", ""));
                this.items.add(mapItems.get(i));
            }
        }
    }

    @Override
    protected final boolean onTap(int i)
    {
        // a second tap on the already selected marker opens its action
        if(CListMapView.getSelectedIndex(this.view)==i)
        {
            
            GalleryItem item= (GalleryItem)items.get(CListMapView.getSelectedIndex(this.view));
            // An item with no actions keeps its selection, and the tap does nothing more.
            if(item.actions!=null&&item.actions.size()>0)
            {
                ActionItem action = item.actions.get(0);
                // Example: for actions [A, B default, C] this picks B; with no default it keeps A.
                for(int j=0;j<item.actions.size();j++)
                {
                    if(item.actions.get(j).isDefault)
                    {
                        action = item.actions.get(j);
                        break;
                    }
                }

                if(action!=null)
                {
                    // Cleared before acting, so the next tap on this marker shows the popup again.
                    CListMapView.setSelectedIndex(this.view, -1);
                    // Type 16 opens MapCardActivity with the item's map data instead of going
                    // through ActionDispatcher.
                    if(action.type==16)	
                    {	
                        Intent intent = new Intent(CListMapView.getActivity(this.view), MapCardActivity.class);
                        intent.putExtra("isExtends", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mapitem", item.detail.mapItem);
                        intent.putExtras(bundle);
                        CListMapView.getActivity(this.view).startActivity(intent);
                    }
                    else
                    {
                        ActionDispatcher.dispatch(CListMapView.getActivity(this.view), action, null);
                    }
                }
                return true;
            }

        }
        else
        {
            // The popup is moved onto the tapped marker's point before it is made visible.
            GeoPoint geopoint = CListMapView.getOverlayItems(this.view).get(i).getPoint();
            CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(), new MapView.LayoutParams(-2, -2, geopoint, 1));
            CListMapView.getPopupView().setVisibility(View.VISIBLE);

            this.titleView = (TextView)CListMapView.getPopupView().findViewById(R.id.item_name);
            this.titleView.setText(((GalleryItem)items.get(i)).detail.mapItem.title);

            CListMapView.setSelectedIndex(this.view, i);
        }

        return true;
    }

    @Override
    public final boolean onTap(GeoPoint geopoint, MapView mapview)
    {
        // Any map tap hides the popup, then the base class handles the tap.
        CListMapView.getPopupView().setVisibility(View.GONE);
        return super.onTap(geopoint, mapview);
    }
}
