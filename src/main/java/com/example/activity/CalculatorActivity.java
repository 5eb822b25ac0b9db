package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.example.model.MemberInfo;
import com.example.view.MyProgressDialog;


import unnamed.CalculatorHandler;
import unnamed.MemberInfoCallback;
import unnamed.MemberInfoRequest;

/**
 * 取会员信息（会员服务，MemberInfoRequest），handler：0 显示，1 出错提示。
 */
public class CalculatorActivity extends Activity implements View.OnClickListener, MemberInfoCallback {
	private MyProgressDialog progressDialog;
	private MemberInfo memberInfo;
	private TextView textView;
	private String message;
	private Handler handler = new CalculatorHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator);
		((TextView) findViewById(R.id.header_title)).setText("计算器");
		findViewById(R.id.back_btn).setOnClickListener(this);
		textView = (TextView) findViewById(R.id.calculator_text);
		progressDialog = MyProgressDialog.show(this);
		progressDialog.show();
		MemberInfoRequest.sendForCurrentUser(this);
	}

	@Override
	public void onSuccess(MemberInfo model) {
		memberInfo = model;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onMemberInfoError(String msg) {
		message = msg;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	public static MyProgressDialog getProgressDialog(CalculatorActivity activity) {
		return activity.progressDialog;
	}

	public static MemberInfo getMemberInfo(CalculatorActivity activity) {
		return activity.memberInfo;
	}

	public static TextView getTextView(CalculatorActivity activity) {
		return activity.textView;
	}

	public static String getMessage(CalculatorActivity activity) {
		return activity.message;
	}
}
