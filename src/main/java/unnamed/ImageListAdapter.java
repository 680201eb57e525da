/*
 * List adapter for the detail page's image section. It shows the view's stored image items as rows
 * of a picture and a title, and reuses row views through an ImageViewHolder kept in each row's
 * tag. Every row is given a click listener bound to its ImageInfo.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter
{

    public ImageListAdapter(CommodityDetailPageView commoditydetailpageview, BaseActivity baseactivity)
    {
        activity = baseactivity;
        inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
        items = CommodityDetailPageView.getImageItems(commoditydetailpageview);
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        // Every item reports id 0, so rows cannot be told apart by id.
        return 0L;
    }

    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        ImageInfo imageinfo = (ImageInfo)items.get(position);
        // A null item returns the passed-in view unchanged, which is null when there is nothing to
        // recycle.
        if(imageinfo != null)
        {
            ImageViewHolder imageviewholder;
            // A view with no holder tag is inflated fresh rather than reused.
            if(view == null || view.getTag() == null)
            {
                imageviewholder = new ImageViewHolder(this, (byte)0);
                view = inflater.inflate(R.layout.item_detail_image, null);
                imageviewholder.image = (ImageView)view.findViewById(R.id.detail_image_icon);
                imageviewholder.title = (TextView)view.findViewById(R.id.detail_image_title);
                view.setTag(imageviewholder);
            } else
            {
                imageviewholder = (ImageViewHolder)view.getTag();
            }
            if(!imageinfo.imageUrl.equals(""))
            {
                // Pictures are requested square at 96 dp converted to pixels, for example 288
                // pixels at a density of 3.
                int size = DisplayUtil.dipToPx(activity, 96F);
                activity.imageLoader.loadImage(activity, Api.getImageUrl(activity, imageinfo.imageUrl, size, size), imageviewholder.image, activity.defaultImage, size, size, null, 0);
            } else
            {
                // no picture: a recycled row's one, and a load still on its way to it, are dropped
                imageviewholder.image.setTag(null);
                imageviewholder.image.setImageDrawable(null);
            }
            // Setting an empty title clears text left over from a recycled row.
            if(!imageinfo.title.equals(""))
                imageviewholder.title.setText(imageinfo.title);
            else
                imageviewholder.title.setText("");
            // A new listener is made on every bind, so a recycled row opens the item it now shows.
            view.setOnClickListener(new ImageItemClickListener(this, imageinfo));
        }
        return view;
    }

    private ArrayList items;
    private LayoutInflater inflater;
    BaseActivity activity;
}
