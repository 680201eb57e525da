/*
 * Supplies the cells for a gallery of banner items, reading its items from the gallery view's list
 * and drawing each item in one of two ways. Items whose layout type is 1 become product cards with
 * an image, title, price and struck-through original price. Every other item falls to a generic
 * cell of image, title and summary, including one with no layout. Each cell keeps its child views
 * in a holder stored as the view's tag, and a recycled view is reused only when its tag matches
 * the branch being drawn.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.CListGalleryView;

import java.util.ArrayList;

public final class BannerAdapter extends BaseAdapter {
    /**
     * Package-visible so the gallery's load step can point the adapter at the current item list
     * and then call notifyDataSetChanged; getCount, getItem and getView all read whatever list is
     * here at that moment.
     */
    ArrayList items;
    private CListGalleryView gallery;
    private BaseActivity activity;
    private LayoutInflater inflater;

    /**
     * The item list comes from the gallery at construction. The inflater comes from the activity's
     * layout inflater service and serves both cell layouts.
     */
    BannerAdapter(CListGalleryView listGalleryView, BaseActivity baseActivity) {
        this.gallery = listGalleryView;
        this.items = CListGalleryView.getGalleryItems(listGalleryView);
        this.activity = baseActivity;
        this.inflater = (LayoutInflater) baseActivity.getSystemService("layout_inflater");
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
        // The position doubles as the id, so ids follow list order and shift when items are
        // inserted or removed before a position.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        GalleryItem galleryItem = (GalleryItem) this.items.get(i);
        boolean handled = false;
        View view2;
        // Only a non-null layout with a nonzero type enters the switch. Type 1 is drawn here and
        // sets handled. Any other type, a zero type or a missing layout leaves handled false and
        // falls through to the generic cell below.
        if (galleryItem.layout != null && galleryItem.layout.type != 0) {
            switch (galleryItem.layout.type) {
                case 1: {
                    BannerHolder bannerHolder;
                    // A recycled view is reused only if its tag is a BannerHolder. Views from the
                    // generic branch carry an GalleryItemHolder.
                    if (view != null && view.getTag() != null && view.getTag() instanceof BannerHolder) {
                        bannerHolder = (BannerHolder) view.getTag();
                    } else {
                        bannerHolder = new BannerHolder(this, (byte) 0);
                        view = this.inflater.inflate(2130903100, null);
                        bannerHolder.image = (ImageView) view.findViewById(2131362059);
                        bannerHolder.title = (TextView) view.findViewById(2131362008);
                        bannerHolder.price = (TextView) view.findViewById(2131361905);
                        bannerHolder.originalPrice = (TextView) view.findViewById(2131361906);
                        // The title width is fixed only when the card is first inflated, at three
                        // fifths of the activity's screen width. For example, a 1080 px screen
                        // gives (1080 * 3) / 5 = 648 px, with integer division dropping any
                        // remainder.
                        bannerHolder.title.getLayoutParams().width = (this.activity.screenWidth * 3) / 5;
                        view.setTag(bannerHolder);
                    }
                    // Each card field is shown (VISIBLE, 0) only when its value is non-empty and
                    // hidden (GONE, 8) otherwise, so a recycled card doesn't keep an image or text
                    // from an earlier item.
                    if (!galleryItem.layout.product.image.equals("")) {
                        bannerHolder.image.setVisibility(0);
                        // The image is made square, with both sides taken from the gallery's image
                        // width, and its URL is requested at that width with a height of 0.
                        bannerHolder.image.getLayoutParams().width = CListGalleryView.getImageWidth(this.gallery);
                        bannerHolder.image.getLayoutParams().height = CListGalleryView.getImageWidth(this.gallery);
                        this.activity.imageLoader.loadImage(this.activity, Api.getImageUrl(this.activity, galleryItem.layout.product.image, CListGalleryView.getImageWidth(this.gallery), 0), bannerHolder.image, this.activity.defaultImage, CListGalleryView.getImageWidth(this.gallery), 0, null, 0);
                    } else {
                        bannerHolder.image.setVisibility(8);
                    }
                    if (!galleryItem.layout.product.name.equals("")) {
                        bannerHolder.title.setVisibility(0);
                        bannerHolder.title.setText(Html.fromHtml(galleryItem.layout.product.name));
                    } else {
                        bannerHolder.title.setVisibility(8);
                    }
                    if (!galleryItem.layout.product.price.equals("")) {
                        bannerHolder.price.setVisibility(0);
                        // A string resource chooses the price format. "0" puts the resource prefix
                        // before the raw price, "2" formats the price and appends a fixed suffix
                        // character, and any other value puts the prefix before the formatted
                        // price.
                        if (this.activity.getString(2131165733).equals("0")) {
                            bannerHolder.price.setText(this.activity.getString(2131165212) + galleryItem.layout.product.price);
                        } else if (this.activity.getString(2131165733).equals("2")) {
                            bannerHolder.price.setText(PriceFormatter.format(galleryItem.layout.product.price) + "\u5186");
                        } else {
                            bannerHolder.price.setText(this.activity.getString(2131165212) + PriceFormatter.format(galleryItem.layout.product.price));
                        }
                    } else {
                        bannerHolder.price.setVisibility(8);
                    }
                    // An original price of "0" or an empty string hides the field. Any other value
                    // is shown unformatted after the same resource prefix, and paint flag 16
                    // (strikethrough) draws it struck through.
                    if (galleryItem.layout.product.originalPrice.equals("0") || galleryItem.layout.product.originalPrice.equals("")) {
                        bannerHolder.originalPrice.setVisibility(8);
                    } else {
                        bannerHolder.originalPrice.setVisibility(0);
                        bannerHolder.originalPrice.setText(this.activity.getString(2131165212) + galleryItem.layout.product.originalPrice);
                        bannerHolder.originalPrice.getPaint().setFlags(16);
                    }
                    handled = true;
                    view2 = view;
                    break;
                }
                default:
                    view2 = view;
                    break;
            }
        } else {
            view2 = view;
        }
        // The generic branch reuses a view only if it holds an GalleryItemHolder. A view carrying a
        // BannerHolder causes a new inflate.
        if (!handled) {
            Api.log("ZhuiDebug", "大图轮播列表 view new");
            GalleryItemHolder galleryItemHolder;
            if (view2 != null && view2.getTag() != null && view2.getTag() instanceof GalleryItemHolder) {
                galleryItemHolder = (GalleryItemHolder) view2.getTag();
            } else {
                galleryItemHolder = new GalleryItemHolder(this, (byte) 0);
                view2 = this.inflater.inflate(2130903153, null);
                galleryItemHolder.image = (ImageView) view2.findViewById(2131362059);
                // The new cell's image gets the gallery's image width as both its minimum width
                // and minimum height. This is set only here, at creation.
                galleryItemHolder.image.setMinimumHeight(CListGalleryView.getImageWidth(this.gallery));
                galleryItemHolder.image.setMinimumWidth(CListGalleryView.getImageWidth(this.gallery));
                galleryItemHolder.title = (TextView) view2.findViewById(2131362172);
                galleryItemHolder.summary = (TextView) view2.findViewById(2131362173);
                view2.setTag(galleryItemHolder);
            }
            // Unlike the card branch, the generic image is requested at both the gallery's image
            // width and height, and the item's image URL is not checked for being empty.
            this.activity.imageLoader.loadImage(this.activity, Api.getImageUrl(this.activity, galleryItem.imageUrl, CListGalleryView.getImageWidth(this.gallery), CListGalleryView.getImageHeight(this.gallery)), galleryItemHolder.image, this.activity.defaultImage, CListGalleryView.getImageWidth(this.gallery), CListGalleryView.getImageHeight(this.gallery), null, 0);
            if (galleryItem.title.equals("")) {
                galleryItemHolder.title.setVisibility(8);
            } else {
                galleryItemHolder.title.setVisibility(0);
                galleryItemHolder.title.setText(Html.fromHtml(galleryItem.title));
            }
            if (galleryItem.summary.equals("")) {
                galleryItemHolder.summary.setVisibility(8);
            } else {
                galleryItemHolder.summary.setVisibility(0);
                galleryItemHolder.summary.setText(Html.fromHtml(galleryItem.summary));
            }
        }
        return view2;
    }
}
