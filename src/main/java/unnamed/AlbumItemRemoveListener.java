/*
 * Removes one photo from the album when its grid cell is tapped. For a type 1 photo it first
 * unchecks every picker path that matches and refreshes the picker. It then drops the entry,
 * stores the new count and updates the "n/9" counter and the grid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopAlbumView;

final class AlbumItemRemoveListener
  implements View.OnClickListener
{
  private AlbumGridAdapter adapter;
  private int position;

  AlbumItemRemoveListener(AlbumGridAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    if (WeShopAlbumView.getPhotos(this.adapter.view).get(this.position).type == 1)
    {
      // uncheck the removed photo in the picker
      for (int i = 0; i < WeShopAlbumView.getPicker(this.adapter.view).paths.size(); i++)
      {
        // Each picker path is turned into a string before comparing, and every match is unchecked,
        // not only the first.
        if (("" + WeShopAlbumView.getPicker(this.adapter.view).paths.get(i)).equals(WeShopAlbumView.getPhotos(this.adapter.view).get(this.position).path))
          WeShopAlbumView.getPicker(this.adapter.view).checked.set(i, false);
      }
      WeShopAlbumView.getPickerAdapter(this.adapter.view).notifyDataSetChanged();
    }
    WeShopAlbumView.getPhotos(this.adapter.view).remove(this.position);
    // The count is read after the removal: five list entries before the tap leave four, so the
    // count becomes 3 because the adapter hides the last entry.
    WeShopAlbumView.setPhotoCount(this.adapter.view, this.adapter.getCount());
    WeShopAlbumView.getCountText(this.adapter.view).setText(this.adapter.getCount() + "/9");
    WeShopAlbumView.getPhotoAdapter(this.adapter.view).notifyDataSetChanged();
  }
}
