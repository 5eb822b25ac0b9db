/*
 * Runs a phone-number registration form: it builds the input views, requests an SMS verification
 * code, and on the register button checks the inputs and sends a key request before the register
 * request can run. Each request is a JSON parameter object, serialized into request setters and
 * sent through HttpHelper. The json field built by requestVerifyCode is reused and extended by
 * requestRegister, so a code must have been requested in this activity first. Callbacks only store
 * a string field and post a code to RegisterHandler, and the static getters and startRegister let
 * code holding the activity read that state and trigger registration.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.view.MyProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CountDownTimerButton;
import unnamed.CryptoManager;
import unnamed.HttpHelper;
import unnamed.ProtectedKeyListener;
import unnamed.ProtectedKeyRequest;
import unnamed.RegisterCallback;
import unnamed.RegisterHandler;
import unnamed.RegisterRequest;
import unnamed.SmsCodeCallback;
import unnamed.SmsCodeRequest;
import unnamed.UserSession;

/**
 * Registration screen. Network callbacks only store their payload in a field and post a message
 * code to the handler: 0 for the key, 1 for any failure, 2 for onSuccess and 3 for onSmsCodeSuccess.
 */
public class LogingActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SmsCodeCallback, RegisterCallback, ProtectedKeyListener {

	private EditText password_et_1;
	private EditText password_et_2;
	private EditText edt_phone;
	private InputMethodManager imm;
	private EditText user_et;
	private EditText yanzhengma_et;
	private Button button_n;
	private JSONObject json_1;
	private JSONObject json;
	private String tokenData;
	private String responseData;
	private String headerData;
	private MyProgressDialog pd;
	private CountDownTimerButton CountDownTimerButton_n;

	/**
	 * Built in the field initializer with this activity, so it exists before onCreate and any
	 * callback can post to it.
	 */
	private Handler handler = new RegisterHandler(this);

	/**
	 * Static accessors expose private state to classes that are given the activity. Each of the
	 * string fields stays null until its matching callback has fired.
	 */
	public static String getToken(LogingActivity activity) {
		return activity.tokenData;
	}

	public static String getData(LogingActivity activity) {
		return activity.responseData;
	}

	public static String getHeader(LogingActivity activity) {
		return activity.headerData;
	}

	public static EditText getNameInput(LogingActivity activity) {
		return activity.user_et;
	}

	public static CountDownTimerButton getCountDownTimer(LogingActivity activity) {
		return activity.CountDownTimerButton_n;
	}

	public static Button getSendCodeButton(LogingActivity activity) {
		return activity.button_n;
	}

	public static MyProgressDialog getProgressDialog(LogingActivity activity) {
		return activity.pd;
	}

	private void initViews() {
		// One dialog serves every request. Each request method shows it and cancels it on its own
		// validation failures.
		pd = MyProgressDialog.show(this);

		View titleView = findViewById(R.id.layout_head_6);
		TextView titleTextView = (TextView) titleView
				.findViewById(R.id.main_txt_center);
		titleTextView.setText("注册");

		View leftBtn = titleView.findViewById(R.id.main_head_back);
		leftBtn.setOnClickListener(this);

		View usernameLayout = findViewById(R.id.register_layout_1);
		user_et = (EditText) usernameLayout.findViewById(R.id.edt);

		View phoneLayout = findViewById(R.id.register_layout_2);
		TextView phoneTextView = (TextView) phoneLayout.findViewById(R.id.txt);
		phoneTextView.setText("手    机：");
		edt_phone = (EditText) phoneLayout.findViewById(R.id.edt);
		edt_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
		edt_phone.setHint("请输入手机号码");

		View smsLayout = findViewById(R.id.register_layout_3);
		yanzhengma_et = (EditText) smsLayout
				.findViewById(R.id.sms_code_edittext);
		button_n = (Button) smsLayout.findViewById(R.id.verify_code_btn);
		CountDownTimerButton_n = new CountDownTimerButton(60000, 1000, button_n,
				getApplicationContext());
		button_n.setOnClickListener(this);

		View pwdLayout = findViewById(R.id.register_layout_4);
		password_et_1 = (EditText) pwdLayout.findViewById(R.id.password_edt);

		View confirmLayout = findViewById(R.id.register_layout_5);
		password_et_2 = (EditText) confirmLayout
				.findViewById(R.id.password_edt);
		password_et_2.setHint("请确认您的密码");

		TextView confirmTextView = (TextView) confirmLayout
				.findViewById(R.id.password_txt);
		confirmTextView.setText("确认密码：");

		Button register_bt = (Button) findViewById(R.id.register_bt);
		register_bt.setOnClickListener(this);
	}

	/**
	 * Public static entry to the private requestRegister.
	 */
	public static void startRegister(LogingActivity activity) {
		activity.requestRegister();
	}

	private void requestVerifyCode() {
		// The dialog is shown before validation, so each early return below must cancel it or it
		// stays on screen.
		pd.show();

		SmsCodeRequest request = new SmsCodeRequest().setCallback(this);
		request.setSign(UserSession.buildSignedToken(""));
		request.setKey(UserSession.padWithSpaces(""));
		// Replaces json on every code request. That object is later reused by requestRegister.
		json = UserSession.buildRequestParams(this);
		try {
			json.put("messageid", "101003");
			if ("".equals(edt_phone.getText().toString().trim())) {
				pd.cancel();
				Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			json.put("user_name", edt_phone.getText().toString().trim());
			json.put("iden_type", 10);
			boolean match = UserSession.isValidPhone(edt_phone.getText().toString().trim());
			if (!match) {
				pd.cancel();
				Toast.makeText(this, "手机号码不合法！", Toast.LENGTH_SHORT).show();
				return;
			}

			json.put("iden_value", edt_phone.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If a JSONException was thrown, the entries put so far are still serialized and sent.
		request.setUserId(json.toString());
		new HttpHelper().send(request, 1);
	}

	/**
	 * Reuses the json built by requestVerifyCode rather than building a new one: put overwrites
	 * messageid and the identity keys, and adds pwd and check_code. A null json would throw here,
	 * which is why onClick checks json before the flow starts.
	 */
	private void requestRegister() {
		pd.setMessage("请求注册...");
		pd.show();

		RegisterRequest request = new RegisterRequest().setCallback(this);
		try {
			json.put("messageid", "101004");
			// Compares the trimmed values, so "abc " and "abc" count as equal.
			if (!password_et_1.getText().toString().trim().equals(password_et_2.getText().toString().trim())) {
				pd.cancel();
				Toast.makeText(this, "两次密码输入不同！", Toast.LENGTH_SHORT).show();
				return;
			}

			// The encrypted text is the trimmed password followed by two commas: "abc" becomes
			// "abc,,".
			json.put("pwd", CryptoManager.getInstance().encrypt(password_et_1.getText().toString().trim() + "," + "," + ""));
			json.put("check_code", yanzhengma_et.getText().toString().trim());
			json.put("user_name", edt_phone.getText().toString().trim());
			json.put("iden_type", 10);
			json.put("iden_value", edt_phone.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The full JSON string goes into setPassword. The signed token and padded value fill the
		// other two setters, the same way requestVerifyCode fills its sign, key and userId
		// setters.
		request.setPassword(json.toString());
		request.setDeviceId(UserSession.buildSignedToken(""));
		request.setUserName(UserSession.padWithSpaces(""));
		new HttpHelper().send(request, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks, and onFinish is then called directly so the
		// end-of-countdown handling still runs.
		CountDownTimerButton_n.cancel();
		CountDownTimerButton_n.onFinish();
	}

	/**
	 * Sends a ProtectedKeyRequest with a fresh json_1 holding only messageid. Its userCode is a
	 * signed token over the padded value combined with that JSON string, and the reply arrives
	 * through onKeyReceived as message 0.
	 */
	private void requestLogin() {
		pd.show();
		ProtectedKeyRequest request = new ProtectedKeyRequest()
				.setListener(this);
		request.setMobile(UserSession.padWithSpaces(""));
		json_1 = UserSession.buildRequestParams(this);
		try {
			json_1.put("messageid", "101000");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setSignKey(json_1.toString());
		request.setUserCode(UserSession.buildSignedToken(UserSession.buildCompositeId(
				UserSession.padWithSpaces(""), json_1.toString())));
		HttpHelper hh = new HttpHelper();
		hh.send(request, 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_head_back:
			finish();
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.verify_code_btn:
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			pd.setMessage("正在获取验证码...");
			requestVerifyCode();
			break;
		case R.id.register_bt:
			// Checks run in this order: phone not empty, a code requested (json set) and entered,
			// then phone format. Only when all pass is the key request sent.
			if ("".equals(edt_phone.getText().toString().trim())) {
				Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// json is null until the verify-code button has been pressed at least once, so
				// entering a code without requesting one is rejected.
				if (json == null||"".equals(yanzhengma_et.getText().toString().trim()) ) {
					Toast.makeText(this, "验证码不合法", Toast.LENGTH_SHORT).show();
				} else {
					boolean match = UserSession.isValidPhone(edt_phone.getText()
							.toString().trim());
					if (!match) {
						Toast.makeText(this, "手机号码不合法！",
								Toast.LENGTH_SHORT).show();
					} else {
						// Registration is not sent directly. It starts with the key request, and
						// the register request follows through startRegister.
						requestLogin();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void onKeyReceived(String token) {
		// Each callback writes its field before posting, so the handler reads the new value.
		tokenData = token;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onError(String data) {
		// This method, onSmsCodeFailure and onFailure all share message 1 and responseData, so the
		// handler cannot tell which request failed except by the text.
		responseData = data;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onSuccess(String header) {
		headerData = header;
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onSmsCodeFailure(String data) {
		responseData = data;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onSmsCodeSuccess(String data) {
		responseData = data;
		handler.sendEmptyMessage(3);
	}

	@Override
	public void onFailure(String data) {
		responseData = data;
		handler.sendEmptyMessage(1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 点击空白处隐藏软键盘
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

}
