/*
 * Shows each feed item as a single image cell sized to the gallery's image width and height.
 * Clicking a cell starts a refresh load for that item through ThumbnailClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.CListGalleryView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter {
    final CListGalleryView gallery;
    /**
     * Package-visible so the load step can rebind the adapter to the gallery's feed list before
     * notifying it.
     */
    ArrayList items;
    private BaseActivity activity;

    ThumbnailAdapter(CListGalleryView listGalleryView, BaseActivity baseActivity) {
        this.gallery = listGalleryView;
        this.items = CListGalleryView.getFeedItems(listGalleryView);
        this.activity = baseActivity;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView;
        // An ImageView is created only when nothing is recycled, so its size and scale type are
        // set once at creation; a recycled view is cast to ImageView and reused. With no recycled
        // view, a null item returns null.
        if (view == null) {
            FeedData feedData = (FeedData) this.items.get(i);
            if (feedData == null) {
                return null;
            }
            imageView = new ImageView(this.activity);
            imageView.setLayoutParams(new Gallery.LayoutParams(CListGalleryView.getImageWidth(this.gallery), CListGalleryView.getImageHeight(this.gallery)));
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            imageView = (ImageView) view;
        }
        FeedData feedData2 = (FeedData) this.items.get(i);
        // The image is loaded and a new click listener attached on every bind, so a recycled cell
        // shows and acts on its new item.
        this.activity.imageLoader.loadImage(this.activity, Api.getImageUrl(this.activity, feedData2.imageUrl, CListGalleryView.getImageWidth(this.gallery), CListGalleryView.getImageHeight(this.gallery)), imageView, this.activity.defaultImage, CListGalleryView.getImageWidth(this.gallery), CListGalleryView.getImageHeight(this.gallery), null, 0);
        imageView.setClickable(true);
        imageView.setOnClickListener(new ThumbnailClickListener(this, feedData2));
        return imageView;
    }
}
