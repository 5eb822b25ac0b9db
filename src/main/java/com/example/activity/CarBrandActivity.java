package com.example.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.model.CarBrand;
import com.example.model.CarInformation;
import com.example.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarBrandAdapter;
import unnamed.CarBrandCallback;
import unnamed.CarBrandHandler;
import unnamed.CarBrandItemClickListener;
import unnamed.CarBrandRequest;
import unnamed.CarBrandSideBarTouchListener;
import unnamed.HttpHelper;
import unnamed.IndexCallback;
import unnamed.ModelIndexer;

/**
 * 选择品牌：品牌列表取自车型品牌服务，按拼音排序后按首字母分组，右侧字母条跳到对应分组。
 * handler：5 品牌已取到，建索引；0 索引建好，显示列表；1 出错提示。
 */
public class CarBrandActivity extends CarChoiceActivity implements CarBrandCallback, IndexCallback {
	public ArrayList brands;
	private ArrayList carInfos;
	private HashMap letterIndex;
	private String[] indexLetters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private String selectedText;// 出错提示
	private ModelIndexer loader = new ModelIndexer(this);
	private ListView listView;
	private TextView emptyView;// 字母提示
	private LinearLayout sideBar;
	private CarBrandAdapter adapter;
	private Handler handler = new CarBrandHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_brand);
		((TextView) findViewById(R.id.header_title)).setText("选择品牌");
		findViewById(R.id.back_btn).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.car_brand_list);
		emptyView = (TextView) findViewById(R.id.car_brand_letter);
		sideBar = (LinearLayout) findViewById(R.id.car_brand_side_bar);
		for (int i = 0; i < indexLetters.length; i++) {
			TextView letter = new TextView(this);
			letter.setText(indexLetters[i]);
			letter.setGravity(Gravity.CENTER);
			sideBar.addView(letter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		}
		progressDialog = MyProgressDialog.show(this);
		progressDialog.show();
		requestBrands();
	}

	private void requestBrands() {
		CarBrandRequest request = new CarBrandRequest().setListener(this);
		JSONObject json = new JSONObject();
		try {
			json.put("messageId", "0011");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setParams(json.toString());
		new HttpHelper().send(request, 1);
	}

	public void initViews() {
		progressDialog.cancel();
		adapter = new CarBrandAdapter(this, carInfos);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CarBrandItemClickListener(this));
		sideBar.setOnTouchListener(new CarBrandSideBarTouchListener(this));
	}

	@Override
	public void onSuccess(ArrayList carBrands) {
		ArrayList list = new ArrayList();
		for (int i = 0; carBrands != null && i < carBrands.size(); i++) {
			CarBrand brand = (CarBrand) carBrands.get(i);
			CarInformation info = new CarInformation();
			info.setCar_brand_id(Integer.parseInt(brand.getBrandCode()));
			info.setCar_brand_name(brand.getBrandName());
			list.add(info);
		}
		brands = list;
		handler.sendEmptyMessage(5);
	}

	@Override
	public void onCarBrandFailure(String msg) {
		selectedText = msg;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onIndexed(HashMap positions, ArrayList sortedModels) {
		letterIndex = positions;
		carInfos = brands;
		handler.sendEmptyMessage(0);
	}

	public static String getSelectedText(CarBrandActivity activity) {
		return activity.selectedText;
	}

	public static ModelIndexer getLoader(CarBrandActivity activity) {
		return activity.loader;
	}

	public static String[] getIndexLetters(CarBrandActivity activity) {
		return activity.indexLetters;
	}

	public static HashMap getLetterIndex(CarBrandActivity activity) {
		return activity.letterIndex;
	}

	public static float getItemHeight(CarBrandActivity activity) {
		return (float) activity.sideBar.getHeight() / activity.indexLetters.length;
	}

	public static ListView getListView(CarBrandActivity activity) {
		return activity.listView;
	}

	public static TextView getEmptyView(CarBrandActivity activity) {
		return activity.emptyView;
	}

	public static View getSideBar(CarBrandActivity activity) {
		return activity.sideBar;
	}

	public static CarBrandAdapter getAdapter(CarBrandActivity activity) {
		return activity.adapter;
	}

	public static ArrayList getCarInfos(CarBrandActivity activity) {
		return activity.carInfos;
	}
}
