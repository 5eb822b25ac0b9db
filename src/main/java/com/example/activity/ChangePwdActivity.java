package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.view.MyProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChangePwdHandler;
import unnamed.HttpHelper;
import unnamed.SimpleCallback;
import unnamed.SimpleRequest;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * 密码修改: the old password and the new one twice, sent (101104) encrypted with the saved key.
 * Success and failure both post 0 with the text to show.
 */
public class ChangePwdActivity extends Activity implements View.OnClickListener, SimpleCallback {

	private EditText oldPassword;
	private EditText newPassword;
	private EditText newPasswordAgain;
	private MyProgressDialog dialog;
	private String result;
	private Handler handler = new ChangePwdHandler(this);

	public static MyProgressDialog getProgressDialog(ChangePwdActivity activity) {
		return activity.dialog;
	}

	public static String getResultMessage(ChangePwdActivity activity) {
		return activity.result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);
		dialog = MyProgressDialog.show(this);
		((TextView) findViewById(R.id.header_title_txt)).setText("密码修改");
		oldPassword = (EditText) findViewById(R.id.old_pwd);
		newPassword = (EditText) findViewById(R.id.password);
		newPasswordAgain = (EditText) findViewById(R.id.password1);
		findViewById(R.id.back_button).setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.register:
			if ("".equals(oldPassword.getText().toString().trim())) {
				ToastUtil.showToast(this, "请输入原密码！");
				return;
			}
			if (!UserSession.isValidPassword(newPassword.getText().toString().trim())) {
				ToastUtil.showToast(this, "密码格式不正确(6-16位字母或数字)");
				return;
			}
			if (!newPassword.getText().toString().trim().equals(newPasswordAgain.getText().toString().trim())) {
				ToastUtil.showToast(this, "密码两次输入不一致！");
				return;
			}
			dialog.show();
			dialog.setMessage("提交中...");
			submitChange();
			break;
		default:
			break;
		}
	}

	private void submitChange() {
		SimpleRequest request = new SimpleRequest().setCallback(this);
		request.setUserId(UserSession.ensureInstance().getUserId());
		request.setKey(UserSession.buildSignedToken(""));
		JSONObject jo = UserSession.buildRequestParams(this);
		try {
			jo.put("messageid", "101104");
			jo.put("user_id", UserSession.ensureInstance().getUserId());
			jo.put("old_pwd", UserSession.ensureInstance().encrypt(oldPassword.getText().toString().trim()));
			jo.put("pwd", UserSession.ensureInstance().encrypt(newPassword.getText().toString().trim()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setSign(jo.toString());
		new HttpHelper().send(request, 1);
	}

	@Override
	public void onSuccess() {
		result = "修改成功！";
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onSimpleRequestFailure(String msg) {
		result = msg;
		handler.sendEmptyMessage(0);
	}
}
