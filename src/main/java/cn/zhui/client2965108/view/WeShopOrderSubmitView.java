/*
 * Builds the confirm-order form for one item. The constructor shows a loading dialog and fetches
 * the order confirmation on a worker thread. The answer is posted to the UI thread, where show
 * either reports a failed status or builds the rows top to bottom: item and price, count, options,
 * coupon, receiver, delivery days, comment, total and the submit button. The form's state lives in
 * fields that separate listener classes read and change through the static accessors, calling
 * refreshTotal to redraw the total. show must run before any of these, since it creates item,
 * order and the views they touch.
 */
package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.MyRange;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.ApiResponse;
import unnamed.BuyItem;
import unnamed.CountDialogClickListener;
import unnamed.Coupon;
import unnamed.CouponResult;
import unnamed.CouponSelectListener;
import unnamed.DialogCloseClickListener;
import unnamed.LoadingDialog;
import unnamed.OrderInfo;
import unnamed.OrderRequest;
import unnamed.OrderSubmitClickListener;
import unnamed.RangeDialogClickListener;
import unnamed.ReceiverAddress;
import unnamed.ReceiverResultListener;
import unnamed.ShowCouponListClickListener;
import unnamed.SubmitDialogDismissListener;
import unnamed.SubmitItemAdapter;
import unnamed.SubmitOrderClickListener;
import unnamed.SubmitViewClickListener;
import unnamed.TotalRefreshClickListener;

/**
 * Buys one item (the buy action's ItemId, SkuID and BuyCount): its count, options, coupon, receiver
 * (the freight follows it), days to send, a comment and the total; submitted, it becomes an order
 * to pay.
 */
public class WeShopOrderSubmitView extends ScrollView {
	public final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Dialog loadingDialog;
	private final LinearLayout page;
	/**
	 * Holds the delivery-days choice; its selectedValue feeds the range label, the range dialog
	 * and getDeliverType.
	 */
	private final OrderRequest orderRequest = new OrderRequest();
	private BuyItem item;
	private OrderInfo order;
	private TextView countView;
	private TextView couponTextView;
	private TextView couponPanel;
	private View receiverLayout;
	private TextView receiverNameView;
	private TextView receiverPhoneView;
	private TextView receiverAddressView;
	private TextView addAddressView;
	private TextView rangeLabel;
	private EditText buyCommentView;
	private TextView totalView;
	private Dialog countDialog;
	private CouponResult couponResult;
	/**
	 * The count chosen in the count dialog, kept apart from item.count, which the total and
	 * getRefetchCount read.
	 */
	private int selectedCount;
	private boolean countChanged;
	/**
	 * Set together with addressId from the same address id in show.
	 */
	private long receiverId;
	private int addressId;
	private double couponAmount;
	private double deductionAmount;
	private double total;
	/**
	 * -1 means no coupon is picked; refreshTotal then uses couponAmount.
	 */
	private int couponId = -1;
	private String buyComment = "";
	private String couponParam = "";

	public WeShopOrderSubmitView(BaseActivity activity, final ActionItem action) {
		super(activity);
		this.activity = activity;
		loadingDialog = LoadingDialog.create(activity);
		page = new LinearLayout(activity);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setPadding(16, 16, 16, 16);
		addView(page);
		// Results from screens this form opens go to ReceiverResultListener, replacing any
		// listener the activity had.
		activity.resultListener = new ReceiverResultListener(this);
		loadingDialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// The network call runs on the worker thread; action.actionParam is passed as
					// it is.
					final ApiResponse response = Api.getOrderConfirm(WeShopOrderSubmitView.this.activity, action.actionParam);
					// Views may only change on the UI thread, so the answer is handed back through
					// the main-looper handler.
					handler.post(new Runnable() {
						public void run() {
							loadingDialog.dismiss();
							show(response);
						}
					});
				} catch (Exception e) {
					// On an exception no form is built; only the loading dialog is closed.
					e.printStackTrace();
					loadingDialog.dismiss();
				}
			}
		}).start();
	}

	/**
	 * Appends a padded text row to the page, so the order of calls in show is the order on screen;
	 * the listener may be null.
	 */
	private TextView text(String text, OnClickListener listener) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setPadding(0, 12, 0, 12);
		view.setOnClickListener(listener);
		page.addView(view);
		return view;
	}

	private void show(ApiResponse response) {
		// A failed status shows its message and builds nothing, so every view field stays null.
		if (!response.status.success) {
			showError(this, activity, response.status.message);
			return;
		}
		// The item comes from the "item" object, while the order is read from the whole response.
		item = new BuyItem((JSONObject) response.getObject("item"));
		order = new OrderInfo(response);
		text(item.name + "  ¥" + item.price.value, null);
		countView = text(String.valueOf(item.count), new CountDialogClickListener(this));
		LinearLayout options = new LinearLayout(activity);
		options.setOrientation(LinearLayout.VERTICAL);
		// The adapter's views are added once into a plain vertical layout, so the options scroll
		// with the rest of the form instead of inside a list of their own.
		SubmitItemAdapter optionAdapter = new SubmitItemAdapter(this, activity, order.options);
		for (int i = 0; i < optionAdapter.getCount(); i++) {
			options.addView(optionAdapter.getView(i, null, options));
		}
		page.addView(options);
		couponTextView = text(activity.getString(R.string.submit_coupon_auto), new ShowCouponListClickListener(this));
		couponPanel = text("", null);
		// One listener is shared by the receiver heading, name, phone, address and add-address
		// rows, so a tap on any of them does the same thing.
		OrderSubmitClickListener pickReceiver = new OrderSubmitClickListener(this);
		receiverLayout = text(activity.getString(R.string.submit_receiver), pickReceiver);
		receiverNameView = text("", pickReceiver);
		receiverPhoneView = text("", pickReceiver);
		receiverAddressView = text("", pickReceiver);
		addAddressView = text(activity.getString(R.string.cart_add_address), pickReceiver);
		// Fails for null or for any other type, leaving the receiver rows empty, both ids at 0 and
		// the add-address row shown.
		if (order.receiverAddress instanceof ReceiverAddress) {
			ReceiverAddress address = (ReceiverAddress) order.receiverAddress;
			receiverNameView.setText(address.receiverName);
			receiverPhoneView.setText(address.mobileNumber);
			receiverAddressView.setText(address.fullAddress);
			receiverId = address.id;
			addressId = address.id;
			addAddressView.setVisibility(GONE);
		}
		// The format string gets the current delivery days; a tap opens the range dialog.
		rangeLabel = text(String.format(activity.getString(R.string.submit_deliver), orderRequest.selectedValue), new OnClickListener() {
			public void onClick(View view) {
				showRangeDialog();
			}
		});
		buyCommentView = new EditText(activity);
		buyCommentView.setHint(R.string.submit_comment_hint);
		page.addView(buyCommentView);
		couponResult = new CouponResult(response);
		// With a coupon count of 0 the saving is 0; otherwise the discount text is parsed, and
		// text that is not a number throws NumberFormatException here on the UI thread.
		couponAmount = couponResult.coupon.count > 0 ? Double.parseDouble(couponResult.coupon.discount.value) : 0;
		deductionAmount = Double.parseDouble(couponResult.points.deduction.value);
		totalView = text("", new TotalRefreshClickListener(this));
		// Must come after couponAmount, deductionAmount and totalView are set, because
		// refreshTotal reads all three.
		refreshTotal(this);
		text(order.action.name, new SubmitViewClickListener(this));
		Button submit = new Button(activity);
		submit.setText(R.string.cart_submit);
		submit.setOnClickListener(new SubmitOrderClickListener(this));
		page.addView(submit);
		// Fills the empty coupon panel row made above with the saving text.
		attachPanel(activity, couponPanel);
	}

	private void showRangeDialog() {
		Dialog dialog = new Dialog(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		MyRange range = new MyRange(activity);
		// The range goes up to 7 and starts at the current delivery days; the OK listener gets
		// both the dialog and the range.
		range.setMax(7);
		range.setCount(orderRequest.selectedValue);
		layout.addView(range);
		Button ok = new Button(activity);
		ok.setText(R.string.ok);
		ok.setOnClickListener(new RangeDialogClickListener(this, dialog, range));
		layout.addView(ok);
		dialog.setTitle(R.string.submit_deliver_title);
		dialog.setContentView(layout);
		dialog.show();
	}

	/** Shows in the panel what the best coupon takes off when no coupon is picked. */
	public void attachPanel(BaseActivity activity, View panel) {
		((TextView) panel).setText(activity.getString(R.string.submit_coupon_saving, String.format(Locale.ROOT, "%.2f", couponAmount)));
	}

	/** The total from the count, the coupon (picked, or else the best) and the deduction. */
	public static void refreshTotal(WeShopOrderSubmitView view) {
		// Starts from the best coupon's saving. A picked id found in order.coupons replaces it,
		// with the last match winning, while a picked id with no match keeps the best.
		double coupon = view.couponAmount;
		for (Coupon picked : view.order.coupons) {
			if (view.couponId != -1 && picked.couponId == view.couponId) {
				coupon = Double.parseDouble(picked.amount.value);
			}
		}
		// Example: price "10.00", count 3, coupon 5 and deduction 2 give max(0, 30 - 5) + 2 = 27,
		// shown as "27.00". A coupon larger than the subtotal floors that part at 0 before the
		// deduction is added.
		view.total = Math.max(0, Double.parseDouble(view.item.price.value) * view.item.count - coupon) + view.deductionAmount;
		// Locale.ROOT keeps a dot as the decimal separator whatever the device locale.
		view.totalView.setText(getTotalPrefix(view) + String.format(Locale.ROOT, "%.2f", view.total));
	}

	/** Offers the order's coupons; the one picked changes the total. */
	public static void showCouponList(WeShopOrderSubmitView view) {
		// Titles follow the order of order.coupons, so a list position is also an index into that
		// list.
		ArrayList<String> titles = new ArrayList<String>();
		for (Coupon coupon : view.order.coupons) {
			titles.add(coupon.title);
		}
		Dialog dialog = new Dialog(view.activity);
		LinearLayout layout = new LinearLayout(view.activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(view.activity);
		list.setAdapter(new ArrayAdapter<String>(view.activity, android.R.layout.simple_list_item_1, titles));
		// The select listener is handed the dialog along with the form.
		list.setOnItemClickListener(new CouponSelectListener(view, dialog));
		layout.addView(list);
		Button close = new Button(view.activity);
		close.setText(R.string.cancel);
		close.setOnClickListener(new DialogCloseClickListener(view, dialog));
		layout.addView(close);
		dialog.setTitle(R.string.submit_coupon_title);
		dialog.setContentView(layout);
		dialog.show();
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	public static Dialog getLoadingDialog(WeShopOrderSubmitView view) {
		return view.loadingDialog;
	}

	public static OrderInfo getOrder(WeShopOrderSubmitView view) {
		return view.order;
	}

	public static BuyItem getItem(WeShopOrderSubmitView view) {
		return view.item;
	}

	public static int getSelectedCount(WeShopOrderSubmitView view) {
		return view.selectedCount;
	}

	public static void setSelectedCount(WeShopOrderSubmitView view, int count) {
		view.selectedCount = count;
	}

	/** The count the order has now, for prices asked again. */
	public static int getRefetchCount(WeShopOrderSubmitView view) {
		// Reads item.count, not selectedCount.
		return view.item.count;
	}

	public static boolean isCountChanged(WeShopOrderSubmitView view) {
		return view.countChanged;
	}

	public static void setCountChanged(WeShopOrderSubmitView view, boolean changed) {
		view.countChanged = changed;
	}

	public static long getReceiverId(WeShopOrderSubmitView view) {
		return view.receiverId;
	}

	/** The receiver picked or added here: the order goes to it. */
	public static void setReceiverId(WeShopOrderSubmitView view, long receiverId) {
		view.receiverId = receiverId;
		// Marks the order as having an address and stores the id in receiverAddress, which then
		// holds a number instead of a ReceiverAddress.
		view.order.hasAddress = true;
		view.order.receiverAddress = receiverId;
	}

	public static int getAddressId(WeShopOrderSubmitView view) {
		return view.addressId;
	}

	public static void setAddressId(WeShopOrderSubmitView view, int id) {
		view.addressId = id;
	}

	public static Dialog getCountDialog(WeShopOrderSubmitView view) {
		return view.countDialog;
	}

	public static void setCountDialog(WeShopOrderSubmitView view, Dialog dialog) {
		view.countDialog = dialog;
	}

	/** The server's last answer on the order's coupons and deduction. */
	public static void setCouponResult(WeShopOrderSubmitView view, CouponResult result) {
		view.couponResult = result;
	}

	public static double getCouponAmount(WeShopOrderSubmitView view) {
		return view.couponAmount;
	}

	/**
	 * These setters only store the value; the total on screen changes when refreshTotal runs.
	 */
	public static void setCouponAmount(WeShopOrderSubmitView view, double amount) {
		view.couponAmount = amount;
	}

	public static double getDeductionAmount(WeShopOrderSubmitView view) {
		return view.deductionAmount;
	}

	public static void setDeductionAmount(WeShopOrderSubmitView view, double amount) {
		view.deductionAmount = amount;
	}

	public static double getTotal(WeShopOrderSubmitView view) {
		return view.total;
	}

	public static void setTotal(WeShopOrderSubmitView view, double total) {
		view.total = total;
	}

	public static void addToTotal(WeShopOrderSubmitView view, double amount) {
		// Changes total without touching totalView, and the next refreshTotal recomputes total
		// from scratch.
		view.total += amount;
	}

	public static void subtractFromTotal(WeShopOrderSubmitView view, double amount) {
		view.total -= amount;
	}

	public static TextView getTotalView(WeShopOrderSubmitView view) {
		return view.totalView;
	}

	public static String getTotalPrefix(WeShopOrderSubmitView view) {
		return view.activity.getString(R.string.cart_total);
	}

	public static TextView getCountView(WeShopOrderSubmitView view) {
		return view.countView;
	}

	public static void showError(WeShopOrderSubmitView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new SubmitDialogDismissListener(view)).show();
	}

	/** Tells, on the UI thread, that a request failed for want of a network. */
	public static void showNetworkError(final WeShopOrderSubmitView view) {
		// Posted to the main looper, so it may be called from a worker thread.
		view.handler.post(new Runnable() {
			public void run() {
				showError(view, view.activity, view.activity.getString(R.string.network_error));
			}
		});
	}

	public static TextView getCouponTextView(WeShopOrderSubmitView view) {
		return view.couponTextView;
	}

	public static View getCouponPanel(WeShopOrderSubmitView view) {
		return view.couponPanel;
	}

	public static int getCouponId(WeShopOrderSubmitView view) {
		return view.couponId;
	}

	public static void setCouponId(WeShopOrderSubmitView view, int id) {
		// Picking a coupon clears the parameter kept for the earlier pick.
		view.couponId = id;
		view.couponParam = "";
	}

	public static EditText getBuyCommentView(WeShopOrderSubmitView view) {
		return view.buyCommentView;
	}

	public static String getBuyComment(WeShopOrderSubmitView view) {
		return view.buyComment;
	}

	public static void setBuyComment(WeShopOrderSubmitView view, String comment) {
		view.buyComment = comment;
	}

	public static void setCouponParam(WeShopOrderSubmitView view, Object param) {
		// String.valueOf turns null into "null", not "".
		view.couponParam = String.valueOf(param);
	}

	/** The coupon picked, as a query parameter ("" for none). */
	public static String getCouponParam(WeShopOrderSubmitView view) {
		return view.couponParam;
	}

	/** Within how many days the order is to be sent. */
	public static String getDeliverType(WeShopOrderSubmitView view) {
		// The number is sent as text, so 3 becomes "3".
		return String.valueOf(view.orderRequest.selectedValue);
	}

	public static View getReceiverLayout(WeShopOrderSubmitView view) {
		return view.receiverLayout;
	}

	public static View getAddAddressView(WeShopOrderSubmitView view) {
		return view.addAddressView;
	}

	public static TextView getReceiverNameView(WeShopOrderSubmitView view) {
		return view.receiverNameView;
	}

	public static TextView getReceiverPhoneView(WeShopOrderSubmitView view) {
		return view.receiverPhoneView;
	}

	public static TextView getReceiverAddressView(WeShopOrderSubmitView view) {
		return view.receiverAddressView;
	}

	public static OrderRequest getOrderRequest(WeShopOrderSubmitView view) {
		return view.orderRequest;
	}

	public static TextView getRangeLabel(WeShopOrderSubmitView view) {
		return view.rangeLabel;
	}
}
