/*
 * Collects a contact name, a phone number and a reservation text for one store, then submits them
 * as a single request. The store comes from the intent. onClick limits the text length and
 * submitReservation checks each field, so a request goes out only when every check passes. The
 * result comes back through onSuccess or onFailure, which store the message and post a code to the
 * handler; the static getters expose the message and progress dialog to outside code.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.model.AllStoresInfo;
import com.example.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserSession;
import unnamed.ReserveHandler;
import unnamed.ReserveRequest;
import unnamed.ReserveCallback;
import unnamed.HttpHelper;
import unnamed.ToastUtil;

public class ReserveActivity extends Activity implements View.OnClickListener, ReserveCallback {

	private AllStoresInfo storeInfo;
	private EditText contactNameInput, phoneInput, contentInput;
	private MyProgressDialog progressDialog;
	private String message;
	/**
	 * The handler is posted 0 on success and 1 on failure. In both cases message is set first.
	 */
	private Handler handler = new ReserveHandler(this);

	/************************************************ Getters ****************************************************/
	public static String getMessage(ReserveActivity a) {
		return a.message;
	}
	
	public static MyProgressDialog getProgressDialog(ReserveActivity a) {
		return a.progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_reserve);
		initViews();
	}

	private void initViews() {

		// The dialog is created here but shown only after a request has actually been sent.
		progressDialog = MyProgressDialog.show(this);
		progressDialog.setMessage("预约中...");
		// The intent must carry an AllStoresInfo under "StoresInfo", whose owner and branch ids
		// fill corp_id and shop_no.
		storeInfo = (AllStoresInfo) getIntent().getSerializableExtra("StoresInfo");

		View header = this.findViewById(R.id.reserve_title_layout);
		TextView title = (TextView) header.findViewById(R.id.common_detail_bar_title);
		title.setText("预约");

		View cancel = header.findViewById(R.id.common_detail_bar_back_button);
		contactNameInput = (EditText) findViewById(R.id.service_listview_image_layout_input1);
		phoneInput = (EditText) findViewById(R.id.accident_record_content);
		contentInput = (EditText) findViewById(R.id.accident_report_map_location_info_panel_edittext);
		Button report = (Button) findViewById(R.id.marker_report_button);
		
		// The input filter caps the text at 128 characters, and onClick adds a second cap of 128
		// bytes in GBK.
		contentInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(128) });

		cancel.setOnClickListener(this);
		report.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.reserve, menu);
		// Returning false keeps the inflated menu from being displayed.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.marker_report_button:
			String str = contentInput.getText().toString().trim();
			int len = 0;
			try {
				// The length is counted in GBK bytes. There, a Chinese character usually takes 2
				// bytes and an ASCII letter 1, so 64 Chinese characters (128 bytes) pass, 65 (130
				// bytes) are rejected, and 128 letters pass. If the encoding is missing, len stays
				// 0 and the check passes.
				len = str.getBytes("GBK").length;
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			if (len > 128) {
				ToastUtil.showToastLong(this, "预约内容超过限制，请重新输入");

			} else {
				 submitReservation();
			}
			break;
		case R.id.common_detail_bar_back_button:
			
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * The fields are checked in order: contact, then phone (not empty, then
	 * UserSession.isValidPhone), then content. The first failure shows a toast and returns from
	 * inside the try, so nothing is sent and the dialog never appears. Only after all three pass
	 * does the JSON go out, and only then is the dialog shown.
	 */
	private void submitReservation() {
		ReserveRequest request = new ReserveRequest().setCallback(this);
		// The key is built from an empty input, and the user id is padded by UserSession before
		// being set.
		request.setKey(UserSession.buildSignedToken(""));
		
		request.setUserId(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
		JSONObject params = UserSession.buildRequestParams(this);
		try {
			params.put("messageid", "107012");
			params.put("user_id", UserSession.ensureInstance().getUserId());
			params.put("corp_id", storeInfo.getOwner_id());
			params.put("shop_no", storeInfo.getBranch_id());
			if ("".equals(contactNameInput.getText().toString().trim())) {
				ToastUtil.showToast(this, "联系人不能为空！");
				return;
			} else {
				params.put("req_person", contactNameInput.getText().toString().trim());
			}
			if ("".equals(phoneInput.getText().toString().trim())) {
				ToastUtil.showToast(this, "手机号不能为空！");
				return;
			} else if (!UserSession.isValidPhone(phoneInput.getText().toString().trim())) {
				ToastUtil.showToast(this, "手机号不合法！");
				return;
			} else {
				params.put("req_tel", phoneInput.getText().toString().trim());
			}
			if ("".equals(contentInput.getText().toString().trim())) {
				ToastUtil.showToast(this, "请输入预约内容！");
				return;
			} else {
				params.put("req_msg", contentInput.getText().toString().trim());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON parameters are passed to the request through setSign.
		request.setSign(params.toString());
		new HttpHelper().send(request, 1);
		progressDialog.show();
	}

	@Override
	public void onSuccess(String msg) {
		// Stores the server message before posting, so the handler can read it through getMessage.
		message = msg;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure(String err) {
		message = err;
		handler.sendEmptyMessage(1);
	}


}
