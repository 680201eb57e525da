package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.AlbumActivity;

/** A tap on a row of the commodity image list opens its picture in the album. */
final class ImageItemClickListener implements View.OnClickListener {
	private final ImageListAdapter owner;
	private final ImageInfo image;

	ImageItemClickListener(ImageListAdapter owner, ImageInfo image) {
		this.owner = owner;
		this.image = image;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(owner.activity, AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist", new String[] { image.imageUrl });
		owner.activity.startActivity(intent);
	}
}
