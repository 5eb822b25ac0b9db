/*
 * Resets a forgotten password in network steps driven by an SMS code. Tapping the code button
 * checks the phone number and sends message 101102; tapping submit checks phone, code, password
 * format and match, then asks ServiceClient for a token with this activity as listener. Every
 * callback stores its text in result or resetToken and posts a numbered message to a
 * ForGetHandler: 0 for code sent, 1 for any failure, 2 for token received, 3 for reset done.
 * triggerSubmitReset lets code holding the activity send the reset request, message 101103.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.view.MyProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CountDownTimerButton;
import unnamed.ForGetHandler;
import unnamed.HttpHelper;
import unnamed.PlainResultCallback;
import unnamed.PlainResultRequest;
import unnamed.ServiceClient;
import unnamed.ServiceListener;
import unnamed.SmsCodeCallback;
import unnamed.SmsCodeRequest;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class ForGetActivity extends Activity implements View.OnClickListener,SmsCodeCallback,PlainResultCallback,ServiceListener{
	
	
	private EditText phoneEditText;
	private EditText verificationCode;
	private Button getCode;
	private EditText passwordEditText;
	private EditText passwordAgain;
	private Button submit;
	private CountDownTimerButton countDownTimer;
	private MyProgressDialog dialog;
	private String resetToken;// 重置密码token
	/**
	 * Shared text slot for the latest callback, either success text or an error message, read
	 * through getResultMessage after the message is posted.
	 */
	private String result;
	private Handler handler = new ForGetHandler(this);

	/**
	 * *******************************************************
	 * @category 回传 token
	 *********************************************************
	 */
	@Override
	public void onKeyReceived(String token) {
		this.resetToken = token;
		// The token is stored before code 2 is posted, so it is already in place when read through
		// getResetToken.
		handler.sendEmptyMessage(2);
	}
	
	/**
	 * *******************************************************
	 * @category 重置密码成功
	 *********************************************************
	 */
	@Override
	public void onSuccess(String s) {
		result = s;
		handler.sendEmptyMessage(3);
	}
	
	 /**
     * *******************************************************
     * @category 重置密码 失败
     *********************************************************
     */
	@Override
	public void onFailure(String message) {
		result = message;
		// onFailure, onError and onSmsCodeFailure all post code 1, so the only thing telling them
		// apart is the text left in result.
		handler.sendEmptyMessage(1);
	}


	/**
	 * *******************************************************
	 * @category error
	 *********************************************************
	 */
	@Override
	public void onError(String error) {
		result = error;
		handler.sendEmptyMessage(1);
	}

	/**
	 * *******************************************************
	 * @category 重置密码回调
	 *********************************************************
	 */
	@Override
	public void onSmsCodeSuccess(String s) {
		result = s;
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * *******************************************************
	 * @category 重置密码 错误回调
	 *********************************************************
	 */
	@Override
	public void onSmsCodeFailure(String s) {
		result = s;
		handler.sendEmptyMessage(1);
	}
	
	/**
	 * *******************************************************
	 * @category 发送 验证码
	 *********************************************************
	 */
	private void requestVerifyCode() {
		dialog.show();
		dialog.setMessage("获取验证码");
		SmsCodeRequest request = new SmsCodeRequest().setCallback(this);
		// Sign and key are built from empty strings, unlike the gift requests that pad the user
		// id; the JSON body is carried by setUserId.
		request.setSign(UserSession.buildSignedToken(""));
		request.setKey(UserSession.padWithSpaces(""));
		JSONObject jo = UserSession.buildRequestParams(this);
		try {
			jo.put("messageid", "101102");
			jo.put("user_id", phoneEditText.getText().toString().trim());//手机号
			jo.put("send_flag",1);//发送类型
			jo.put("pass_type", 10);//密码类型
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setUserId(jo.toString());
		new HttpHelper().send(request, 1);
	}
	
	
	/**
	 * *******************************************************
	 * @category 重置密码
	 *********************************************************
	 */
	private void submitReset() {
		PlainResultRequest request = new PlainResultRequest().setCallback(this);
		request.setThirdParam(UserSession.buildSignedToken(""));
		// Same signing as the code request, but PlainResultRequest carries the JSON body in
		// setSecondParam.
		request.setFirstParam(UserSession.padWithSpaces(""));
		JSONObject jo = UserSession.buildRequestParams(this);
		try {
			jo.put("messageid", "101103");
			jo.put("user_id", phoneEditText.getText().toString().trim());
			jo.put("check_code", verificationCode.getText().toString().trim());
			jo.put("pass_type", 10);
			// The password is encrypted through the UserSession instance before it goes in the
			// body, while phone and code go as typed, trimmed.
			jo.put("pwd", UserSession.ensureInstance().encrypt(
					passwordEditText.getText().toString().trim()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setSecondParam(jo.toString());
		new HttpHelper().send(request, 1);
	}

	/**
	 * *******************************************************
	 * @category  初始化 控件
	 *********************************************************
	 */
	private void initViews() {

		dialog = MyProgressDialog.show(this);
		
		View header = findViewById(R.id.back_button);
		((TextView) findViewById(R.id.header_title_txt)).setText("重置密码");
		phoneEditText = (EditText) findViewById(R.id.intro_register_phone);
		verificationCode = (EditText) findViewById(R.id.code);
		getCode = (Button) findViewById(R.id.verification_code);
		passwordEditText = (EditText) findViewById(R.id.password);
		passwordAgain = (EditText) findViewById(R.id.password1);
		submit = (Button) findViewById(R.id.register);
		// 60000 ms total with a 1000 ms tick gives a 60-step countdown on the get-code button.
		countDownTimer = new CountDownTimerButton(60000,1000, getCode, getApplicationContext());
		
		header.setOnClickListener(this);
		submit.setOnClickListener(this);
		getCode.setOnClickListener(this);
	}

	/**
	 * *******************************************************
	 * @category 点击事件
	 *********************************************************
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.verification_code:
			// Only a phone that passes isValidPhone triggers a code request; otherwise a toast is
			// shown and nothing is sent.
			if (UserSession.isValidPhone(phoneEditText.getText().toString()
					.trim())) {
				requestVerifyCode();
			} else {
				ToastUtil.showToast(this, "请输入有效的手机号码");
			}
			break;
		case R.id.register:
			// Checks run in order and each failure returns after one toast, so the user sees only
			// the first problem; for example a valid phone with an empty code stops at the code
			// check even if the passwords differ.
			if (!UserSession.isValidPhone(phoneEditText.getText().toString().trim())) {
				ToastUtil.showToast(this, "请输入有效的手机号码");
				return;
			}
			if ("".equals(verificationCode.getText().toString().trim())) {
				ToastUtil.showToast(this, "请输入验证码！");
				return;
			}
			if (!UserSession.isValidPassword(passwordEditText.getText()
					.toString().trim())) {
				ToastUtil.showToast(this, "密码格式不正确(6-16位字母或数字)");
				return;
			}
			if (!passwordEditText.getText().toString().trim()
					.equals(passwordAgain.getText().toString().trim())) {
				ToastUtil.showToast(this, "密码两次输入不一致！");
				return;
			}
			// This step only requests a token, answered through onKeyReceived; the reset body,
			// message 101103, is built separately in submitReset.
			ServiceClient.getInstance().setListener(this).sendRequest(this);
			dialog.show();
			dialog.setMessage("密码重置...");
			break;
		default:
			break;
		}
		
	}
	
	
	/**
	 * *******************************************************
	 * @category 重写onCreate
	 *********************************************************
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_get);
		initViews();
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// cancel stops the ticks, then onFinish is called directly so the button gets whatever end
		// state CountDownTimerButton sets.
		countDownTimer.cancel();
		countDownTimer.onFinish();
	}


	public static MyProgressDialog getProgressDialog(ForGetActivity activity) {
		return activity.dialog;
	}


	public static String getResultMessage(ForGetActivity activity) {
		return activity.result;
	}


	public static CountDownTimerButton getCountDownTimer(ForGetActivity activity) {
		return activity.countDownTimer;
	}


	public static Button getGetCodeButton(ForGetActivity activity) {
		return activity.getCode;
	}


	public static String getResetToken(ForGetActivity activity) {
		return activity.resetToken;
	}


	/**
	 * Lets code outside the class, given the activity, send the reset request that submitReset
	 * builds.
	 */
	public static void triggerSubmitReset(ForGetActivity activity) {
		activity.submitReset();
	}


	
	
}
