/*
 * Supplies full-width image rows for the detail page, one row per image path string in the list.
 * Each new row's image view is sized to the screen width, with a height of width × 739 / 1000, and
 * is cached as the row's tag. On every bind the loader is asked for the image at that same size,
 * with the size also passed into the image URL, and the image is shown center-cropped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopDetailPageView;

import java.util.List;

public final class DetailImageListAdapter extends BaseAdapter {
	
	private List items;
	private LayoutInflater inflater;
	
	private WeShopDetailPageView detailView;
	
	public DetailImageListAdapter(WeShopDetailPageView detailView, List items) {		
		this.detailView = detailView;
		this.items = items;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(this.detailView));
	}
	
	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {		
		final ImageView imageView;
		
		if(convertView == null) {
			convertView = this.inflater.inflate(
					2130903120, null);		
			imageView = (ImageView)convertView.findViewById(R.id.ivImage);
			imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(detailView).screenWidth;
			// Integer arithmetic truncates: a 1080 px screen gives 1080 × 739 / 1000 = 798120 /
			// 1000 = 798 px.
			imageView.getLayoutParams().height = WeShopDetailPageView.getActivity(detailView).screenWidth * 739 / 1000;		
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The tag holds the image view itself rather than a holder, so a recycled row reaches
			// it with a single cast.
			convertView.setTag(imageView);
		} else {
			imageView = (ImageView)convertView.getTag();
		}
				
		// Each element is cast to String, so the list must hold only path strings. The same width
		// and height are passed for the URL and for the loader's target size.
		WeShopDetailPageView.getActivity(this.detailView).imageLoader.loadImage(
				WeShopDetailPageView.getActivity(this.detailView),
				Api.getImageUrl(WeShopDetailPageView.getActivity(this.detailView),
						(String)this.items.get(position), 
						WeShopDetailPageView.getActivity(this.detailView).screenWidth, 
						WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000),
				imageView,
				WeShopDetailPageView.getActivity(this.detailView).defaultImage, 
				WeShopDetailPageView.getActivity(this.detailView).screenWidth, 
				WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000,
				null, 0);
		
		return convertView;
	}
}
