/*
 * Builds a commodity detail screen from an inflated layout. init looks up every child view,
 * registers refresh and update callbacks on the activity and hands the page's content to setUI,
 * which parses it and posts a DetailViewUpdater to the main thread. A reload shows a loading
 * dialog and runs loadTask on a new thread; showError dismisses that dialog and offers the choices
 * of a failed status. Outside code reaches the private fields only through the public static
 * getters and setters, which read the views and store the actions, pictures, image items and
 * current page. init must run before any of them, because the constructor sets nothing.
 */
package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ChoiceDialogListener;
import unnamed.DetailRefresher;
import unnamed.DetailUpdater;
import unnamed.DetailViewUpdater;
import unnamed.HtmlLoadTask;
import unnamed.HtmlPage;
import unnamed.ImageInfo;
import unnamed.LoadingDialog;
import unnamed.PageData;
import unnamed.ResponseStatus;

/**
 * A commodity page: pictures, title and prices, the main and extra buttons, a link row, a card,
 * a list of images and share. Its content is the page's data as JSON text (PageData);
 * DetailViewUpdater fills the views, HtmlLoadTask loads the page again.
 */
public class CommodityDetailPageView extends ScrollView {
	/**
	 * Every field is null or false until init runs; the constructor only calls super.
	 */
	private BaseActivity activity;
	private ActionItem actionItem;
	private boolean loading;
	/**
	 * Created in init. reload shows it and showError dismisses it.
	 */
	private LoadingDialog progressDialog;
	/**
	 * Bound to the main looper, so its posts reach the UI thread even when setUI is called from a
	 * loading thread.
	 */
	private Handler uiHandler;
	/**
	 * An HtmlLoadTask built on this view; reload runs it on a fresh thread each time.
	 */
	private Runnable loadTask;
	/**
	 * The four actions, the picture addresses and the image items stay null until the matching
	 * static setter stores them.
	 */
	private ActionItem mainAction;
	private ActionItem linkAction;
	private ActionItem extraAction;
	private ActionItem cardAction;
	private String[] pictures;
	private ArrayList<ImageInfo> imageItems;
	/**
	 * Starts as the page passed to init and can be replaced through setPageResult.
	 */
	private HtmlPage pageResult;
	/**
	 * Child views of the inflated commodity_detail layout, each looked up once in init.
	 */
	private ImageView picture;
	private ImageView cardImage;
	private ImageView cardIcon;
	private ImageView shareButton;
	private TextView titleView;
	private TextView subtitleView;
	private TextView priceView;
	private TextView originalPriceView;
	private TextView extraTextView;
	private TextView noteView;
	private TextView remarkView;
	private TextView mainButtonText;
	private TextView extraButtonText;
	private TextView linkTitleView;
	private TextView linkTextView;
	private TextView linkDetailView;
	private TextView cardTitleView;
	private View mainButton;
	private View extraButton;
	private View linkLayout;
	private View cardSection;
	private View cardLayout;
	private View imageSection;
	private ListView imageList;

	public CommodityDetailPageView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item, HtmlPage page) {
		this.activity = activity;
		actionItem = item;
		pageResult = page;
		// Created before setUI can be called, since setUI posts through it.
		uiHandler = new Handler(Looper.getMainLooper());
		progressDialog = LoadingDialog.create(activity);
		loadTask = new HtmlLoadTask(this);
		// attachToRoot true places the layout under this ScrollView, so the findViewById calls
		// below search it.
		LayoutInflater.from(activity).inflate(R.layout.commodity_detail, this, true);
		picture = (ImageView) findViewById(R.id.detail_picture);
		cardImage = (ImageView) findViewById(R.id.detail_card_image);
		cardIcon = (ImageView) findViewById(R.id.detail_card_icon);
		shareButton = (ImageView) findViewById(R.id.detail_share);
		titleView = (TextView) findViewById(R.id.detail_title);
		subtitleView = (TextView) findViewById(R.id.detail_subtitle);
		priceView = (TextView) findViewById(R.id.detail_price);
		originalPriceView = (TextView) findViewById(R.id.detail_original_price);
		extraTextView = (TextView) findViewById(R.id.detail_extra_text);
		noteView = (TextView) findViewById(R.id.detail_note);
		remarkView = (TextView) findViewById(R.id.detail_remark);
		mainButtonText = (TextView) findViewById(R.id.detail_main_button_text);
		extraButtonText = (TextView) findViewById(R.id.detail_extra_button_text);
		linkTitleView = (TextView) findViewById(R.id.detail_link_title);
		linkTextView = (TextView) findViewById(R.id.detail_link_text);
		linkDetailView = (TextView) findViewById(R.id.detail_link_detail);
		cardTitleView = (TextView) findViewById(R.id.detail_card_title);
		mainButton = findViewById(R.id.detail_main_button);
		extraButton = findViewById(R.id.detail_extra_button);
		linkLayout = findViewById(R.id.detail_link);
		cardSection = findViewById(R.id.detail_card_section);
		cardLayout = findViewById(R.id.detail_card);
		imageSection = findViewById(R.id.detail_image_section);
		imageList = (ListView) findViewById(R.id.detail_image_list);
		// Both assignments replace whatever callbacks the activity held, tying its data and load
		// events to this view.
		activity.dataCallback = new DetailRefresher(this);
		activity.loadCallback = new DetailUpdater(this);
		try {
			// Runs after every view field is set, so the posted updater finds them all.
			setUI(activity, page.content.html);
		} catch (Exception e) {
			// A parse failure shows its message and leaves the views as inflated.
			// Throwable.getMessage() can be null, in which case the error is shown with a null
			// message.
			ActionDispatcher.showError(activity, e.getMessage(), null);
		}
	}

	/** Parses the page's data and has the views filled on the UI thread; called from the loading thread too. */
	public void setUI(BaseActivity activity, String html) throws Exception {
		// PageData.parse runs on the calling thread, so a bad page throws to the caller before
		// anything is posted. Only the filling of the views runs on the main thread.
		uiHandler.post(new DetailViewUpdater(this, PageData.parse(html), activity));
	}

	/** Offers the actions of a failed status, a retry and leaving the page. */
	public void showError(final BaseActivity activity, ResponseStatus status) {
		// Ends the load before offering choices: the flag goes false and the dialog that reload
		// showed is dismissed.
		loading = false;
		progressDialog.dismiss();
		// The listener receives the same array that the dialog lists, along with the status and
		// the activity.
		CharSequence[] items = status.choices(activity);
		new AlertDialog.Builder(activity).setTitle(status.message).setItems(items, new ChoiceDialogListener(this, status, activity, items))
				.setNegativeButton(R.string.detail_exit, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).show();
	}

	/**
	 * The dialog is shown before the thread starts and stays up until something dismisses it; in
	 * this class, showError does.
	 */
	public static void reload(CommodityDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		// Each call starts a new thread running the same loadTask instance.
		new Thread(view.loadTask).start();
	}

	public static BaseActivity getActivity(CommodityDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CommodityDetailPageView view) {
		return view.actionItem;
	}

	/**
	 * In this class only showError writes loading directly; setLoading lets other code change it.
	 */
	public static boolean isLoading(CommodityDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(CommodityDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static LoadingDialog getProgressDialog(CommodityDetailPageView view) {
		return view.progressDialog;
	}

	public static Handler getUiHandler(CommodityDetailPageView view) {
		return view.uiHandler;
	}

	public static Runnable getLoadTask(CommodityDetailPageView view) {
		return view.loadTask;
	}

	/**
	 * Each action getter returns null until its matching setter has run.
	 */
	public static ActionItem getMainAction(CommodityDetailPageView view) {
		return view.mainAction;
	}

	public static void setMainAction(CommodityDetailPageView view, ActionItem mainAction) {
		view.mainAction = mainAction;
	}

	public static ActionItem getLinkAction(CommodityDetailPageView view) {
		return view.linkAction;
	}

	public static void setLinkAction(CommodityDetailPageView view, ActionItem linkAction) {
		view.linkAction = linkAction;
	}

	public static ActionItem getExtraAction(CommodityDetailPageView view) {
		return view.extraAction;
	}

	public static void setExtraAction(CommodityDetailPageView view, ActionItem extraAction) {
		view.extraAction = extraAction;
	}

	public static ActionItem getCardAction(CommodityDetailPageView view) {
		return view.cardAction;
	}

	public static void setCardAction(CommodityDetailPageView view, ActionItem cardAction) {
		view.cardAction = cardAction;
	}

	public static String[] getPictures(CommodityDetailPageView view) {
		return view.pictures;
	}

	/**
	 * Stores the array as passed, so the caller and this view share it.
	 */
	public static void setPictures(CommodityDetailPageView view, String[] pictures) {
		view.pictures = pictures;
	}

	public static ArrayList<ImageInfo> getImageItems(CommodityDetailPageView view) {
		return view.imageItems;
	}

	public static void setImageItems(CommodityDetailPageView view, ArrayList<ImageInfo> imageItems) {
		view.imageItems = imageItems;
	}

	public static HtmlPage getPageResult(CommodityDetailPageView view) {
		return view.pageResult;
	}

	public static void setPageResult(CommodityDetailPageView view, HtmlPage pageResult) {
		view.pageResult = pageResult;
	}

	/**
	 * Returns the field named picture, found under R.id.detail_picture.
	 */
	public static ImageView getPictureView(CommodityDetailPageView view) {
		return view.picture;
	}

	public static ImageView getCardImage(CommodityDetailPageView view) {
		return view.cardImage;
	}

	public static ImageView getCardIcon(CommodityDetailPageView view) {
		return view.cardIcon;
	}

	public static ImageView getShareButton(CommodityDetailPageView view) {
		return view.shareButton;
	}

	public static TextView getTitleView(CommodityDetailPageView view) {
		return view.titleView;
	}

	public static TextView getSubtitleView(CommodityDetailPageView view) {
		return view.subtitleView;
	}

	public static TextView getPriceView(CommodityDetailPageView view) {
		return view.priceView;
	}

	public static TextView getOriginalPriceView(CommodityDetailPageView view) {
		return view.originalPriceView;
	}

	public static TextView getExtraTextView(CommodityDetailPageView view) {
		return view.extraTextView;
	}

	public static TextView getNoteView(CommodityDetailPageView view) {
		return view.noteView;
	}

	public static TextView getRemarkView(CommodityDetailPageView view) {
		return view.remarkView;
	}

	public static TextView getMainButtonText(CommodityDetailPageView view) {
		return view.mainButtonText;
	}

	public static TextView getExtraButtonText(CommodityDetailPageView view) {
		return view.extraButtonText;
	}

	public static TextView getLinkTitleView(CommodityDetailPageView view) {
		return view.linkTitleView;
	}

	public static TextView getLinkTextView(CommodityDetailPageView view) {
		return view.linkTextView;
	}

	public static TextView getLinkDetailView(CommodityDetailPageView view) {
		return view.linkDetailView;
	}

	public static TextView getCardTitleView(CommodityDetailPageView view) {
		return view.cardTitleView;
	}

	/**
	 * The containers for the main and extra buttons. Their labels are the separate views returned
	 * by getMainButtonText and getExtraButtonText.
	 */
	public static View getMainButton(CommodityDetailPageView view) {
		return view.mainButton;
	}

	public static View getExtraButton(CommodityDetailPageView view) {
		return view.extraButton;
	}

	public static View getLinkLayout(CommodityDetailPageView view) {
		return view.linkLayout;
	}

	public static View getCardSection(CommodityDetailPageView view) {
		return view.cardSection;
	}

	public static View getCardLayout(CommodityDetailPageView view) {
		return view.cardLayout;
	}

	public static View getImageSection(CommodityDetailPageView view) {
		return view.imageSection;
	}

	/**
	 * The list found under R.id.detail_image_list in init.
	 */
	public static ListView getImageList(CommodityDetailPageView view) {
		return view.imageList;
	}
}
