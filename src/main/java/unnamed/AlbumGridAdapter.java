/*
 * Adapts the album view's photo list to a grid. The count leaves out the list's last entry, and
 * each cell reuses an inflated layout through the ImageView kept in its tag. Tapping a cell
 * removes that photo through AlbumItemRemoveListener. For example, with four list entries getCount
 * returns 3, so positions 0 to 2 are drawn.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2965108.view.WeShopAlbumView;

public final class AlbumGridAdapter extends BaseAdapter
{
  /**
   * Package-visible so AlbumItemRemoveListener can reach the album view's lists through its
   * adapter.
   */
  final WeShopAlbumView view;

  public AlbumGridAdapter(WeShopAlbumView albumView)
  {
    this.view = albumView;
  }

  @Override
  public final Object getItem(int position)
  {
    return WeShopAlbumView.getPhotos(this.view).get(position);
  }

  @Override
  public final int getCount()
  {
    return -1 + WeShopAlbumView.getPhotos(this.view).size();
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    AlbumPhoto photo = WeShopAlbumView.getPhotos(this.view).get(position);
    // A null entry gets no image or click listener, and convertView is returned as it was given.
    if (photo != null)
    {
      ImageView imageView;
      // A recycled view is reused only if it carries the ImageView tag set below; otherwise a
      // fresh cell layout is inflated and tagged.
      if ((convertView != null) && (convertView.getTag() != null))
      {
        imageView = (ImageView)convertView.getTag();
      }
      else
      {
        convertView = LayoutInflater.from(WeShopAlbumView.getActivity(this.view)).inflate(2130903213, null);
        imageView = (ImageView)convertView.findViewById(2131361890);
        convertView.setTag(imageView);
      }
      // Only type 1 entries are loaded here, from their stored path.
      if (photo.type == 1)
      {
        WeShopAlbumView.getActivity(this.view).imageLoader.loadImage(WeShopAlbumView.getActivity(this.view), "" + photo.path, imageView, null, 0, 0, null, 5);
      }
      // The listener captures this position, so a tap removes whatever entry sits at that index at
      // the time of the tap.
      convertView.setOnClickListener(new AlbumItemRemoveListener(this, position));
    }
    return convertView;
  }
}
