/*
 * Opens AlbumActivity when an album item is clicked. It passes the detail's album picture URLs as
 * a string array under "piclist", with "isExtends" set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2965108.AlbumActivity;
import cn.zhui.client2965108.view.WeShopDetailPageView;

/**
 * 【模块】
 * 切换到相册Activity
 */
public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopDetailPageView view;

    public AlbumItemClickListener(WeShopDetailPageView view){
        super();
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View clicked, int position, long id) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        // toArray with a zero-length array returns a String[] sized to the list, which matches the
        // String[] overload of putExtra.
        intent.putExtra("piclist", WeShopDetailPageView.getDetail(this.view).album.picUrls.toArray(new String[0]));
        WeShopDetailPageView.getActivity(this.view).startActivity(intent);
    }
}
