/*
 * Cart screen and the state behind it: the constructor builds an address panel, a CartAdapter list
 * over the entries, an extras area for seller notes and coupon checkboxes, and a bar with the
 * total and two buttons, then installs an AddressResultListener and loads the cart. load fetches
 * on a worker thread, and show rebuilds everything from the ApiResponse: totals, entries, and each
 * group's freight lines, delivery options, note and coupons, all indexed by group position. The
 * total shown is goods total minus the checked coupon amounts plus freight. The static accessors
 * let the outside listeners and adapters read and change this state, including the comment and
 * coupon strings built up for a submit.
 */
package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.AddressClickListener;
import unnamed.AddressResultListener;
import unnamed.Api;
import unnamed.ApiResponse;
import unnamed.CartActionClickListener;
import unnamed.CartAdapter;
import unnamed.CartDismissListener;
import unnamed.CartEntry;
import unnamed.CartInfo;
import unnamed.CartItemAdapter;
import unnamed.CartItemInfo;
import unnamed.CartNote;
import unnamed.CartSubmitClickListener;
import unnamed.CouponSelection;
import unnamed.LoadingDialog;
import unnamed.OrderItem;
import unnamed.ReceiverAddress;

/**
 * The signed-in user's cart, by shop: each shop's row (its delivery options and freight) and its
 * goods lines (quantities can be changed), a note to each seller, the coupons to use, the receiver
 * (the freight follows it) and the total; submitted, it becomes orders to pay.
 */
public class WeShopOrderCartView extends LinearLayout {
	/** Each shop's freight lines, by its group. */
	public final List<ArrayList<CartItemInfo>> itemInfos = new ArrayList<ArrayList<CartItemInfo>>();
	/** Each shop's delivery options, by its group. */
	public final List<ArrayList<OrderItem>> orderItems = new ArrayList<ArrayList<OrderItem>>();
	/**
	 * One note per group, in group order; each note's index records its group.
	 */
	public final List<CartNote> sellerComments = new ArrayList<CartNote>();
	/**
	 * Every coupon of every group, in the order read; selected follows its checkbox.
	 */
	public final List<CouponSelection> couponSelections = new ArrayList<CouponSelection>();
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Shown on each load; dismissed by the posted runnable on success, or on the worker when the
	 * fetch throws.
	 */
	private final Dialog progressDialog;
	private final ArrayList<CartEntry> entries = new ArrayList<CartEntry>();
	private final CartAdapter adapter;
	private final TextView addressText;
	private final TextView phoneText;
	private final TextView addAddressView;
	private final LinearLayout extras;
	private final TextView totalText;
	private CartInfo cartInfo;
	/**
	 * Empty until a successful load sets it from the response.
	 */
	private String cartId = "";
	private long receiverId;
	/**
	 * Set from the cart's ReceiverAddress on load, or by setSelectedAddressId, which also zeroes
	 * freight.
	 */
	private int selectedAddressId;
	private int selectedItemId;
	/**
	 * goodsTotal and freight come from each successful load; freight can also be replaced by
	 * setFreight.
	 */
	private double goodsTotal;
	private double freight;
	private String comments = "";
	private String coupons = "";

	public WeShopOrderCartView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		progressDialog = LoadingDialog.create(activity);
		LinearLayout address = new LinearLayout(activity);
		address.setOrientation(VERTICAL);
		address.setPadding(16, 16, 16, 16);
		address.setOnClickListener(new AddressClickListener(this));
		// Address and phone start blank; show fills them and decides which of them or the
		// add-address prompt is visible.
		addressText = text(address, "");
		phoneText = text(address, "");
		addAddressView = text(address, activity.getString(R.string.cart_add_address));
		addView(address);
		ListView list = new ListView(activity);
		adapter = new CartAdapter(this, entries, activity);
		list.setAdapter(adapter);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		extras = new LinearLayout(activity);
		extras.setOrientation(VERTICAL);
		addView(extras);
		LinearLayout bar = new LinearLayout(activity);
		totalText = text(bar, "");
		// Width 0 with weight 1 gives the total the bar's width left over by the two buttons.
		totalText.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button more = new Button(activity);
		more.setText(R.string.cart_more);
		more.setOnClickListener(new CartActionClickListener(this));
		bar.addView(more);
		Button submit = new Button(activity);
		submit.setText(R.string.cart_submit);
		submit.setOnClickListener(new CartSubmitClickListener(this));
		bar.addView(submit);
		addView(bar);
		// Replaces any resultListener the activity already had.
		activity.resultListener = new AddressResultListener(this);
		// A null entry means a plain cart fetch rather than a quantity change.
		load(null, 0);
	}

	/**
	 * Returns the new view so callers can keep it and update it later.
	 */
	private static TextView text(LinearLayout parent, String text) {
		TextView view = new TextView(parent.getContext());
		view.setText(text);
		parent.addView(view);
		return view;
	}

	/** Loads the cart on a thread, with the goods line's new quantity when one is given, then shows it. */
	private void load(final CartEntry entry, final int quantity) {
		progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// Both responses go through show, so a quantity change redraws the whole cart.
					final ApiResponse cart = entry == null ? Api.getCart(activity) : Api.setCartQuantity(activity, entry.itemId, quantity);
					handler.post(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							show(cart);
						}
					});
				} catch (Exception e) {
					// On an exception only the dialog is closed: the last cart stays on screen and
					// no message appears.
					e.printStackTrace();
					progressDialog.dismiss();
				}
			}
		}).start();
	}

	private void show(ApiResponse cart) {
		// A failed status shows the message and keeps every earlier value and view.
		if (!cart.status.success) {
			showMessage(this, activity, cart.status.message);
			return;
		}
		cartId = String.valueOf(cart.getObject("cartId"));
		cartInfo = new CartInfo(cart);
		// The response must hold numbers for goodsTotal and freight, since they are cast to
		// Number.
		goodsTotal = ((Number) cart.getObject("goodsTotal")).doubleValue();
		freight = ((Number) cart.getObject("freight")).doubleValue();
		// All group-indexed lists and the extras views are cleared together, so positions stay
		// aligned with the groups read below.
		entries.clear();
		entries.addAll(CartEntry.parseList(cart.getObject("entries")));
		itemInfos.clear();
		orderItems.clear();
		sellerComments.clear();
		couponSelections.clear();
		extras.removeAllViews();
		JSONArray groups = (JSONArray) cart.getObject("groups");
		for (int g = 0; g < groups.length(); g++) {
			JSONObject group = groups.optJSONObject(g);
			// Each group is expected to hold an infos array and a coupons array.
			JSONArray lines = group.optJSONArray("infos");
			ArrayList<CartItemInfo> infos = new ArrayList<CartItemInfo>();
			for (int i = 0; i < lines.length(); i++) {
				// Missing keys give 0 or an empty string through the opt getters.
				CartItemInfo info = new CartItemInfo(this);
				info.quantity = lines.optJSONObject(i).optInt("quantity");
				info.spec = lines.optJSONObject(i).optString("spec");
				info.price = lines.optJSONObject(i).optString("price");
				infos.add(info);
			}
			itemInfos.add(infos);
			// Options, note and coupons for group g are added in the same pass, so index g means
			// the same shop in itemInfos, orderItems and sellerComments.
			orderItems.add(OrderItem.parseList(group.opt("options")));
			addNote(g);
			JSONArray offered = group.optJSONArray("coupons");
			for (int i = 0; i < offered.length(); i++) {
				addCoupon(g, offered.optJSONObject(i));
			}
		}
		// Notified once, after the entries and every group list are rebuilt.
		adapter.notifyDataSetChanged();
		// Only a ReceiverAddress fills the texts and both ids; any other non-null receiver still
		// shows the texts with their earlier contents.
		if (cartInfo.receiver instanceof ReceiverAddress) {
			ReceiverAddress receiver = (ReceiverAddress) cartInfo.receiver;
			addressText.setText(activity.getString(R.string.txt_shipping_address) + " " + receiver.receiverName + "  " + receiver.address);
			phoneText.setText(receiver.mobileNumber);
			receiverId = receiver.id;
			selectedAddressId = receiver.id;
		}
		// A null receiver hides address and phone and shows the add-address prompt instead.
		addressText.setVisibility(cartInfo.receiver != null ? VISIBLE : GONE);
		phoneText.setVisibility(cartInfo.receiver != null ? VISIBLE : GONE);
		addAddressView.setVisibility(cartInfo.receiver != null ? GONE : VISIBLE);
		// Computed after this response's totals and coupons are in; every new coupon starts
		// unchecked.
		updateTotal();
	}

	private void addNote(int group) {
		// The watcher copies each edit into note.text, so the typed text can be read from
		// sellerComments without the EditText.
		final CartNote note = new CartNote(this);
		note.index = group;
		sellerComments.add(note);
		EditText input = new EditText(activity);
		input.setHint(R.string.cart_note_hint);
		input.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				note.text = s.toString();
			}
		});
		extras.addView(input);
	}

	private void addCoupon(int group, JSONObject coupon) {
		final CouponSelection selection = new CouponSelection();
		selection.couponId = coupon.optInt("couponId");
		// couponType holds the group position, not a value from the response.
		selection.couponType = group;
		// A missing amount counts as 0 toward the discount, while the label shows the raw amount
		// text.
		selection.amount = coupon.optDouble("amount", 0);
		couponSelections.add(selection);
		CheckBox box = new CheckBox(activity);
		box.setText(activity.getString(R.string.cart_use_coupon, coupon.optString("title"), coupon.optString("amount")));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// Each toggle updates selected and redraws the total at once.
				selection.selected = checked;
				updateTotal();
			}
		});
		extras.addView(box);
	}

	private void updateTotal() {
		// With goods 100, one checked coupon of 10 and freight 8.5, the label is followed by
		// 98.50; Locale.ROOT keeps a dot as the decimal mark.
		totalText.setText(getTotalLabel(this) + String.format(Locale.ROOT, "%.2f", goodsTotal - getDiscount(this) + freight));
	}

	/** Lists a shop's freight lines in its row. */
	public void showItemInfos(List<CartItemInfo> infos, LinearLayout layout) {
		layout.removeAllViews();
		for (CartItemInfo info : infos) {
			// Each line shows spec and price; quantity is not displayed here.
			text(layout, info.spec + "  " + info.price);
		}
	}

	/** A new quantity of a goods line: the server's cart takes it and is shown again. */
	public static void setQuantity(WeShopOrderCartView view, CartEntry entry, int quantity) {
		// The entry changes locally before the server answers; a successful reload then replaces
		// the entries with the server's list.
		entry.quantity = quantity;
		view.load(entry, quantity);
	}

	/** Offers a shop's delivery options; the one picked becomes its selected option. */
	public static void showOptionDialog(final WeShopOrderCartView view, int groupId, List<CartItemInfo> infos, final ArrayList<OrderItem> orderItems) {
		new AlertDialog.Builder(view.activity).setTitle(R.string.cart_options)
				.setAdapter(new CartItemAdapter(view, view.activity, orderItems), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only the tapped option stays selected: tapping the second of three gives
						// false, true, false.
						for (int i = 0; i < orderItems.size(); i++) {
							orderItems.get(i).selected = i == which;
						}
						view.adapter.notifyDataSetChanged();
					}
				}).show();
	}

	/** The submit's parameters are built anew for each try. */
	public static void clearSubmitParams(WeShopOrderCartView view) {
		// Call before appending, since appendSellerComment and appendCoupon only concatenate.
		view.comments = "";
		view.coupons = "";
	}

	public static BaseActivity getBaseActivity(WeShopOrderCartView view) {
		return view.activity;
	}

	public static Dialog getProgressDialog(WeShopOrderCartView view) {
		return view.progressDialog;
	}

	public static CartInfo getCartInfo(WeShopOrderCartView view) {
		return view.cartInfo;
	}

	public static Handler getHandler(WeShopOrderCartView view) {
		return view.handler;
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new CartDismissListener(view)).show();
	}

	/** Tells, on the UI thread, that a request failed for want of a network. */
	public static void showNetworkError(final WeShopOrderCartView view) {
		// Posted to the main handler so it can be called from a worker thread.
		view.handler.post(new Runnable() {
			public void run() {
				showMessage(view, view.activity, view.activity.getString(R.string.network_error));
			}
		});
	}

	public static String getCartId(WeShopOrderCartView view) {
		return view.cartId;
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		return view.receiverId;
	}

	/** The receiver picked or added here: the order goes to it. */
	public static void setReceiverId(WeShopOrderCartView view, long receiverId) {
		view.receiverId = receiverId;
		// After this, cartInfo.receiver holds the id rather than a ReceiverAddress.
		view.cartInfo.hasReceiver = true;
		view.cartInfo.receiver = receiverId;
	}

	public static int getSelectedAddressId(WeShopOrderCartView view) {
		return view.selectedAddressId;
	}

	/** Another receiver: its freight is unknown until the server quotes it. */
	public static void setSelectedAddressId(WeShopOrderCartView view, int id) {
		view.selectedAddressId = id;
		// Freight stays 0 until setFreight stores the new value; the total text is not redrawn
		// here.
		view.freight = 0;
	}

	public static TextView getAddressText(WeShopOrderCartView view) {
		return view.addressText;
	}

	public static TextView getPhoneText(WeShopOrderCartView view) {
		return view.phoneText;
	}

	public static View getAddAddressView(WeShopOrderCartView view) {
		return view.addAddressView;
	}

	public static BaseAdapter getAdapter(WeShopOrderCartView view) {
		return view.adapter;
	}

	public static void setFreight(WeShopOrderCartView view, double freight) {
		view.freight = freight;
	}

	public static double getFreight(WeShopOrderCartView view) {
		return view.freight;
	}

	public static double getGoodsTotal(WeShopOrderCartView view) {
		return view.goodsTotal;
	}

	/** What the chosen coupons take off. */
	public static double getDiscount(WeShopOrderCartView view) {
		double discount = 0;
		for (CouponSelection selection : view.couponSelections) {
			// Sums the checked coupons across all groups: 5 and 10 checked and 3 unchecked give
			// 15.
			discount += selection.selected ? selection.amount : 0;
		}
		return discount;
	}

	public static TextView getTotalText(WeShopOrderCartView view) {
		return view.totalText;
	}

	public static String getTotalLabel(WeShopOrderCartView view) {
		return view.activity.getString(R.string.cart_total);
	}

	public static String getCurrencySymbol(WeShopOrderCartView view) {
		return view.activity.getString(R.string.currency);
	}

	public static void appendSellerComment(WeShopOrderCartView view, String param) {
		// Appended with no separator, so the caller supplies any.
		view.comments += param;
	}

	public static void appendCoupon(WeShopOrderCartView view, String param) {
		view.coupons += param;
	}

	public static String getSellerComments(WeShopOrderCartView view) {
		return view.comments;
	}

	public static String getCoupons(WeShopOrderCartView view) {
		return view.coupons;
	}

	/** The delivery option shown as selected. */
	public static void setSelectedItemId(WeShopOrderCartView view, int id) {
		view.selectedItemId = id;
	}
}
