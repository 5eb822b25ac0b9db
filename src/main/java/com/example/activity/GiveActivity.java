/*
 * Sends one unit of a card to another user's phone number. initViews reads the certificate number
 * and card from the intent. Tapping the accept button builds message 102010 with a one-entry LIST
 * and the target phone, then sends it and shows the progress dialog. onSuccess and onError store a
 * text in result and post 0 or 1 to a GiveHandler, which reads the dialog and text through the
 * static accessors.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.model.MyCardInfo;
import com.example.view.MyProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GiveHandler;
import unnamed.HttpHelper;
import unnamed.ToggleCallback;
import unnamed.ToggleRequest;
import unnamed.UserSession;

public class GiveActivity extends Activity implements View.OnClickListener,ToggleCallback{

	private EditText editText_phone;
	private String certNo;
	private MyCardInfo mCardInfo;
	private MyProgressDialog dialog;
	private String result;
	
	private Handler handler = new GiveHandler(this);
	
	/**
	 * *******************************************************
	 * @category 初始化 
	 *********************************************************
	 */
	private void initViews() {
		
		dialog = MyProgressDialog.show(this);
		
		View header = findViewById(R.id.give_header);
		TextView header_text = (TextView) header.findViewById(R.id.header_title_txt);
		View backKey = header.findViewById(R.id.back_button);
		header_text.setText("赠送");
		backKey.setOnClickListener(this);
		
		editText_phone = (EditText) findViewById(R.id.give_phone);
		Button registers = (Button) findViewById(R.id.accept_btn);
		Button back = (Button) findViewById(R.id.back_btn);
		back.setOnClickListener(this);
		registers.setOnClickListener(this);
		
		Intent intent = getIntent();
		// The extra key is spelled crertNo, so the caller must use the same spelling or certNo is
		// null.
		certNo = intent.getStringExtra("crertNo");
		mCardInfo = (MyCardInfo) intent.getSerializableExtra("myCardInfo");
	}
	 
	/**
	 * *******************************************************
	 * @category 赠送
	 *********************************************************
	 */
	private void submitGift(){
		JSONArray ja = new JSONArray();
		JSONObject jo_a = new JSONObject();
		try {
			jo_a.put("content_id", mCardInfo.getContent_id());
			// Each gift moves a balance of 1 for the card's content_id, and LIST always holds
			// exactly this one entry.
			jo_a.put("balance", 1);
			ja.put(jo_a);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ToggleRequest request = new ToggleRequest().setCallback(this);
		request.setThirdParam(UserSession.buildSignedToken(""));
		request.setFirstParam(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
		JSONObject o = UserSession.buildRequestParams(this);
		try {
			o.put("messageid", "102010");
			o.put("user_id", UserSession.ensureInstance().getUserId());//用户id
			o.put("cert_no", certNo);
			o.put("dst_iden_type", "20");//目标类型20：手机号码
			// An empty phone shows a toast and returns from inside the try, before the request is
			// sent or the dialog is shown, so a retry builds everything again.
			if (editText_phone.getText().toString().trim() == null
					|| "".equals(editText_phone.getText().toString().trim())) {
				Toast.makeText(this, "手机号码不为空！", Toast.LENGTH_SHORT).show();
				return;
			} else {
				o.put("dst_iden_value",editText_phone.getText().toString().trim());// 赠送的手机号码
			}
			o.put("LIST", ja);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setSecondParam(o.toString());
		new HttpHelper().send(request, 1);
		// The dialog is shown only once the request has been handed to HttpHelper.
		dialog.show();
	}
	

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.accept_btn:
			submitGift();
			break;
		case R.id.back_btn:
			finish();
			break;
		// The header back button falls through into default, which only breaks.
		case R.id.back_button:
			finish();
		default:
			break;
		}
		
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_give);
		initViews();
	}
	
	/**
	 * *******************************************************
	 * @category 赠送成功
	 *********************************************************
	 */
	@Override
	public void onSuccess() {
		// A fixed success text is stored rather than any server text; it is read through
		// getResultMessage.
		result = "赠送成功";
		handler.sendEmptyMessage(0);
	}

	/**
	 * *******************************************************
	 * @category 赠送失败
	 *********************************************************
	 */
	@Override
	public void onError(String message) {
		result = message;
		handler.sendEmptyMessage(1);
	}

	
	public static MyProgressDialog getProgressDialog(GiveActivity activity) {
		return activity.dialog;
	}

	public static String getResultMessage(GiveActivity activity) {
		return activity.result;
	}
	
}
