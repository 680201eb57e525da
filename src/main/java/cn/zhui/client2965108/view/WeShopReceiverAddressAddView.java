/*
 * Builds the receiver address form from a layout and fills it from the intent. When IsModify is
 * set and a ReceiverInfo is passed, the fields start from that address and that object is kept;
 * otherwise they start from a new, empty one. The region row, the save button and activity results
 * go to separate listener classes, which read and change the form through the static accessors.
 * The cities picked are stored with setSelectedCities and stay null until then.
 */
package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.AddressActivityResultListener;
import unnamed.AddressAddClickListener;
import unnamed.AddressDialogNoopListener;
import unnamed.AddressSaveClickListener;
import unnamed.CityInfo;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;

/**
 * A new receiver address, or the one given ("ReceiverInfo") changed when IsModify is set: the
 * region comes from the city picker, then the street, receiver, mobile and post code.
 */
public class WeShopReceiverAddressAddView extends FrameLayout {
	/**
	 * Created here but not shown by this class.
	 */
	public final Dialog loadingDialog;
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final boolean modify;
	private final ReceiverAddress receiver;
	private final TextView provinceText;
	private final TextView cityText;
	private final TextView districtText;
	private final EditText addressInput;
	private final EditText nameInput;
	private final EditText mobileInput;
	private final EditText postCodeInput;
	private final CheckBox defaultBox;
	private ArrayList<CityInfo> selectedCities;

	public WeShopReceiverAddressAddView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		loadingDialog = LoadingDialog.create(activity);
		// Attached to this view, so the fields below are found inside it.
		LayoutInflater.from(activity).inflate(R.layout.receiver_address_add, this, true);
		provinceText = (TextView) findViewById(R.id.receiver_province);
		cityText = (TextView) findViewById(R.id.receiver_city);
		districtText = (TextView) findViewById(R.id.receiver_district);
		addressInput = (EditText) findViewById(R.id.receiver_address);
		nameInput = (EditText) findViewById(R.id.receiver_name);
		mobileInput = (EditText) findViewById(R.id.receiver_mobile);
		postCodeInput = (EditText) findViewById(R.id.receiver_post_code);
		defaultBox = (CheckBox) findViewById(R.id.receiver_is_default);
		// A missing extra reads as false.
		modify = activity.getIntent().getBooleanExtra("IsModify", false);
		ReceiverAddress given = (ReceiverAddress) activity.getIntent().getSerializableExtra("ReceiverInfo");
		// Editing needs both extras: IsModify without ReceiverInfo, or ReceiverInfo without
		// IsModify, starts from a new address.
		receiver = modify && given != null ? given : new ReceiverAddress();
		// Null fields of the address show as empty text.
		provinceText.setText(receiver.province);
		cityText.setText(receiver.city);
		districtText.setText(receiver.district);
		addressInput.setText(receiver.address);
		nameInput.setText(receiver.receiverName);
		mobileInput.setText(receiver.mobileNumber);
		postCodeInput.setText(receiver.postCode);
		defaultBox.setChecked(receiver.isDefault);
		findViewById(R.id.receiver_region).setOnClickListener(new AddressAddClickListener(this));
		findViewById(R.id.receiver_save).setOnClickListener(new AddressSaveClickListener(this));
		// Replaces the activity's result listener, so results from screens this form opens go to
		// AddressActivityResultListener.
		activity.resultListener = new AddressActivityResultListener(this);
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressAddView view) {
		return view.handler;
	}

	public static void showError(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
		// The OK button's listener is built with this view.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new AddressDialogNoopListener(view)).show();
	}

	public static ArrayList<CityInfo> getSelectedCities(WeShopReceiverAddressAddView view) {
		return view.selectedCities;
	}

	public static void setSelectedCities(WeShopReceiverAddressAddView view, ArrayList<CityInfo> cities) {
		view.selectedCities = cities;
	}

	public static TextView getProvinceText(WeShopReceiverAddressAddView view) {
		return view.provinceText;
	}

	public static TextView getCityText(WeShopReceiverAddressAddView view) {
		return view.cityText;
	}

	public static TextView getDistrictText(WeShopReceiverAddressAddView view) {
		return view.districtText;
	}

	public static ReceiverAddress getReceiver(WeShopReceiverAddressAddView view) {
		// The object the fields were filled from: the passed address when editing, otherwise the
		// new one.
		return view.receiver;
	}

	public static EditText getAddressInput(WeShopReceiverAddressAddView view) {
		return view.addressInput;
	}

	public static EditText getNameInput(WeShopReceiverAddressAddView view) {
		return view.nameInput;
	}

	public static EditText getMobileInput(WeShopReceiverAddressAddView view) {
		return view.mobileInput;
	}

	public static EditText getPostCodeInput(WeShopReceiverAddressAddView view) {
		return view.postCodeInput;
	}

	public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
		// Read from the box at call time, not stored.
		return view.defaultBox.isChecked();
	}

	public static boolean isModify(WeShopReceiverAddressAddView view) {
		return view.modify;
	}
}
