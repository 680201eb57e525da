package cn.zhui.client2965108.view;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client2965108.BaseActivity;
import unnamed.CityListResponse;
import unnamed.LoadingDialog;
import unnamed.SelectCityAdapter;
import unnamed.SelectCityResultListener;

/**
 * One level of the city picker (province, city, district): the regions of the "cityListInfo"
 * extra, after the ones picked before ("preCity") at the given "level". The last level hands the
 * whole chain back with result 10000.
 */
public class WeShopSelectCityView extends LinearLayout {
	private final BaseActivity activity;
	private final int level;
	private final ArrayList preCities;
	private final LoadingDialog progressDialog;

	public WeShopSelectCityView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		Bundle extras = activity.getIntent().getExtras();
		level = extras.getInt("level");
		ArrayList picked = extras.getParcelableArrayList("preCity");
		preCities = picked == null ? new ArrayList() : picked;
		progressDialog = LoadingDialog.create(activity);
		ListView list = new ListView(activity);
		list.setAdapter(new SelectCityAdapter(this, activity, ((CityListResponse) extras.getSerializable("cityListInfo")).cities));
		addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		activity.resultListener = new SelectCityResultListener(this);
	}

	public static BaseActivity getActivity(WeShopSelectCityView view) {
		return view.activity;
	}

	public static int getLevel(WeShopSelectCityView view) {
		return view.level;
	}

	/** The regions picked at the levels before this one. */
	public static ArrayList getPreCities(WeShopSelectCityView view) {
		return view.preCities;
	}

	public static LoadingDialog getProgressDialog(WeShopSelectCityView view) {
		return view.progressDialog;
	}
}
