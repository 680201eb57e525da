/*
 * Fills the card views from MapCardActivity.getCard. It loads the image at the activity's image
 * size with a default image, and sets the name, summary, detail and phone texts. It attaches a
 * DialPhoneClickListener to the dial layout and uses the card name as the header title.
 */
package unnamed;

import cn.zhui.client2965108.MapCardActivity;

public final class MapCardUpdateRunnable implements Runnable {

	final MapCardActivity activity;
	public MapCardUpdateRunnable(final MapCardActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		// The same width and height build the image URL and size the loader, so the requested and
		// shown sizes match.
		activity.imageLoader.loadImage(
				activity,  Api.getImageUrl(activity, MapCardActivity.getCard(activity).imageUrl, MapCardActivity.getImageWidth(activity),MapCardActivity.getImageHeight(activity)),
				MapCardActivity.getCardImage(activity), activity.defaultImage,
				MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity),
				null, 0);
		MapCardActivity.getNameView(activity).setText(MapCardActivity.getCard(activity).name);
		MapCardActivity.getSummaryView(activity).setText(MapCardActivity.getCard(activity).summary);
		MapCardActivity.getDetailView(activity).setText(MapCardActivity.getCard(activity).detail);
		MapCardActivity.getPhoneNumberView(activity).setText(MapCardActivity.getCard(activity).phone);
		// The dial listener reads the card again at click time, so it dials whichever card is
		// current then.
		MapCardActivity.getDialLayout(activity).setOnClickListener(new DialPhoneClickListener(this));
		activity.setHeaderTitle(MapCardActivity.getCard(activity).name, null);
	}
}
