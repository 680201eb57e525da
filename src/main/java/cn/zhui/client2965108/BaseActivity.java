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

import java.util.ArrayList;

import cn.zhui.client2965108.component.LayoutRelative;
import cn.zhui.client2965108.view.BaseMenuBar;
import cn.zhui.client2965108.view.WeShopLoginView;
import cn.zhui.client2965108.view.CommodityDetailPageView;
import cn.zhui.client2965108.view.ContentShowView;
import cn.zhui.client2965108.view.PersonDetailPageView;
import cn.zhui.client2965108.view.WeiboDetailPageView;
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
import unnamed.ActionItem;
import unnamed.ActivityItemClickListener;
import unnamed.ActivityResultListener;
import unnamed.BaseActivityTouchListener;
import unnamed.ContentShowMenuHelper;
import unnamed.DataCallback;
import unnamed.DestroyCallback;
import unnamed.HtmlPage;
import unnamed.ImageLoader;
import unnamed.InflatedTitleLayout;
import unnamed.LoadCallback;
import unnamed.LoginInfo;
import unnamed.NoOpDialogListener;
import unnamed.PageParams;
import unnamed.ProgressAsyncTask;
import unnamed.SaveStateCallback;

/**
 * The screen that every page opens in: a title bar over the page, the app's modules in a side
 * menu that the page slides away from (a tap on the title), and the menu bar (the menu key).
 */
public class BaseActivity extends Activity implements BaseMenuBar.ExitListener, View.OnClickListener {
	/** The app's modules as main loaded them. */
	static final ArrayList<ActionItem> modules = new ArrayList<ActionItem>();

	public ImageLoader imageLoader = new ImageLoader();
	/** What an image shows until it has loaded. */
	public Object defaultImage = R.drawable.image_default;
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
	/** The page's view: builds the options menu. */
	public ContentShowMenuHelper menuHelper;
	public LayoutRelative slidingLayout;
	/** Where the page's view goes. */
	public LayoutRelative body;
	/** The signed-in user. */
	public LoginInfo loginInfo;
	/** What the page was opened for. */
	public final PageParams params = new PageParams();
	protected BaseMenuBar menuBar;
	private InflatedTitleLayout titleLayout;
	private LinearLayout sideMenu;
	private boolean animating;
	private boolean slideOpen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.activityManager.add(this);
		loginInfo = new LoginInfo(this);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		FrameLayout root = new FrameLayout(this);
		sideMenu = new LinearLayout(this);
		sideMenu.setOrientation(LinearLayout.VERTICAL);
		root.addView(sideMenu, new FrameLayout.LayoutParams(sideWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setBackgroundColor(getResources().getColor(R.color.page_background));
		titleLayout = new InflatedTitleLayout(this, this);
		titleLayout.container.setOnClickListener(this);
		page.addView(titleLayout);
		body = new LayoutRelative(this);
		body.setOnTouchListener(new BaseActivityTouchListener(this));
		page.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		slidingLayout = new LayoutRelative(this);
		slidingLayout.swipeListener = new View.OnClickListener() {
			public void onClick(View view) {
				if (!slideOpen) {
					BaseActivity.this.onClick(view);
				}
			}
		};
		slidingLayout.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		root.addView(slidingLayout);
		menuBar = new BaseMenuBar(this);
		menuBar.setItems(modules);
		root.addView(menuBar);
		setContentView(root);
		showModules();
		setHeaderTitle(getTitle().toString(), null);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		if (item != null && item.type == ActionDispatcher.PHONE_LOGIN) {
			body.addView(new WeShopLoginView(this), -1, -1);
		}
		showOrderPage(item);
		HtmlPage htmlPage = (HtmlPage) getIntent().getSerializableExtra("HtmlPageInfo");
		if (htmlPage != null) {
			showPage((ActionItem) getIntent().getSerializableExtra("ActionItem"), htmlPage);
		}
	}

	/** Shows the order, evaluation, receiver-address, cart and buying pages by their action's code. */
	private void showOrderPage(ActionItem item) {
		View page;
		switch (item == null ? 0 : item.type) {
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
		body.addView(page, -1, -1);
	}

	/** Shows the page in the view for its action's viewType. */
	private void showPage(ActionItem item, HtmlPage page) {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
		MyApplication.currentActivity = this;
		if (dataCallback != null) {
			dataCallback.onComplete();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 60234 && resultCode == RESULT_OK && loadCallback != null) {
			loadCallback.onReload();
		}
		if (resultListener != null) {
			resultListener.onActivityResult(requestCode, resultCode, data);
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
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	/** Takes the page that the embedded view shows: its title goes to the title bar. */
	public void updatePage(HtmlPage page) {
		if (page != null && page.title.length() > 0) {
			setHeaderTitle(page.title, null);
		}
	}

	@Override
	protected void onDestroy() {
		MyApplication.activityManager.remove(this);
		if (destroyCallback != null) {
			destroyCallback.onDestroy();
		}
		super.onDestroy();
	}

	public void setHeaderTitle(String title, Object subtitle) {
		titleLayout.titleText.setText(title);
	}

	/** Lists the modules in the side menu and the menu bar. */
	protected void showModules() {
		sideMenu.removeAllViews();
		for (int i = 0; i < modules.size(); i++) {
			TextView row = new TextView(this);
			row.setText(modules.get(i).name);
			row.setPadding(24, 24, 24, 24);
			row.setOnClickListener(new ActivityItemClickListener(this, i));
			sideMenu.addView(row);
		}
		menuBar.setItems(modules);
	}

	/** Runs the module at that position of the side menu, closing the menu first. */
	public void selectItem(int position, boolean fromMenu) {
		if (fromMenu) {
			closeMenu();
		}
		ActionDispatcher.dispatch(this, modules.get(position), null);
	}

	/** A tap on the title opens or closes the side menu. */
	@Override
	public void onClick(View view) {
		if (slideOpen) {
			closeMenu();
		} else if (!animating) {
			slideOpen = true;
			new ProgressAsyncTask(this).execute(sideWidth(), 40);
		}
	}

	public void closeMenu() {
		if (slideOpen && !animating) {
			slideOpen = false;
			new ProgressAsyncTask(this).execute(sideWidth(), -40);
		}
	}

	public void onScreenTouched() {
		closeMenu();
	}

	public static void setAnimating(BaseActivity activity, boolean animating) {
		activity.animating = animating;
	}

	/** Moves the page by that many pixels, to the right when positive. */
	public static void moveBy(BaseActivity activity, int pixels) {
		activity.slidingLayout.scrollBy(-pixels, 0);
	}

	private int sideWidth() {
		return getResources().getDisplayMetrics().widthPixels * 2 / 3;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (BaseMenuBar.isMenuShown(menuBar)) {
				menuBar.hideMenu();
			} else {
				menuBar.showMenu();
			}
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && BaseMenuBar.isMenuShown(menuBar)) {
			menuBar.hideMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Exit from the menu: asks, then closes every screen. */
	@Override
	public void onExit() {
		new AlertDialog.Builder(this).setMessage(R.string.exit_confirm)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						MyApplication.activityManager.finishAll();
					}
				}).setNegativeButton(R.string.cancel, new NoOpDialogListener(this)).show();
	}
}
