package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionItem;
import unnamed.AlbumPhoto;
import unnamed.CoverInfo;
import unnamed.EvaluationDialogDismissListener;
import unnamed.EvaluationRefreshCallback;
import unnamed.ItemGroup;
import unnamed.PicPickResultListener;
import unnamed.PicUpload;
import unnamed.PickPicsClickListener;
import unnamed.RemainingCharWatcher;
import unnamed.SelectedPicAdapter;
import unnamed.SubmitEvaluationListener;

/**
 * Evaluates an order: a text of up to 140 characters and pictures from the phone's albums, each
 * uploaded as soon as it is picked. The action's parameters name the order.
 */
public class WeShopEvaluationView extends FrameLayout {
	private final BaseActivity activity;
	private final ActionItem actionItem;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final EditText inputEdit;
	private final TextView remainingText;
	private final GridView picGridView;
	private final View emptyPicView;
	private final View contentLayout;
	private ArrayList<CoverInfo> coverInfoList;
	private final HashMap<String, PicUpload> uploads = new HashMap<String, PicUpload>();
	private ArrayList<AlbumPhoto> selectedPics = new ArrayList<AlbumPhoto>();
	private SelectedPicAdapter picAdapter;

	public WeShopEvaluationView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		actionItem = item;
		LayoutInflater.from(activity).inflate(R.layout.evaluation, this, true);
		inputEdit = (EditText) findViewById(R.id.evaluation_input);
		remainingText = (TextView) findViewById(R.id.evaluation_remaining);
		picGridView = (GridView) findViewById(R.id.evaluation_pics);
		emptyPicView = findViewById(R.id.evaluation_no_pictures);
		contentLayout = findViewById(R.id.evaluation_content);
		// the picker's list ends with an extra entry, the cell that adds more
		selectedPics.add(new AlbumPhoto(0, ""));
		inputEdit.addTextChangedListener(new RemainingCharWatcher(this));
		inputEdit.setText("");
		findViewById(R.id.evaluation_add).setOnClickListener(new PickPicsClickListener(this));
		findViewById(R.id.evaluation_submit).setOnClickListener(new SubmitEvaluationListener(this, item));
		activity.resultListener = new PicPickResultListener(this);
		activity.dataCallback = new EvaluationRefreshCallback(this);
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopEvaluationView view) {
		return view.uiHandler;
	}

	public static void showMessageDialog(WeShopEvaluationView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new EvaluationDialogDismissListener(view)).show();
	}

	public static EditText getInputEdit(WeShopEvaluationView view) {
		return view.inputEdit;
	}

	public static InputMethodManager getInputMethodManager(WeShopEvaluationView view) {
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static TextView getRemainingText(WeShopEvaluationView view) {
		return view.remainingText;
	}

	/** Ready when there is a text of at most 140 characters or a picture, and every picture is uploaded. */
	public static boolean isReadyToSubmit(WeShopEvaluationView view) {
		for (int i = 0; i < view.selectedPics.size() - 1; i++) {
			if (getUpload(view, view.selectedPics.get(i).path).uploadProgress != 100) {
				return false;
			}
		}
		int length = view.inputEdit.getText().length();
		return length <= 140 && (length > 0 || view.selectedPics.size() > 1);
	}

	/** What the server made of each picked picture. */
	public static List<ItemGroup> getPicGroups(WeShopEvaluationView view) {
		ArrayList<ItemGroup> groups = new ArrayList<ItemGroup>();
		for (int i = 0; i < view.selectedPics.size() - 1; i++) {
			groups.add(getUpload(view, view.selectedPics.get(i).path).group);
		}
		return groups;
	}

	/** The order that the evaluation is for, as query parameters (e.g. "OID=3"). */
	public static String getOrderParams(WeShopEvaluationView view) {
		return view.actionItem.actionParam;
	}

	/** The phone's picture albums, looked for when pictures are first to be added. */
	public static List<CoverInfo> getCoverInfoList(WeShopEvaluationView view) {
		if (view.coverInfoList == null) {
			view.coverInfoList = CoverInfo.scan();
		}
		return view.coverInfoList;
	}

	public static ArrayList<AlbumPhoto> getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView view, ArrayList<AlbumPhoto> pictures) {
		view.selectedPics = pictures;
	}

	public static SelectedPicAdapter getPicAdapter(WeShopEvaluationView view) {
		return view.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView view, SelectedPicAdapter adapter) {
		view.picAdapter = adapter;
	}

	public static GridView getPicGridView(WeShopEvaluationView view) {
		return view.picGridView;
	}

	public static View getEmptyPicView(WeShopEvaluationView view) {
		return view.emptyPicView;
	}

	public static View getContentLayout(WeShopEvaluationView view) {
		return view.contentLayout;
	}

	/** The upload of the picture at that path, kept while the screen is open. */
	public static PicUpload getUpload(WeShopEvaluationView view, String path) {
		if (!view.uploads.containsKey(path)) {
			view.uploads.put(path, new PicUpload());
		}
		return view.uploads.get(path);
	}

	/** What the screen evaluates: the action that opened it. */
	public static ActionItem getEvaluationInfo(WeShopEvaluationView view) {
		return view.actionItem;
	}

	public static void showEvaluationInfo(WeShopEvaluationView view, ActionItem item) {
		view.activity.setHeaderTitle(item.name, null);
	}
}
