/*
 * Shows one nearby shop's details from AroundShopInfo above an embedded WebView. setShopDetail
 * inflates the layout, looks up the field views, configures the WebView, and makes the phone text
 * dial through AroundDetailDialListener. It then runs AroundDetailUpdater at once to fill the
 * views. The static getters give those helper classes the views and the shop data.
 */
package cn.zhui.client2965108.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.AroundDetailDialListener;
import unnamed.AroundDetailDownloadListener;
import unnamed.AroundDetailUpdater;
import unnamed.AroundDetailWebClient;
import unnamed.AroundShopInfo;
import unnamed.JsAlertChromeClient;

/**
 * A shop near by: its name, logo, hours, address, phone (a tap dials it), intro, remark and
 * discount, over the shop's own page (AroundDetailWebClient handles its links).
 */
public class WeShopAroundDetailView extends ScrollView {
	/**
	 * Bound to the main looper, so work posted from other threads through getUiHandler can touch
	 * views.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private BaseActivity activity;
	private AroundShopInfo shopInfo;
	private ImageView logoView;
	private TextView nameText;
	private TextView hoursText;
	private TextView introText;
	private TextView addressText;
	private TextView phoneText;
	private TextView remarkText;
	private TextView discountLabel;
	private WebView webView;

	public WeShopAroundDetailView(Context context) {
		super(context);
	}

	public void setShopDetail(BaseActivity activity, AroundShopInfo info) {
		this.activity = activity;
		shopInfo = info;
		// The layout is attached as this ScrollView's child, and a ScrollView accepts only one
		// direct child, so setShopDetail may run only once per view.
		inflate(activity, R.layout.weshop_around_detail, this);
		logoView = (ImageView) findViewById(R.id.around_detail_logo);
		nameText = (TextView) findViewById(R.id.around_detail_name);
		hoursText = (TextView) findViewById(R.id.around_detail_hours);
		introText = (TextView) findViewById(R.id.around_detail_intro);
		addressText = (TextView) findViewById(R.id.around_detail_address);
		phoneText = (TextView) findViewById(R.id.around_detail_phone);
		remarkText = (TextView) findViewById(R.id.around_detail_remark);
		discountLabel = (TextView) findViewById(R.id.around_detail_discount);
		webView = (WebView) findViewById(R.id.around_detail_web);
		CookieSyncManager.createInstance(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		// Remote images on the shop's page are not fetched while this flag is set.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new AroundDetailWebClient(this));
		webView.setWebChromeClient(new JsAlertChromeClient(this, null));
		webView.setDownloadListener(new AroundDetailDownloadListener(this));
		// The listener gets the shop info itself rather than the text shown in phoneText.
		phoneText.setOnClickListener(new AroundDetailDialListener(this, info));
		// Runs on the calling thread after every view has been found, so setShopDetail must be
		// called on the main thread.
		new AroundDetailUpdater(this).run();
	}

	public static BaseActivity getActivity(WeShopAroundDetailView view) {
		return view.activity;
	}

	public static AroundShopInfo getShopInfo(WeShopAroundDetailView view) {
		return view.shopInfo;
	}

	public static Handler getUiHandler(WeShopAroundDetailView view) {
		return view.uiHandler;
	}

	public static ImageView getLogoView(WeShopAroundDetailView view) {
		return view.logoView;
	}

	public static TextView getNameText(WeShopAroundDetailView view) {
		return view.nameText;
	}

	public static TextView getHoursText(WeShopAroundDetailView view) {
		return view.hoursText;
	}

	public static TextView getIntroText(WeShopAroundDetailView view) {
		return view.introText;
	}

	public static TextView getAddressText(WeShopAroundDetailView view) {
		return view.addressText;
	}

	public static TextView getPhoneText(WeShopAroundDetailView view) {
		return view.phoneText;
	}

	public static TextView getRemarkText(WeShopAroundDetailView view) {
		return view.remarkText;
	}

	public static TextView getDiscountLabel(WeShopAroundDetailView view) {
		return view.discountLabel;
	}

	public static WebView getWebView(WeShopAroundDetailView view) {
		return view.webView;
	}
}
