package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.model.CarInformation;

import java.util.ArrayList;

import unnamed.CarSpecSelectHandler;
import unnamed.CarSpecSelectItemClickListener;

/**
 * 选择款式：所选年款（extra "CarYear"）的车款；选中后点“确定”，以结果码20交回carSpecId、carName、carBrandId。
 */
public class CarSpecSelectActivity extends CarChoiceActivity {
	private int brandId;
	private String selectedName;
	private String selectedSpecId;
	private View confirmView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		brandId = getIntent().getIntExtra("carBrandId", 0);
		initViews("选择款式", 4, new CarSpecSelectHandler(this), new CarSpecSelectItemClickListener(this));
		confirmView = findViewById(R.id.car_choice_confirm);
		confirmView.setOnClickListener(this);
		requestCars("101208", (CarInformation) getIntent().getSerializableExtra("CarYear"));
	}

	@Override
	public void onClick(View v) {
		if (v == confirmView) {
			Intent data = new Intent();
			data.putExtra("carSpecId", selectedSpecId);
			data.putExtra("carName", selectedName);
			data.putExtra("carBrandId", String.valueOf(brandId));
			setResult(20, data);
		}
		finish();
	}

	public static ArrayList getSpecList(CarSpecSelectActivity activity) {
		return activity.carList;
	}

	public static void setSelectedName(CarSpecSelectActivity activity, String selectedName) {
		activity.selectedName = selectedName;
	}

	public static void setSelectedSpecId(CarSpecSelectActivity activity, String selectedSpecId) {
		activity.selectedSpecId = selectedSpecId;
	}

	public static View getConfirmView(CarSpecSelectActivity activity) {
		return activity.confirmView;
	}
}
