/*
 * Adapter that shows each PicItem in a list as a square thumbnail one eighth of the screen wide.
 * Each thumbnail is loaded through the activity's image loader and given a click handler that
 * dispatches by the item's uid.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2965108.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * 【模块】 网格中显示图片
 */
public final class ImageGridAdapter extends BaseAdapter {
    private ArrayList items;
    /**
     * Package-visible so HpUserClickListener can reach the activity through the adapter.
     */
    final WeShopDetailPageView view;

    public ImageGridAdapter(WeShopDetailPageView view, ArrayList items){
        this.view = view;
        this.items = items;
    }

    // 获取图片的数量
    @Override
    public final int getCount() { return items.size(); }

    // 获取图片
    @Override
    public final Object getItem(int position) { return items.get(position); }

    // 获取图片ID
    @Override
    public final long getItemId(int position) { return position; }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Items are cast to PicItem, so the list must hold only PicItem entries or null.
        PicItem item = (PicItem)items.get(position);

        // A null item returns convertView unchanged, which may itself be null. Any other item
        // always gets a new ImageView, since convertView is not reused.
        if(item != null){
            ImageView imgView = new ImageView(WeShopDetailPageView.getActivity(this.view));
            imgView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.view).screenWidth / 8, WeShopDetailPageView.getActivity(this.view).screenWidth / 8));
            // The loader gets the same one-eighth size as the cell, so on a 1080-pixel-wide screen
            // each thumbnail is 135 by 135.
            WeShopDetailPageView.getActivity(this.view).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.view), item.imageUrl, imgView, WeShopDetailPageView.getActivity(this.view).defaultImage, WeShopDetailPageView.getActivity(this.view).screenWidth / 8, WeShopDetailPageView.getActivity(this.view).screenWidth / 8, null, 0);
            imgView.setOnClickListener(new HpUserClickListener(this, item));
            convertView = imgView;
        }
        return convertView;
    }
}
