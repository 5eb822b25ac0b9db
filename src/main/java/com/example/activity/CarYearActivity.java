package com.example.activity;

import android.os.Bundle;

import com.example.model.CarInformation;

import java.util.ArrayList;

import unnamed.CarYearHandler;
import unnamed.CarYearItemClickListener;

/**
 * 选择年份：所选车型（extra "CarType"）的年款。
 */
public class CarYearActivity extends CarChoiceActivity {
	private int brandId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		brandId = getIntent().getIntExtra("carBrandId", 0);
		initViews("选择年份", 3, new CarYearHandler(this), new CarYearItemClickListener(this));
		requestCars("101207", (CarInformation) getIntent().getSerializableExtra("CarType"));
	}

	public static ArrayList getYearList(CarYearActivity activity) {
		return activity.carList;
	}

	public static int getBrandId(CarYearActivity activity) {
		return activity.brandId;
	}
}
