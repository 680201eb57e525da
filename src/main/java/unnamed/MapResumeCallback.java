/*
 * Resumes the shared map view when this callback completes; the constructor's argument is not
 * kept.
 */
package unnamed;

import cn.zhui.client2965108.view.CListMapView;

public final class MapResumeCallback implements DataCallback
{
	public MapResumeCallback(CListMapView view) { }
	
    @Override
    public final void onComplete()
    {
        CListMapView.getMapView().onResume();
    }
}
