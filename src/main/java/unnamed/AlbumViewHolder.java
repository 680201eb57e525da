package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopAlbumView;

/** The album's add button: it takes a photo with the camera (AlbumCameraListener). */
public final class AlbumViewHolder {
	final WeShopAlbumView albumView;

	public AlbumViewHolder(WeShopAlbumView albumView, View addButton) {
		this.albumView = albumView;
		addButton.setOnClickListener(new AlbumCameraListener(this));
	}
}
