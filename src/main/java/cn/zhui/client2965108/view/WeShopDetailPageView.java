/*
 * Builds a shop item's page from a DetailPageData in a single setData call, which must run before
 * the static accessors are used because it sets nearly every field. setData inflates the layout,
 * then fills in the picture gallery, the SKU radio group and count picker, the shop block with up
 * to three of its items, the three tabs and the comment links, and finally gives the activity a
 * DetailLoader as its data callback. The listener and task classes reach the page's state only
 * through the static getters and setters, for example the SKU panel's collapsed and animating
 * flags and the reply fields behind the comment input. setData also starts threads that
 * auto-scroll the pictures and load the shop's images.
 */
package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AlbumItemClickListener;
import unnamed.AutoScrollRunnable;
import unnamed.CommentSendClickListener;
import unnamed.DefaultTabClickListener;
import unnamed.DetailCommentAdapter;
import unnamed.DetailImageListAdapter;
import unnamed.DetailLoader;
import unnamed.DetailPageData;
import unnamed.DetailToggleListener;
import unnamed.ExpandToggleListener;
import unnamed.ImageGridAdapter;
import unnamed.LoadExtraTask;
import unnamed.LoadPageTask;
import unnamed.ShopContactAltClickListener;
import unnamed.ShopContactClickListener;
import unnamed.ShopHpClickListener;
import unnamed.ShopHpUidClickListener;
import unnamed.ShopIdClickListener;
import unnamed.ShopImageLoader;
import unnamed.ShopItemOneClickListener;
import unnamed.ShopItemThreeClickListener;
import unnamed.ShopItemTwoClickListener;
import unnamed.ShopPicturesClickListener;
import unnamed.ShopTouchListener;
import unnamed.TabOneClickListener;
import unnamed.TabTwoClickListener;
import unnamed.TouchListener;

/**
 * A shop item's page (ItemDetailTask): its pictures, which page by themselves, title, price and
 * what is sold and left; the SKU panel that buy opens; the shop with its links and three more of
 * its items; three tabs (the newest comments with the input that posts one, the detail body, who
 * likes the item); contact and buy.
 */
public class WeShopDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private DetailPageData detail;
	private Handler uiHandler;
	private TouchListener touchListener;
	private PictureGallery gallery;
	private boolean scrollFlag;
	private boolean scrollingBack;
	/**
	 * Starts true because setData pushes the SKU panel up by its full height, so the panel begins
	 * hidden.
	 */
	private boolean collapsed = true;
	private boolean animating;
	private View expandableView;
	private View arrowView;
	private RadioGroup skuGroup;
	private NumberPicker countPicker;
	private ImageView shopLogo;
	private TextView shopInfoText;
	private View[] tabs;
	private View[] tabHeaders;
	private ListView commentListView;
	private DetailCommentAdapter commentAdapter;
	private View commentPanel;
	private View emptyPanel;
	private TextView emptyTextView;
	private EditText commentInput;
	private String replyPrefix;
	/**
	 * The reply fields are written and read only through the static accessors, so the comment-send
	 * listener can read what an earlier reply tap stored.
	 */
	private long replyTargetId;
	private long replyCommentId;
	private ViewGroup detailContainer;
	/**
	 * Both tasks are only kept here; other classes get and set them through the accessors.
	 */
	private LoadPageTask loadPageTask;
	private LoadExtraTask loadExtraTask;

	public WeShopDetailPageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, ActionItem item, DetailPageData detail) {
		this.activity = activity;
		this.detail = detail;
		// Bound to the main looper, so anything posted to it from a background thread runs on the
		// UI thread.
		uiHandler = new Handler(Looper.getMainLooper());
		LayoutInflater.from(activity).inflate(R.layout.weshop_item_detail, this, true);
		activity.setHeaderTitle(detail.title, null);
		gallery = (PictureGallery) findViewById(R.id.item_gallery);
		gallery.setAdapter(new DetailImageListAdapter(this, detail.album.picUrls));
		gallery.setOnItemClickListener(new AlbumItemClickListener(this));
		// Auto-scrolling only starts when there are at least two pictures. The thread is a daemon,
		// so it alone does not keep the process running.
		if (detail.album.picUrls.size() > 1) {
			Thread scroll = new Thread(new AutoScrollRunnable(this));
			scroll.setDaemon(true);
			scroll.start();
		}
		// This is set only here, which is why dispatchTouchEvent checks it for null: touches that
		// arrive before setData skip it.
		touchListener = new ShopTouchListener(this);
		((TextView) findViewById(R.id.item_title)).setText(detail.title);
		((TextView) findViewById(R.id.item_price)).setText(detail.price);

		expandableView = findViewById(R.id.item_sku_panel);
		arrowView = findViewById(R.id.item_arrow);
		findViewById(R.id.item_sku_header).setOnClickListener(new ExpandToggleListener(this));
		skuGroup = (RadioGroup) findViewById(R.id.item_skus);
		// Each button's view id is its SKU id cast to int, so getSkuId can hand back the checked
		// button's id as the SKU. For example, SKU id 7 becomes button id 7, and checking it makes
		// getSkuId return 7.
		for (DetailPageData.Sku sku : detail.skus) {
			RadioButton button = new RadioButton(activity);
			button.setId((int) sku.id);
			button.setText(sku.name);
			skuGroup.addView(button);
		}
		// With no SKUs nothing is checked, and getSkuId then returns -1.
		if (!detail.skus.isEmpty()) {
			skuGroup.check((int) detail.skus.get(0).id);
		}
		countPicker = (NumberPicker) findViewById(R.id.item_count);
		// The buy count ranges from 1 to 99.
		countPicker.setMinValue(1);
		countPicker.setMaxValue(99);
		// Measuring at the exact screen width with an unspecified height gives the panel's natural
		// height, even though it has not been laid out yet.
		expandableView.measure(MeasureSpec.makeMeasureSpec(activity.screenWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Pulls the panel up by its own height to hide it under the header. For example, a
		// 240-pixel panel's top margin drops by 240, and expanding later adds it back.
		adjustExpandHeight(this, -expandableView.getMeasuredHeight());
		findViewById(R.id.item_buy).setOnClickListener(new DetailToggleListener(this));
		findViewById(R.id.item_contact).setOnClickListener(new ShopContactAltClickListener(this));

		((TextView) findViewById(R.id.item_shop_name)).setText(detail.shop.name);
		shopLogo = (ImageView) findViewById(R.id.item_shop_logo);
		shopInfoText = (TextView) findViewById(R.id.item_shop_info);
		findViewById(R.id.item_shop).setOnClickListener(new ShopIdClickListener(this));
		findViewById(R.id.item_shop_owner).setOnClickListener(new ShopHpUidClickListener(this));
		findViewById(R.id.item_shop_linked).setOnClickListener(new ShopHpClickListener(this));
		findViewById(R.id.item_shop_contact).setOnClickListener(new ShopContactClickListener(this));
		findViewById(R.id.item_shop_pictures).setOnClickListener(new ShopPicturesClickListener(this));
		// The three fixed slots are filled in order from detail.shopItems. Each shows the title
		// and, on a second line, the price text, or an empty line when the price is null.
		TextView[] shopItems = { (TextView) findViewById(R.id.item_shop_item1), (TextView) findViewById(R.id.item_shop_item2),
				(TextView) findViewById(R.id.item_shop_item3) };
		View.OnClickListener[] shopItemListeners = { new ShopItemOneClickListener(this), new ShopItemTwoClickListener(this), new ShopItemThreeClickListener(this) };
		for (int i = 0; i < shopItems.length; i++) {
			if (i < detail.shopItems.size()) {
				shopItems[i].setText(detail.shopItems.get(i).title + "\n" + (detail.shopItems.get(i).price == null ? "" : detail.shopItems.get(i).price.getText()));
				shopItems[i].setOnClickListener(shopItemListeners[i]);
			} else {
				shopItems[i].setVisibility(INVISIBLE);
			}
		}
		new Thread(new ShopImageLoader(this)).start();

		// The tabs and their headers share indexes 0 to 2, and setTab walks both arrays with the
		// same index, so the two arrays must stay the same length and order.
		tabs = new View[] { findViewById(R.id.item_comments), findViewById(R.id.item_detail_container), findViewById(R.id.item_likers) };
		tabHeaders = new View[] { findViewById(R.id.item_tab0), findViewById(R.id.item_tab1), findViewById(R.id.item_tab2) };
		tabHeaders[0].setOnClickListener(new DefaultTabClickListener(this));
		tabHeaders[1].setOnClickListener(new TabOneClickListener(this));
		tabHeaders[2].setOnClickListener(new TabTwoClickListener(this));
		commentListView = (ListView) findViewById(R.id.item_comment_list);
		commentPanel = findViewById(R.id.item_comment_panel);
		emptyPanel = findViewById(R.id.item_empty_panel);
		emptyTextView = (TextView) findViewById(R.id.item_empty_text);
		commentInput = (EditText) findViewById(R.id.item_comment_input);
		findViewById(R.id.item_comment_send).setOnClickListener(new CommentSendClickListener(this));
		// With no comments, the list panel is hidden and the empty text is shown. commentAdapter
		// then stays null until setCommentAdapter is called.
		if (detail.comments.list.isEmpty()) {
			commentPanel.setVisibility(GONE);
			emptyTextView.setText(R.string.comment_empty);
		} else {
			emptyPanel.setVisibility(GONE);
			commentAdapter = new DetailCommentAdapter(this, detail.comments.list);
			commentListView.setAdapter(commentAdapter);
		}
		ViewGroup commentActions = (ViewGroup) findViewById(R.id.item_comment_actions);
		// Each of the comments' actions becomes a link that hands that action to ActionDispatcher.
		for (final ActionItem action : detail.comments.actions) {
			TextView link = new TextView(activity);
			link.setText(action.name);
			link.setTextColor(getResources().getColor(R.color.link_text));
			link.setPadding(0, 12, 0, 12);
			link.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					ActionDispatcher.dispatch(WeShopDetailPageView.this.activity, action, null);
				}
			});
			commentActions.addView(link);
		}
		// The detail body goes into tab 1's view, which getDetailContainer exposes.
		detailContainer = (ViewGroup) tabs[1];
		((GridView) tabs[2]).setAdapter(new ImageGridAdapter(this, detail.likers));
		// Called only after tabs and tabHeaders are filled, because setTab reads both arrays.
		setTab(0);
		// Assigned last, after every view field is set.
		activity.dataCallback = new DetailLoader(this, detail);
	}

	/** Shows tab 0 (comments), 1 (the detail body) or 2 (who likes the item). */
	public void setTab(int tab) {
		// Only the chosen tab is shown and its header colored; the others are GONE with gray
		// headers. A number outside 0 to 2 hides all three.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setVisibility(i == tab ? VISIBLE : GONE);
			((TextView) tabHeaders[i]).setTextColor(i == tab ? getResources().getColor(R.color.button_background) : Color.GRAY);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (touchListener != null) {
			// The listener sees every touch first, but it cannot consume one: the event always
			// goes on to the normal dispatch, whose result is returned.
			touchListener.onTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}

	/** The item's pictures, one at a time; it steps to the next or previous one by itself. */
	public static class PictureGallery extends Gallery {
		public PictureGallery(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/** Steps to the next picture, if there is one; may be called from any thread. */
		public void scrollNext() {
			step(1);
		}

		/** Steps to the previous picture, if there is one; may be called from any thread. */
		public void scrollPrevious() {
			step(-1);
		}

		/**
		 * Posting to the gallery runs the step on its UI thread. The bounds check stops it at
		 * either end: with 5 pictures and the 5th selected, 4 + 1 = 5 is not below 5, so nothing
		 * moves.
		 */
		private void step(final int by) {
			post(new Runnable() {
				public void run() {
					int target = getSelectedItemPosition() + by;
					if (target >= 0 && target < getCount()) {
						setSelection(target, true);
					}
				}
			});
		}
	}

	/** A list that is as tall as all its rows, for a page that scrolls as a whole. */
	public static class FullListView extends ListView {
		public FullListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onMeasure(int widthSpec, int heightSpec) {
			// A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
			// largest size it can carry. Measuring AT_MOST that size makes the list lay out every
			// row instead of scrolling inside a bounded height.
			super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		}
	}

	/** A grid that is as tall as all its rows, for a page that scrolls as a whole. */
	public static class FullGridView extends GridView {
		public FullGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onMeasure(int widthSpec, int heightSpec) {
			// Same measuring as FullListView, so the grid shows all of its rows at their full
			// height.
			super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		}
	}

	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static DetailPageData getDetail(WeShopDetailPageView view) {
		return view.detail;
	}

	public static Handler getUiHandler(WeShopDetailPageView view) {
		return view.uiHandler;
	}

	public static PictureGallery getGallery(WeShopDetailPageView view) {
		return view.gallery;
	}

	public static boolean hasPictureGallery(WeShopDetailPageView view) {
		// True only after setData has found the gallery and when the item has at least one
		// picture.
		return view.gallery != null && !view.detail.album.picUrls.isEmpty();
	}

	public static void setScrollFlag(WeShopDetailPageView view, boolean scrollFlag) {
		view.scrollFlag = scrollFlag;
	}

	public static boolean isScrollingBack(WeShopDetailPageView view) {
		return view.scrollingBack;
	}

	public static void setScrollingBack(WeShopDetailPageView view, boolean scrollingBack) {
		view.scrollingBack = scrollingBack;
	}

	public static boolean isCollapsed(WeShopDetailPageView view) {
		return view.collapsed;
	}

	public static void setCollapsed(WeShopDetailPageView view, boolean collapsed) {
		view.collapsed = collapsed;
	}

	public static boolean isAnimating(WeShopDetailPageView view) {
		return view.animating;
	}

	public static void setAnimating(WeShopDetailPageView view, boolean animating) {
		view.animating = animating;
	}

	/** The SKU panel: it slides out from under the header as its top margin goes from minus its height to 0. */
	public static View getExpandableView(WeShopDetailPageView view) {
		return view.expandableView;
	}

	public static View getArrowView(WeShopDetailPageView view) {
		return view.arrowView;
	}

	/** Moves the SKU panel down by that many pixels (up when negative). */
	public static void adjustExpandHeight(WeShopDetailPageView view, int step) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.expandableView.getLayoutParams();
		// Adds step to the panel's top margin. Setting the params back asks for a new layout, so
		// the panel moves on the next pass.
		params.topMargin += step;
		view.expandableView.setLayoutParams(params);
	}

	public static ActionItem getBuyAction(WeShopDetailPageView view) {
		return view.detail.buyAction;
	}

	public static int getSkuId(WeShopDetailPageView view) {
		// Returns the checked button's id, which is the SKU id cast in setData, or -1 when no
		// button is checked.
		return view.skuGroup.getCheckedRadioButtonId();
	}

	public static NumberPicker getCountPicker(WeShopDetailPageView view) {
		return view.countPicker;
	}

	public static ImageView getShopLogo(WeShopDetailPageView view) {
		return view.shopLogo;
	}

	public static TextView getShopInfoText(WeShopDetailPageView view) {
		return view.shopInfoText;
	}

	public static ListView getCommentListView(WeShopDetailPageView view) {
		return view.commentListView;
	}

	public static DetailCommentAdapter getCommentAdapter(WeShopDetailPageView view) {
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeShopDetailPageView view, DetailCommentAdapter adapter) {
		view.commentAdapter = adapter;
	}

	public static View getCommentPanel(WeShopDetailPageView view) {
		return view.commentPanel;
	}

	public static View getEmptyPanel(WeShopDetailPageView view) {
		return view.emptyPanel;
	}

	public static TextView getEmptyTextView(WeShopDetailPageView view) {
		return view.emptyTextView;
	}

	public static EditText getCommentInput(WeShopDetailPageView view) {
		return view.commentInput;
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView view) {
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String getReplyPrefix(WeShopDetailPageView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopDetailPageView view, String replyPrefix) {
		view.replyPrefix = replyPrefix;
	}

	public static long getReplyTargetId(WeShopDetailPageView view) {
		return view.replyTargetId;
	}

	public static void setReplyTargetId(WeShopDetailPageView view, long replyTargetId) {
		view.replyTargetId = replyTargetId;
	}

	public static long getReplyCommentId(WeShopDetailPageView view) {
		return view.replyCommentId;
	}

	public static void setReplyCommentId(WeShopDetailPageView view, long replyCommentId) {
		view.replyCommentId = replyCommentId;
	}

	public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
		// With no click listener, the OK button only dismisses the dialog.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, null).show();
	}

	public static ViewGroup getDetailContainer(WeShopDetailPageView view) {
		return view.detailContainer;
	}

	public static LoadPageTask getLoadPageTask(WeShopDetailPageView view) {
		return view.loadPageTask;
	}

	public static void setLoadPageTask(WeShopDetailPageView view, LoadPageTask task) {
		view.loadPageTask = task;
	}

	public static LoadExtraTask getLoadExtraTask(WeShopDetailPageView view) {
		return view.loadExtraTask;
	}

	public static void setLoadExtraTask(WeShopDetailPageView view, LoadExtraTask task) {
		view.loadExtraTask = task;
	}
}
