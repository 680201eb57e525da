/*
 * Each content page of the app is built on this screen. A FrameLayout stacks the side menu, then
 * the sliding layer that holds the title bar and body, and then the menu bar on top. onCreate adds
 * a view to the body for each recognised extra in the intent. It then adds one chosen by the
 * ActionItem's type, and one chosen by its viewType when an HtmlPageInfo extra is present. So
 * several views can end up in the body together. The public callback fields, once something sets
 * them, receive the matching lifecycle events. The static modules list is shared by every instance
 * and fills both the side menu and the menu bar.
 */
package cn.zhui.client2965108;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.zhui.client2965108.component.LayoutRelative;
import cn.zhui.client2965108.view.ActionView;
import cn.zhui.client2965108.view.BaseMenuBar;
import cn.zhui.client2965108.view.CListFullView;
import cn.zhui.client2965108.view.CListGalleryView;
import cn.zhui.client2965108.view.CListGridImgTxtView;
import cn.zhui.client2965108.view.CListGridView;
import cn.zhui.client2965108.view.CListMapView;
import cn.zhui.client2965108.view.CListView;
import cn.zhui.client2965108.view.CShakeView;
import cn.zhui.client2965108.view.MListView;
import cn.zhui.client2965108.view.WeShopLoginView;
import cn.zhui.client2965108.view.WeShopPersonalCenterView;
import cn.zhui.client2965108.view.WeShopUserInfoView;
import cn.zhui.client2965108.view.CommodityDetailPageView;
import cn.zhui.client2965108.view.InnerWebView;
import cn.zhui.client2965108.view.ModulePageView;
import cn.zhui.client2965108.view.ContentShowView;
import cn.zhui.client2965108.view.PersonDetailPageView;
import cn.zhui.client2965108.view.WeiboDetailPageView;
import cn.zhui.client2965108.view.WeShopAroundDetailView;
import cn.zhui.client2965108.view.WeShopAroundView;
import cn.zhui.client2965108.view.WeShopFriendDynamicView;
import cn.zhui.client2965108.view.WeShopLogisticView;
import cn.zhui.client2965108.view.WeShopMessageHistroyListView;
import cn.zhui.client2965108.view.WeShopSelectCityView;
import cn.zhui.client2965108.view.WeShopShopHomeView;
import cn.zhui.client2965108.view.WeShopAlbumView;
import cn.zhui.client2965108.view.WeShopCommentListView;
import cn.zhui.client2965108.view.WeShopDetailPageView;
import cn.zhui.client2965108.view.WeShopPicturesView;
import cn.zhui.client2965108.view.WeShopEvaluationView;
import cn.zhui.client2965108.view.WeShopMyOrderView;
import cn.zhui.client2965108.view.WeShopOrderCartView;
import cn.zhui.client2965108.view.WeShopOrderDoneView;
import cn.zhui.client2965108.view.WeShopOrderSubmitView;
import cn.zhui.client2965108.view.WeShopOrderDetailPage;
import cn.zhui.client2965108.view.WeShopReceiverAddressAddView;
import cn.zhui.client2965108.view.WeShopReceiverAddressDetailView;
import cn.zhui.client2965108.view.WeShopReceiverAddressMgtView;
import unnamed.ActionDispatcher;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActivityItemClickListener;
import unnamed.ActivityResultListener;
import unnamed.AroundShopInfo;
import unnamed.AlbumPhoto;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapRestoreHelper;
import unnamed.BaseActivityTouchListener;
import unnamed.ContentShowMenuHelper;
import unnamed.DataCallback;
import unnamed.DetailPageData;
import unnamed.DestroyCallback;
import unnamed.HomePageResult;
import unnamed.FriendDynamicList;
import unnamed.GalleryData;
import unnamed.HtmlPage;
import unnamed.ImageLoader;
import unnamed.InflatedTitleLayout;
import unnamed.LoadCallback;
import unnamed.ModulePage;
import unnamed.LoginInfo;
import unnamed.NoOpDialogListener;
import unnamed.PageParams;
import unnamed.ProgressAsyncTask;
import unnamed.SaveStateCallback;
import unnamed.UserInfoResponse;
import unnamed.ShopHomeResult;

/**
 * The screen that every page opens in: a title bar over the page, the app's modules in a side
 * menu that the page slides away from (a tap on the title), and the menu bar (the menu key).
 */
public class BaseActivity extends Activity implements BaseMenuBar.ExitListener, View.OnClickListener {
	/** The app's modules as main loaded them. */
	static final ArrayList<ActionItem> modules = new ArrayList<ActionItem>();

	/**
	 * One loader for each screen; it is public so that other classes can load images through the
	 * same instance.
	 */
	public ImageLoader imageLoader = new ImageLoader();
	/** What an image shows until it has loaded. */
	public Object defaultImage = R.drawable.image_default;
	/**
	 * Set once in onCreate from the display metrics, in pixels.
	 */
	public int screenWidth;
	/** The page's view: pushes its page to the screen on each resume. */
	public DataCallback dataCallback;
	/** The page's view: loads its page again when a screen opened for a result comes back done. */
	public LoadCallback loadCallback;
	/** The page's view: takes the results of the screens it opens. */
	public ActivityResultListener resultListener;
	/** The page's view: keeps its state with the screen's. */
	public SaveStateCallback saveStateCallback;
	/** The page's view: lets go of what it holds when the screen closes. */
	public DestroyCallback destroyCallback;
	/** The page's map: pauses with the screen. */
	public CListMapPauseHelper pauseHelper;
	/** The page's map: takes back its state when the screen is restored. */
	public CListMapRestoreHelper restoreHelper;
	/** The page's view: builds the options menu. */
	public ContentShowMenuHelper menuHelper;
	/**
	 * The layer that moves: it holds the title bar and the body. moveBy scrolls it sideways to
	 * uncover the side menu that lies under it in the root.
	 */
	public LayoutRelative slidingLayout;
	/** Where the page's view goes. */
	public LayoutRelative body;
	/** The signed-in user. */
	public LoginInfo loginInfo;
	/** What the page was opened for. */
	public final PageParams params = new PageParams();
	/**
	 * Added to the root last, so it sits above both the sliding layer and the side menu.
	 */
	protected BaseMenuBar menuBar;
	/**
	 * Its container is the tap target that opens and closes the side menu, and its titleText shows
	 * the page title.
	 */
	private InflatedTitleLayout titleLayout;
	/**
	 * Rebuilt from modules by showModules, one row per module.
	 */
	private LinearLayout sideMenu;
	/**
	 * Set only through setAnimating while a slide runs. onClick and closeMenu start no new slide
	 * while it is true.
	 */
	private boolean animating;
	/**
	 * Flipped as soon as a slide starts, before the slide ends. So it tells where the menu is
	 * heading, not where it is.
	 */
	private boolean slideOpen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the screen with the app-wide manager; onDestroy takes it out again.
		MyApplication.activityManager.add(this);
		loginInfo = new LoginInfo(this);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		FrameLayout root = new FrameLayout(this);
		sideMenu = new LinearLayout(this);
		sideMenu.setOrientation(LinearLayout.VERTICAL);
		// The side menu is added to the root first, so it lies under the sliding layer added after
		// it. Its width comes from sideWidth: 720 px on a 1080 px screen.
		root.addView(sideMenu, new FrameLayout.LayoutParams(sideWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setBackgroundColor(getResources().getColor(R.color.page_background));
		titleLayout = new InflatedTitleLayout(this, this);
		// Title taps go to this class's onClick, which opens or closes the side menu.
		titleLayout.container.setOnClickListener(this);
		page.addView(titleLayout);
		body = new LayoutRelative(this);
		// Body touches go to a BaseActivityTouchListener built with this screen.
		body.setOnTouchListener(new BaseActivityTouchListener(this));
		// Zero height with weight 1 lets the body take all the height left below the title bar.
		page.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		slidingLayout = new LayoutRelative(this);
		// A swipe counts as a title tap only while the menu is closed. So a swipe can open the
		// menu but never close it.
		slidingLayout.swipeListener = new View.OnClickListener() {
			public void onClick(View view) {
				if (!slideOpen) {
					BaseActivity.this.onClick(view);
				}
			}
		};
		slidingLayout.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		root.addView(slidingLayout);
		// The menu bar must exist before showModules runs, since showModules calls setItems on it.
		menuBar = new BaseMenuBar(this);
		menuBar.setItems(modules);
		root.addView(menuBar);
		setContentView(root);
		// showModules clears the side menu first, so running it here as well as later adds no
		// duplicate rows.
		showModules();
		// The screen's label is the title until updatePage or applyPageData sets another one.
		setHeaderTitle(getTitle().toString(), null);
		// The same item is passed to several views below and may be null. Views that need no item
		// still show.
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		UserInfoResponse userInfo = (UserInfoResponse) getIntent().getSerializableExtra("UserInfo");
		if (userInfo != null) {
			WeShopUserInfoView userInfoView = new WeShopUserInfoView(this);
			// PlusParams is passed through as given and may be null when the extra is absent.
			userInfoView.bind(this, userInfo, getIntent().getStringExtra("PlusParams"));
			body.addView(userInfoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		HomePageResult homePage = (HomePageResult) getIntent().getSerializableExtra("HomePage");
		if (homePage != null) {
			WeShopPersonalCenterView personalCenter = new WeShopPersonalCenterView(this);
			personalCenter.bind(this, item, homePage);
			body.addView(personalCenter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// These three branches test that the extra is present, not that its value is non-null as
		// the ones above do.
		if (getIntent().hasExtra("ShopHomeIndex")) {
			WeShopShopHomeView shopHome = new WeShopShopHomeView(this);
			shopHome.bind(this, item, (ShopHomeResult) getIntent().getSerializableExtra("ShopHomeIndex"));
			body.addView(shopHome, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		if (getIntent().hasExtra("AroundShopDetail")) {
			WeShopAroundDetailView shop = new WeShopAroundDetailView(this);
			shop.setShopDetail(this, (AroundShopInfo) getIntent().getSerializableExtra("AroundShopDetail"));
			body.addView(shop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		if (getIntent().hasExtra("FriendDynamicList")) {
			WeShopFriendDynamicView dynamics = new WeShopFriendDynamicView(this);
			dynamics.showDynamics(this, (FriendDynamicList) getIntent().getSerializableExtra("FriendDynamicList"));
			body.addView(dynamics, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		DetailPageData itemInfo = (DetailPageData) getIntent().getSerializableExtra("WeShopItemInfo");
		if (itemInfo != null) {
			WeShopDetailPageView itemView = new WeShopDetailPageView(this);
			itemView.setData(this, item, itemInfo);
			body.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// Every branch adds its own view, so an intent carrying two of these extras puts two views
		// in the body.
		ModulePage modulePage = (ModulePage) getIntent().getSerializableExtra("ModulePage");
		if (modulePage != null) {
			ModulePageView view = new ModulePageView(this);
			view.init(this, item, modulePage);
			body.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		ActionGroup group = (ActionGroup) getIntent().getSerializableExtra("ApiFormShowList");
		if (group != null) {
			ActionView view = new ActionView(this);
			// Only this view gets the saved state, to restore itself from it.
			view.savedState = savedInstanceState;
			// ShareType falls back to 0 when the extra is absent.
			view.setup(this, item, group, getIntent().getIntExtra("ShareType", 0));
			body.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// Runs after the extra-driven views, so any page it adds comes after theirs in the body.
		if (item != null) {
			showForType(item);
		}
		HtmlPage htmlPage = (HtmlPage) getIntent().getSerializableExtra("HtmlPageInfo");
		if (htmlPage != null) {
			// showPage reads item.viewType, so an HtmlPageInfo extra needs an ActionItem extra
			// beside it.
			showPage((ActionItem) getIntent().getSerializableExtra("ActionItem"), htmlPage);
		}
	}

	/** Shows the page that the action's code names, for the codes whose page loads its own data; other codes show none here. */
	private void showForType(ActionItem item) {
		// Every case either sets page or returns, so the addView below always has a view to add.
		View page;
		switch (item.type) {
		case ActionDispatcher.PHONE_LOGIN:
			page = new WeShopLoginView(this);
			break;
		case ActionDispatcher.NEARBY_SHOPS:
			page = new WeShopAroundView(this, item);
			break;
		case ActionDispatcher.SELECT_CITY:
			page = new WeShopSelectCityView(this);
			break;
		case ActionDispatcher.LOGISTICS:
			page = new WeShopLogisticView(this, item);
			break;
		case ActionDispatcher.MESSAGES:
			page = new WeShopMessageHistroyListView(this, item);
			break;
		// Comment lists and review lists share one view, which takes the item through init rather
		// than its constructor.
		case ActionDispatcher.COMMENT_LIST:
		case ActionDispatcher.REVIEW_LIST:
			WeShopCommentListView comments = new WeShopCommentListView(this);
			comments.init(this, item);
			page = comments;
			break;
		case ActionDispatcher.PICK_PICTURES:
			WeShopAlbumView album = new WeShopAlbumView(this);
			// The pictures already picked arrive as a Parcelable list of AlbumPhoto. The list is
			// null when the extra is absent.
			album.init(this, getIntent().<AlbumPhoto>getParcelableArrayListExtra("SelectedPics"));
			page = album;
			break;
		case ActionDispatcher.PICTURES:
			// The cast to a list of strings is unchecked; another element type would only fail
			// later, where an element is used.
			page = new WeShopPicturesView(this, (ArrayList<String>) getIntent().getSerializableExtra("Pictures"));
			break;
		case ActionDispatcher.INNER_WEB:
			page = new InnerWebView(this, item.sourceId);
			break;
		case ActionDispatcher.LIST:
			page = new CListView(this, item);
			break;
		case ActionDispatcher.LIST_GALLERY:
			page = new CListGalleryView(this, item);
			break;
		case ActionDispatcher.LIST_GRID:
			page = new CListGridView(this, item);
			break;
		case ActionDispatcher.LIST_GRID_TEXT:
			page = new CListGridImgTxtView(this, item);
			break;
		case ActionDispatcher.LIST_FULL:
			page = new CListFullView(this, item);
			break;
		case ActionDispatcher.SHOP_ITEMS:
			page = new MListView(this, item);
			break;
		case ActionDispatcher.SHAKE:
			page = new CShakeView(this, item);
			break;
		case ActionDispatcher.MAP_LIST:
			page = new CListMapView(this, item);
			break;
		case ActionDispatcher.MY_ORDERS:
			page = new WeShopMyOrderView(this, item);
			break;
		case ActionDispatcher.ORDER_DETAIL:
			page = new WeShopOrderDetailPage(this, item);
			break;
		case ActionDispatcher.EVALUATE:
			page = new WeShopEvaluationView(this, item);
			break;
		case ActionDispatcher.RECEIVERS:
			page = new WeShopReceiverAddressMgtView(this);
			break;
		case ActionDispatcher.RECEIVER_DETAIL:
			page = new WeShopReceiverAddressDetailView(this);
			break;
		// Adding and editing a receiver open the same form view.
		case ActionDispatcher.ADD_RECEIVER:
		case ActionDispatcher.EDIT_RECEIVER:
			page = new WeShopReceiverAddressAddView(this);
			break;
		case ActionDispatcher.CART:
			page = new WeShopOrderCartView(this);
			break;
		case ActionDispatcher.BUY:
			page = new WeShopOrderSubmitView(this, item);
			break;
		case ActionDispatcher.BUY_OK:
			page = new WeShopOrderDoneView(this);
			break;
		default:
			return;
		}
		body.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/** Shows the page in the view for its action's viewType. */
	private void showPage(ActionItem item, HtmlPage page) {
		// One set of full-size params serves every case.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// viewType 2, 3 and 301 each get their own detail view. Any other value, 0 included, gets
		// ContentShowView.
		switch (item.viewType) {
		case 2:
			CommodityDetailPageView commodity = new CommodityDetailPageView(this);
			commodity.init(this, item, page);
			body.addView(commodity, params);
			break;
		case 3:
			WeiboDetailPageView weibo = new WeiboDetailPageView(this);
			weibo.init(this, item, page);
			body.addView(weibo, params);
			break;
		case 301:
			PersonDetailPageView person = new PersonDetailPageView(this);
			person.init(this, item, page);
			body.addView(person, params);
			break;
		default:
			ContentShowView content = new ContentShowView(this);
			content.init(this, item, page);
			body.addView(content, params);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks this screen as the app's current one on every resume.
		MyApplication.currentActivity = this;
		// Runs on every resume, the first one included. So a callback set during onCreate is
		// called right after the screen starts.
		if (dataCallback != null) {
			dataCallback.onComplete();
		}
	}

	@Override
	protected void onPause() {
		// The map pauses before the activity's own pause runs.
		if (pauseHelper != null) {
			pauseHelper.pause();
		}
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (restoreHelper != null) {
			restoreHelper.restore(savedInstanceState);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// a view that takes its results itself decides whether to load again
		if (resultListener != null) {
			resultListener.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == 60234 && resultCode == RESULT_OK && loadCallback != null) {
			loadCallback.onReload();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (saveStateCallback != null) {
			saveStateCallback.onSaveInstanceState(outState);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (menuHelper != null) {
			menuHelper.setMenu(menu);
			// Returning true shows the menu that the helper filled in; with no helper the default
			// handling applies.
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	/** Takes the page that the embedded view shows: its title goes to the title bar. */
	public void updatePage(HtmlPage page) {
		// A page whose title is empty leaves the current title in place.
		if (page != null && page.title.length() > 0) {
			setHeaderTitle(page.title, null);
		}
	}

	/** Takes a list page that the page's view shows: its title goes to the title bar. */
	public void applyPageData(GalleryData data) {
		if (data != null && data.title.length() > 0) {
			setHeaderTitle(data.title, null);
		}
	}

	@Override
	protected void onDestroy() {
		// The screen leaves the app-wide manager before the page's view lets go of what it holds.
		MyApplication.activityManager.remove(this);
		if (destroyCallback != null) {
			destroyCallback.onDestroy();
		}
		super.onDestroy();
	}

	/** Shows the server's notice for the page, when it has one. */
	public void showNotice(String notice) {
		if (notice != null && notice.length() > 0) {
			Toast.makeText(this, notice, Toast.LENGTH_LONG).show();
		}
	}

	public void setHeaderTitle(String title, Object subtitle) {
		titleLayout.titleText.setText(title);
	}

	/** Lists the modules in the side menu and the menu bar. */
	protected void showModules() {
		// The old rows are cleared first, so calling this again after modules changes builds the
		// list afresh.
		sideMenu.removeAllViews();
		for (int i = 0; i < modules.size(); i++) {
			TextView row = new TextView(this);
			row.setText(modules.get(i).name);
			row.setPadding(24, 24, 24, 24);
			// Each row's listener is built with this screen and the row's index i. The index stays
			// right only until modules changes order, so call this again after any change.
			row.setOnClickListener(new ActivityItemClickListener(this, i));
			sideMenu.addView(row);
		}
		menuBar.setItems(modules);
	}

	/** Runs the module at that position of the side menu, closing the menu first. */
	public void selectItem(int position, boolean fromMenu) {
		if (fromMenu) {
			// The menu starts closing before the module is dispatched; closeMenu does nothing if
			// the menu is closed or a slide is running.
			closeMenu();
		}
		// A position outside modules throws here.
		ActionDispatcher.dispatch(this, modules.get(position), null);
	}

	/** A tap on the title opens or closes the side menu. */
	@Override
	public void onClick(View view) {
		// While a slide is running, a tap does nothing: closeMenu refuses, and the open path is
		// guarded by animating.
		if (slideOpen) {
			closeMenu();
		} else if (!animating) {
			// Set before the task starts, so a second tap is taken as a close and waits on
			// animating.
			slideOpen = true;
			// Passes the menu width and 40; closeMenu passes the same width with -40.
			new ProgressAsyncTask(this).execute(sideWidth(), 40);
		}
	}

	public void closeMenu() {
		if (slideOpen && !animating) {
			slideOpen = false;
			new ProgressAsyncTask(this).execute(sideWidth(), -40);
		}
	}

	/**
	 * Any touch reported here closes an open menu. It does nothing while the menu is closed or
	 * mid-slide.
	 */
	public void onScreenTouched() {
		closeMenu();
	}

	public static void setAnimating(BaseActivity activity, boolean animating) {
		activity.animating = animating;
	}

	/** Moves the page by that many pixels, to the right when positive. */
	public static void moveBy(BaseActivity activity, int pixels) {
		// scrollBy moves the content against its offset, hence the minus sign. moveBy(a, 40)
		// scrolls by -40, so the page shifts 40 px to the right.
		activity.slidingLayout.scrollBy(-pixels, 0);
	}

	private int sideWidth() {
		// Multiplies before dividing, in integers: 1080 × 2 / 3 = 720, and 1081 gives 2162 / 3 =
		// 720.
		return getResources().getDisplayMetrics().widthPixels * 2 / 3;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key toggles the menu bar and is consumed either way.
			if (BaseMenuBar.isMenuShown(menuBar)) {
				menuBar.hideMenu();
			} else {
				menuBar.showMenu();
			}
			return true;
		}
		// Back hides an open menu bar instead of leaving the screen. With the bar hidden, back
		// gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && BaseMenuBar.isMenuShown(menuBar)) {
			menuBar.hideMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Exit from the menu: asks, then closes every screen. */
	@Override
	public void onExit() {
		// Nothing closes unless the user confirms; cancel goes to a NoOpDialogListener.
		new AlertDialog.Builder(this).setMessage(R.string.exit_confirm)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						MyApplication.activityManager.finishAll();
					}
				}).setNegativeButton(R.string.cancel, new NoOpDialogListener(this)).show();
	}
}
