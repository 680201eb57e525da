/*
 * Shows a map place's card. onCreate adds a header layout to the body, and loadCard reads the
 * place from the intent's "mapitem" extra and runs MapCardUpdateRunnable to show it. The card's
 * views are held in private fields that other classes set and read only through the static
 * accessors below.
 */
package cn.zhui.client2965108;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.GalleryItem;
import unnamed.MapCardHeaderLayout;
import unnamed.MapCardUpdateRunnable;

/** The card of a place on the map ("mapitem"): its picture, name, summary, detail and phone, which its row dials. */
public class MapCardActivity extends BaseActivity {
	/**
	 * Null until loadCard has run.
	 */
	private GalleryItem.MapItem card;
	private ImageView cardImage;
	private TextView nameView;
	private TextView summaryView;
	private TextView detailView;
	private TextView phoneNumberView;
	private RelativeLayout dialLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the width and takes its
		// own height.
		body.addView(new MapCardHeaderLayout(this, this), -1, -2);
	}

	/** Takes the place from the screen's intent and shows it. */
	public static void loadCard(MapCardActivity activity) {
		activity.card = (GalleryItem.MapItem) activity.getIntent().getSerializableExtra("mapitem");
		// run() is called directly, so the update runs on the thread that called loadCard rather
		// than on a new thread.
		new MapCardUpdateRunnable(activity).run();
	}

	public static GalleryItem.MapItem getCard(MapCardActivity activity) {
		return activity.card;
	}

	public static int getImageWidth(MapCardActivity activity) {
		return activity.screenWidth;
	}

	/**
	 * The card image spans the screen width and is half as tall, so a 720-pixel-wide screen gives
	 * 720 by 360; integer division drops the odd pixel, 721 gives 360.
	 */
	public static int getImageHeight(MapCardActivity activity) {
		return activity.screenWidth / 2;
	}

	public static ImageView getCardImage(MapCardActivity activity) {
		return activity.cardImage;
	}

	public static void setCardImage(MapCardActivity activity, ImageView view) {
		activity.cardImage = view;
	}

	public static TextView getNameView(MapCardActivity activity) {
		return activity.nameView;
	}

	public static void setNameView(MapCardActivity activity, TextView view) {
		activity.nameView = view;
	}

	public static TextView getSummaryView(MapCardActivity activity) {
		return activity.summaryView;
	}

	public static void setSummaryView(MapCardActivity activity, TextView view) {
		activity.summaryView = view;
	}

	public static TextView getDetailView(MapCardActivity activity) {
		return activity.detailView;
	}

	public static void setDetailView(MapCardActivity activity, TextView view) {
		activity.detailView = view;
	}

	public static TextView getPhoneNumberView(MapCardActivity activity) {
		return activity.phoneNumberView;
	}

	public static void setPhoneNumberView(MapCardActivity activity, TextView view) {
		activity.phoneNumberView = view;
	}

	public static RelativeLayout getDialLayout(MapCardActivity activity) {
		return activity.dialLayout;
	}

	public static void setDialLayout(MapCardActivity activity, RelativeLayout view) {
		activity.dialLayout = view;
	}
}
