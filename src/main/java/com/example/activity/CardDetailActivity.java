package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cache.ImageLoader;
import com.example.model.MyCardInfo;
import com.example.view.MyProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CardDetailHandler;
import unnamed.CertNoCallback;
import unnamed.CertNoRequest;
import unnamed.HttpHelper;
import unnamed.UserSession;

/**
 * One card of the wallet: its picture, code, description and validity. A usable card can be
 * given away: 赠送 asks the server for a gift number (cert_no), and the handler then opens
 * GiveActivity with it. The screen is kept in the session's activity stack, so a finished gift
 * closes it.
 */
public class CardDetailActivity extends Activity implements View.OnClickListener, CertNoCallback {

	private MyCardInfo cardInfo;
	private MyProgressDialog dialog;
	/** The gift number handed on to GiveActivity. */
	private String shareUrl;
	/** The error text shown when no gift number came. */
	private String shareTitle;
	private Handler handler = new CardDetailHandler(this);

	private void initViews() {
		dialog = MyProgressDialog.show(this);
		cardInfo = (MyCardInfo) getIntent().getSerializableExtra("myCardInfo");
		boolean isUsed = getIntent().getBooleanExtra("isUsed", false);

		View header = findViewById(R.id.card_detail_header);
		((TextView) header.findViewById(R.id.header_title_txt)).setText("卡券详情");
		header.findViewById(R.id.back_button).setOnClickListener(this);

		new ImageLoader(this).display("http://www.cardgateway.example/igateway" + cardInfo.getImage_path(),
				(ImageView) findViewById(R.id.card_head), false, true, false);
		((TextView) findViewById(R.id.card_name)).setText(cardInfo.getContent_name());
		((TextView) findViewById(R.id.price)).setText(UserSession.formatDashedCode(cardInfo.getWdcert_code()));
		((TextView) findViewById(R.id.card_intro)).setText(cardInfo.getContent_coment());
		((TextView) findViewById(R.id.duration)).setText(
				UserSession.formatDateRange(cardInfo.getStart_date(), cardInfo.getExpire_date()));

		// Used and expired cards can no longer be given away.
		View give = findViewById(R.id.give_btn);
		give.setVisibility(isUsed ? View.GONE : View.VISIBLE);
		give.setOnClickListener(this);
	}

	private void requestCertNo() {
		dialog.show();
		CertNoRequest request = new CertNoRequest().setCallback(this);
		request.setFirstParam(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
		request.setThirdParam(UserSession.buildSignedToken(""));
		JSONObject params = UserSession.buildRequestParams(this);
		try {
			params.put("messageid", "102009");
			params.put("user_id", UserSession.ensureInstance().getUserId());
			params.put("sys_no", cardInfo.getSys_no());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setSecondParam(params.toString());
		new HttpHelper().send(request, 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.give_btn:
			requestCertNo();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_detail);
		UserSession.pushActivity(this);
		initViews();
	}

	@Override
	public void onCertNoLoaded(String cert_no) {
		shareUrl = cert_no;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onError(String errors) {
		shareTitle = errors;
		handler.sendEmptyMessage(1);
	}

	public static String getShareUrl(CardDetailActivity activity) {
		return activity.shareUrl;
	}

	public static MyCardInfo getCardInfo(CardDetailActivity activity) {
		return activity.cardInfo;
	}

	public static MyProgressDialog getDialog(CardDetailActivity activity) {
		return activity.dialog;
	}

	public static String getShareTitle(CardDetailActivity activity) {
		return activity.shareTitle;
	}
}
