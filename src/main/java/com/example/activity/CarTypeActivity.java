package com.example.activity;

import android.os.Bundle;

import com.example.model.CarInformation;

import java.util.ArrayList;

import unnamed.CarTypeHandler;
import unnamed.CarTypeItemClickListener;

/**
 * 选择车型：所选品牌（extra "CarInformation"）下的车型。
 */
public class CarTypeActivity extends CarChoiceActivity {
	private CarInformation brandInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		brandInfo = (CarInformation) getIntent().getSerializableExtra("CarInformation");
		initViews("选择车型", 2, new CarTypeHandler(this), new CarTypeItemClickListener(this));
		requestCars("101206", brandInfo);
	}

	public static ArrayList getTypeList(CarTypeActivity activity) {
		return activity.carList;
	}

	public static CarInformation getBrandInfo(CarTypeActivity activity) {
		return activity.brandInfo;
	}
}
