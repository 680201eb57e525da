/*
 * Adapter for an MListView's shop items. It holds a list of ShopItemInfo and builds or reuses
 * R.layout.listitem rows through ListItemHolder. Each row shows the icon, title and price, hides
 * the other fields and gets a ListItemClickListener for its item. ListViewAppendTask creates the
 * adapter for the first page, then swaps items and calls notifyDataSetChanged.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.MListView;

import java.util.List;

public final class ListAdapter extends BaseListAdapter {

	private LayoutInflater inflater;
	private BaseActivity activity;
	/**
	 * ListViewAppendTask replaces this directly when new pages arrive; createItemView casts each
	 * element to ShopItemInfo.
	 */
	List items;
	
    public ListAdapter(MListView owner, BaseActivity context, AdapterCallback callback, List list) {
        super(context,callback,list);
		listView = owner;
		activity = context;
        inflater = LayoutInflater.from(activity);
        items = list;
	}
    
    final MListView listView;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids change whenever items shift in the list.
        return i;
    }

    @Override
    protected final View createItemView(final int i, View view, ViewGroup viewGroup) {
    	final ShopItemInfo info = (ShopItemInfo) items.get(i);
		ListItemHolder holder;
		// A null view means there is no recycled row, so a new one is inflated and its child views
		// are cached in the tag, letting reuse skip findViewById.
		if(view == null){
			holder = new ListItemHolder(listView);
			view = inflater.inflate(R.layout.listitem, null);
			holder.icon = (ImageView) view.findViewById(R.id.item_image);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.subtitleView = (TextView) view.findViewById(R.id.subtitle);
			holder.descView = (TextView) view.findViewById(R.id.description);
			holder.footerView = (TextView) view.findViewById(R.id.footer);
			holder.badgeImage = (ImageView) view.findViewById(R.id.badge);
			holder.footerText = (TextView) view.findViewById(R.id.text);
			view.setTag(holder);
		}else
		{
			holder = (ListItemHolder) view.getTag();
		}

		// info.imageUrls must have at least one entry, or get(0) throws. An empty first entry hides the
		// icon.
		if(!info.imageUrls.get(0).equals("")){
			holder.icon.setVisibility(View.VISIBLE);
			// 95dp in pixels, e.g. 285px at density 3.0; the same size goes to the image URL
			// request and the loader.
			int ICON_SIZE = DisplayUtil.dipToPx(activity, 95.0f);
			activity.imageLoader.loadImage(activity,Api.getImageUrl(activity, info.imageUrls.get(0),ICON_SIZE,ICON_SIZE) , holder.icon, activity.defaultImage, ICON_SIZE, ICON_SIZE, null, 0);
		}else{
			holder.icon.setVisibility(View.GONE);
		}
		if(!info.title.equals("")){ 
		  holder.title.setVisibility(View.VISIBLE);
		  // The title is HTML, so tags in info.title are rendered.
		  holder.title.setText(Html.fromHtml(info.title));
		}
		else
		{
			holder.title.setVisibility(View.GONE);
		}
		// descView is reused to show the price; without a price the line is hidden.
		if(info.price!=null){
			holder.descView.setVisibility(View.VISIBLE);
			holder.descView.setText(info.price.getText());
		}else{
			holder.descView.setVisibility(View.GONE);
		}
		
		// These fields are hidden on every bind, so layout defaults never show for this item type.
		holder.subtitleView.setVisibility(View.GONE);
		holder.footerView.setVisibility(View.GONE);
		holder.badgeImage.setVisibility(View.GONE);
		holder.footerText.setVisibility(View.GONE);
		// A new listener on each bind ties the click to this position's item, not to whatever the
		// recycled row showed before.
		view.setOnClickListener(new ListItemClickListener(this,info));
		
		return view;
    }
}
