package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.R;

import com.baidu.mapapi.MKGeneralListener;

/**
 * Baidu map SDK listener that logs network and permission callbacks and shows the network_error
 * toast. The toast appears on every network-state report. For permission reports it appears only
 * on a non-zero code, which also clears MyApplication.instance.permissionGranted.
 */
public final class MapGeneralListener implements MKGeneralListener {
    
    @Override
    public final void onGetNetworkState(final int error) {
        Api.log("MyGeneralListener",
                "onGetNetworkState error is " + error);
        // The toast is shown for any error value; the code is only logged and never checked.
        Toast.makeText(MyApplication.instance.getApplicationContext(),
                MyApplication.instance
                .getString(R.string.network_error),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onGetPermissionState(final int error) {
        Api.log("MyGeneralListener", "onGetPermissionState error is "
                + error);
        // Any code but 0 (the key was taken) shows the toast and clears permissionGranted.
        if (error != 0) {
            Toast.makeText(
                    MyApplication.instance
                    .getApplicationContext(),
                    MyApplication.instance
                    .getString(R.string.network_error),
                    Toast.LENGTH_LONG).show();
            MyApplication.instance.permissionGranted = false;
        }
    }
}
