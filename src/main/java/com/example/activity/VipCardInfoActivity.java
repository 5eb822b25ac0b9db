/*
 * Shows details of the membership card passed in the "myCardInfo" extra: header image, name,
 * intro, valid date range, a stores row and a stored-value balance row. initViews fills these from
 * the card. Only when the card's is_balance flag is nonzero does it ask the server for a fresh
 * balance. The BalanceCallback methods store the new balance or an error message and post message
 * 0 or 1 to a handler built from this activity. That handler reaches the dialog, balance view and
 * stored values through the static getters. onClick opens the stores, coupon or balance screens
 * and passes card data along.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.R;
import com.example.application.FreeApplication;
import com.example.cache.ImageLoader;
import com.example.model.MyCardInfo;
import com.example.view.MyProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BalanceCallback;
import unnamed.BalanceRequest;
import unnamed.HttpHelper;
import unnamed.UserSession;
import unnamed.VipCardInfoHandler;

public class VipCardInfoActivity extends Activity implements OnClickListener, BalanceCallback{
	private MyCardInfo cardInfo;
	
	/**
	 * Stays 0.0 until onBalance replaces it with the server's value.
	 */
	private Double balance = 0.0;

	private Handler handler = new VipCardInfoHandler(this);
	
	private TextView balanceView;
	private String message; // balance获取失败
	private MyProgressDialog progressDialog;

	public static MyProgressDialog getProgressDialog(VipCardInfoActivity instance) {
		return instance.progressDialog;
	}
	
	private void initViews() {
		progressDialog = MyProgressDialog.show(this);
		
		cardInfo = (MyCardInfo) getIntent().getSerializableExtra("myCardInfo");
		View rl1 = findViewById(R.id.card_top);
		TextView title = (TextView) rl1.findViewById(R.id.title);
		title.setText(cardInfo.getContent_name());
		
		TextView backB = (TextView) rl1.findViewById(R.id.back);
		TextView cardName = (TextView) findViewById(R.id.card_name);
		ImageView cardHead = (ImageView) findViewById(R.id.card_head);
		// The header image address is a fixed prefix plus the card's image path plus ".hd"; the
		// three boolean flags go to the loader unchanged.
		new ImageLoader(this).display("http://www.memberhub.example/igateway" + cardInfo.getImage_path() + ".hd", cardHead, false, false, true);
		
		LinearLayout infos = (LinearLayout) findViewById(R.id.infos);
		// Rescales the text views inside the info block using the screen's short and long sides
		// from the application.
		UserSession.resizeTextViews(infos, FreeApplication.getShortSide(), FreeApplication.getLongSide());
		
		cardName.setText(cardInfo.getContent_name());
		
		TextView cardIntro = (TextView) findViewById(R.id.card_intro);
		cardIntro.setText(cardInfo.getContent_coment());
		
		TextView duration = (TextView) findViewById(R.id.duration);
		setDateRange(cardInfo, duration);

		
		View stores = findViewById(R.id.stores);
		((TextView) stores.findViewById(R.id.tag)).setText("查看店铺");
		((ImageView) stores.findViewById(R.id.image)).setImageResource(R.drawable.ic_card_info_stores);
		
		Button useCard = (Button) findViewById(R.id.use_card);
		
		View vipBalance = findViewById(R.id.balance);
		((TextView) vipBalance.findViewById(R.id.tag)).setText("储值卡余额");
		balanceView = (TextView) vipBalance.findViewById(R.id.value);
		balanceView.setVisibility(View.VISIBLE);
		// Shows the balance stored on the card until the server replies. The (long) cast drops any
		// fraction, so 1234.9 is formatted as 1234. The leading currency sign is the character
		// that onClick strips later.
		balanceView.setText("￥" + UserSession.formatCents((long) cardInfo.getBalance()));
		// A flag of 0 hides the whole balance row and sends no request; any other value keeps the
		// row and refreshes it from the server.
		if (cardInfo.getIs_balance() == 0)	{
			vipBalance.setVisibility(View.GONE);
		} else {
			requestCardInfo(cardInfo.getSys_no());
		}
		((ImageView) vipBalance.findViewById(R.id.image)).setImageResource(R.drawable.ic_card_info_balance);
		
		
		
		backB.setOnClickListener(this);
		useCard.setOnClickListener(this);
		stores.setOnClickListener(this);
		vipBalance.setOnClickListener(this);
	}

	private void setDateRange(MyCardInfo cardInfo, TextView duration) {
		duration.setText(UserSession.formatDateRange(cardInfo.getStart_date(), cardInfo.getExpire_date()));
	}
	
	public static TextView getBalanceView(VipCardInfoActivity instance) {
		return instance.balanceView;
	}

	/**
	 * Sends message 118200 with the card's sys_no. The user id and an empty key go in separate
	 * request fields, while the JSON body is passed through setSign.
	 */
	private void requestCardInfo(String sysNo) {
		progressDialog.show();
		
		BalanceRequest requestTask = new BalanceRequest().setCallback(this);
		
		requestTask.setKey("");
		requestTask.setUserId(UserSession.ensureInstance().getUserId());
		
		JSONObject content = UserSession.buildRequestParams(this);
		try {
			content.put("messageid", "118200");
			content.put("sys_no", sysNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestTask.setSign(content.toString());

		new HttpHelper().send(requestTask, 1);
	}

	public static Double getBalance(VipCardInfoActivity instance) {
		return instance.balance;
	}
	
	public static String getMessage(VipCardInfoActivity instance) {
		return instance.message;
	}

	@Override
	public void onBalance(Double balance) {
		// The balance is stored before message 0 is posted, because the handler reads it back
		// through getBalance.
		this.balance = balance;
		
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure(String message) {
		this.message = message;
		
		// The failure text is stored before message 1 is posted, so the handler can read it
		// through getMessage.
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.stores:
			Intent intent = new Intent(this, StoresActivity.class);
			// The stores screen gets only the card's content_id, while the coupon screen below
			// gets the whole serializable card.
			intent.putExtra("content_id", cardInfo.getContent_id());
			startActivity(intent);
			break;
		case R.id.use_card:
			Intent intent2 = new Intent(this, UseCouponActivity.class);
			intent2.putExtra("myCardInfo", cardInfo);
			startActivity(intent2);
			break;
		case R.id.balance:
			Intent intent3 = new Intent(this, BalanceActivity.class);
			// substring(1) drops the first character, the currency sign, so a text of ￥12.50
			// passes 12.50. Any text set later must keep a one-character prefix, or the first
			// digit of the amount is lost.
			intent3.putExtra("balance", balanceView.getText().toString().substring(1));
			startActivity(intent3);
			break;
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_detial);
		
		initViews();
	}
	
}
