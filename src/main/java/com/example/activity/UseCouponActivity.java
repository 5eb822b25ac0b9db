/*
 * Fetches a coupon code for the card passed in the intent and shows it on screen. onCreate creates
 * the image loader, then initViews reads the "myCardInfo" extra and binds the title and back
 * button. requestCoupon then shows the progress dialog and sends a request carrying the card's
 * sys_no. Results arrive through the CodeInfoCallback methods, which store the code or the error
 * text and post message 0 or 1 to a handler built from this activity. The handler reads that state
 * back through the static getters, so each field is set before its message is sent.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.cache.ImageLoader;
import com.example.model.CodeInfo;
import com.example.model.MyCardInfo;
import com.example.view.MyProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CodeInfoCallback;
import unnamed.CodeInfoRequest;
import unnamed.HttpHelper;
import unnamed.UseCouponHandler;
import unnamed.UserSession;

public class UseCouponActivity extends Activity implements OnClickListener, CodeInfoCallback{
	private ImageView imageView;
	
	private MyCardInfo cardInfo;
	
	public static CodeInfo getCodeInfo(UseCouponActivity instance) {
		return instance.codeInfo;
	}

	private CodeInfo codeInfo; 
	
	/**
	 * The request carries three parameters: a signed token, the padded user id, and a JSON body
	 * with message id 112001, the user id and a LIST holding one object with the card's sys_no.
	 */
	private void requestCoupon() {
		progressDialog.show();
		
		CodeInfoRequest requestTask = new CodeInfoRequest().setCallback(this);
		
		JSONArray content = new JSONArray(); // list 的内容
		JSONObject couponContent = new JSONObject();
		// A failed put only prints the stack trace, and the request is still sent with whatever
		// was added before the failure.
		try {
			couponContent.put("sys_no", cardInfo.getSys_no());
			content.put(couponContent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		requestTask.setThirdParam(UserSession.buildSignedToken(""));
		requestTask.setFirstParam(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
		
		JSONObject requestParams = UserSession.buildRequestParams(this);
		try {
			requestParams.put("messageid", "112001");
			requestParams.put("user_id", UserSession.ensureInstance().getUserId());
			requestParams.put("LIST", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		requestTask.setSecondParam(requestParams.toString());
		
		new HttpHelper().send(requestTask, 1);
	}
	
	public static ImageLoader getImageLoader(UseCouponActivity instance) {
		return instance.imageLoader;
	}
	
	private ImageLoader imageLoader;
	
	private MyProgressDialog progressDialog;
	
	private void initViews() {
		progressDialog = MyProgressDialog.show(this);
		progressDialog.setMessage("加载中...");
		
		// The card arrives as the serializable extra that VipCardInfoActivity puts under this key.
		// It must be present, because its name is read right away for the title.
		this.cardInfo = (MyCardInfo) this.getIntent().getSerializableExtra("myCardInfo");
		
		View rl1 = findViewById(R.id.coupon_top);
		TextView title = (TextView) rl1.findViewById(R.id.title);
		title.setText(cardInfo.getContent_name());
		
		TextView backB = (TextView) rl1.findViewById(R.id.back);

		
		this.imageView = (ImageView) findViewById(R.id.coupon_detial);
		
		backB.setOnClickListener(this);
	}
	
	public static ImageView getImageView(UseCouponActivity instance) {
		return instance.imageView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dim_code);
		
		// Created before the request is sent, so it already exists when a result is delivered and
		// the loader is read through getImageLoader.
		imageLoader = new ImageLoader(this);

		initViews();
		// Must run after initViews, because requestCoupon uses the progressDialog and cardInfo
		// fields that initViews sets.
		requestCoupon();
	}
	
	public static MyProgressDialog getProgressDialog(UseCouponActivity instance) {
		return instance.progressDialog;
	}
	
	public static String getMessage(UseCouponActivity instance) {
		return instance.message;
	}

	private String message;
	
	/**
	 * Built with this activity so it can read the stored code or message through the static
	 * getters; message 0 means a code was loaded, 1 means an error.
	 */
	private Handler handler = new UseCouponHandler(this);

	@Override
	public void onCodeLoaded(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
		
		// The code is stored before the message is posted, because the handler fetches it through
		// getCodeInfo.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onError(String message) {
		this.message = message;
		
		// The error text is saved first, so the handler can show it through getMessage.
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
	
}
