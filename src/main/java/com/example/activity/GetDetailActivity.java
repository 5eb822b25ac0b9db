/*
 * Shows one gift order passed in by intent and lets the receiver accept or refuse it. initViews
 * fills labelled rows from the order's first content item and shows or hides the bottom buttons by
 * status code; a button tap sends message 102004 with confirm 1 or 2 and records the choice in
 * isAccept. The ActionCallback methods post 0 on success or 1 on error to a GetDetailHandler,
 * which reads views and flags through the static accessors. The header back button returns result
 * 1 to the caller once a choice was sent, else 0.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.model.ContListInfo;
import com.example.model.OrdersInfo;
import com.example.view.MyProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionCallback;
import unnamed.ActionRequest;
import unnamed.GetDetailHandler;
import unnamed.HttpHelper;
import unnamed.UserSession;

public class GetDetailActivity extends Activity implements View.OnClickListener,ActionCallback{
	
	private OrdersInfo mOrdersInfo;
	private TextView card_status;
	/**
	 * Status icons by index, 0 happy and 1 sad; initViews uses index 1 for a refused gift, and the
	 * array is exposed through getStatusIcons.
	 */
	private Integer[] accept = { R.drawable.icon_happiness,
			R.drawable.icon_sad };
	private View layOut_bottom;
	private Boolean isAccept = false;// 是否接受
	/**
	 * Set to 1 by either choice button right after the request is sent, so the caller sees 1
	 * whether or not the request later succeeds.
	 */
	private int result = 0;
	private MyProgressDialog dialog;
	private String certNo;
	private Handler handler = new GetDetailHandler(this);
	
	/**
	 * *******************************************************
	 * @category 拒绝 / 接受 请求成功
	 *********************************************************
	 */
	@Override
	public void onSuccess() {
		handler.sendEmptyMessage(0);
	}

	/**
	 * *******************************************************
	 * @category 请求失败
	 *********************************************************
	 */
	@Override
	public void onError(String message) {
		// certNo receives the error text here, not a certificate number; it is read through
		// getCertNo after code 1 is posted.
		certNo = message;
		handler.sendEmptyMessage(1);
	}
	
	
	/**
	 * *******************************************************
	 * @category  点击事件
	 *********************************************************
	 */
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.refuse_btn:
			// The confirm code is 2 for refuse and 1 for accept; the flag and result are set right
			// after the request is handed off.
			confirmGift(2, mOrdersInfo);
			isAccept = false;
			result = 1;
			break;
		case R.id.accept_btn:
			confirmGift(1, mOrdersInfo);
			isAccept = true;
			result = 1;
			break;
		case R.id.back_button:
			// Only the header back button passes result back; a system back press is not handled
			// here and leaves the default result.
			setResult(result);
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * *******************************************************
	 * @category 拒绝 / 接受 请求
	 *********************************************************
	 */
	private void confirmGift(int confirm, OrdersInfo o) {
		dialog.show();
		ActionRequest request = new ActionRequest().setCallback(this);
		request.setThirdParam(UserSession.buildSignedToken(""));
		// Unlike the password reset requests, the key is padded from the logged-in user id.
		request.setFirstParam(UserSession.padWithSpaces(UserSession
				.ensureInstance().getUserId()));
		JSONObject jo = UserSession.buildRequestParams(this);
		try {
			jo.put("messageid", "102004");
			jo.put("user_id", UserSession.ensureInstance().getUserId());// 用户id
			// cert_no comes from the order passed in the intent; both buttons pass mOrdersInfo as
			// o.
			jo.put("cert_no", o.getCert_no());
			jo.put("confirm", confirm);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setSecondParam(jo.toString());
		new HttpHelper().send(request, 1);
	}

	/**
	 * *******************************************************
	 * @category 初始化控件
	 *********************************************************
	 */
	private void initViews() {
		
		dialog = MyProgressDialog.show(this);
		
		Intent intent = getIntent();
		// 判断是否是收到的赠送
		boolean isToMe = intent.getBooleanExtra("isToMe", true);
		// initViews dereferences mOrdersInfo right away, so the caller must supply the ordersInfo
		// extra.
		mOrdersInfo = (OrdersInfo) intent.getSerializableExtra("ordersInfo");
		TextView give = (TextView) findViewById(R.id.gift_from);
		if (isToMe) {
			give.setText("来自\"" + mOrdersInfo.getCert_owner_id() + "\"的赠送");
		} else {
			give.setText("送给\"" + mOrdersInfo.getDst_iden_value() + "\"");
		}
		View header = findViewById(R.id.detail_header);
		TextView tv = (TextView) header.findViewById(R.id.header_title_txt);
		View backKey = header.findViewById(R.id.back_button);
		tv.setText("详情");
		backKey.setOnClickListener(this);

		// 赠送项目
		ContListInfo contListInfo = (ContListInfo) mOrdersInfo.getContListInfos().get(0);
		View storename = findViewById(R.id.storename);
		((TextView) storename.findViewById(R.id.item_name)).setText("店铺名称");
		((TextView) storename.findViewById(R.id.item_context))
				.setText(contListInfo.getContent_name());
		// The store-name row is filled but then hidden.
		storename.setVisibility(View.GONE);
		View present = findViewById(R.id.present);
		((TextView) present.findViewById(R.id.item_name)).setText("赠送项目");
		((TextView) present.findViewById(R.id.item_context))
				.setText(contListInfo.getContent_name());
		View num = findViewById(R.id.num);
		((TextView) num.findViewById(R.id.item_name)).setText("赠送数量");
		((TextView) num.findViewById(R.id.item_context)).setText(contListInfo
				.getTxn_cnt() + "");
		num.findViewById(R.id.item_arrow_image).setVisibility(View.GONE);
		View code = findViewById(R.id.gift_code);
		((TextView) code.findViewById(R.id.item_name)).setText("赠送单号");
		((TextView) code.findViewById(R.id.item_context)).setText(contListInfo
				.getContent_id());
		code.findViewById(R.id.item_arrow_image).setVisibility(View.GONE);
		View time = findViewById(R.id.time);
		((TextView) time.findViewById(R.id.item_name)).setText("赠送时间");
		((TextView) time.findViewById(R.id.item_context))
				.setText(UserSession.formatDateTime(mOrdersInfo
						.getCert_time()));
		time.findViewById(R.id.item_arrow_image).setVisibility(View.GONE);

		String status = mOrdersInfo.getStatus();
		layOut_bottom = findViewById(R.id.layout_bottom);
		card_status = (TextView) findViewById(R.id.status);
		// Status codes are 01 pending, 02 refused and 03 accepted. A pending gift the user
		// received keeps the buttons, while a pending gift the user sent hides them and shows a
		// wait message. Any other code leaves the layout's defaults.
		if ("01".equals(status)) {// 还没有接受
			if (!isToMe) {// 赠送 未接受
				layOut_bottom.setVisibility(View.GONE);
				card_status.setVisibility(View.VISIBLE);
				card_status.setCompoundDrawables(null, null, null, null);
				card_status.setText("请等待对方接受...");
			}
		} else if ("02".equals(status)) {// 拒绝接受
			layOut_bottom.setVisibility(View.GONE);
			card_status.setVisibility(View.VISIBLE);
			card_status.setText("已拒绝接受赠送");
			Drawable icon = getResources().getDrawable(accept[1]);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
			// to its minimum size first.
			icon.setBounds(0, 0, icon.getMinimumWidth(),
					icon.getMinimumHeight());
			card_status.setCompoundDrawables(icon, null, null, null);
			card_status.setTextColor(getResources().getColor(
					R.color.red_textcolor));
		} else if ("03".equals(status)) {// 接受
			layOut_bottom.setVisibility(View.GONE);
			card_status.setVisibility(View.VISIBLE);
			card_status.setText("已接受赠送");
			card_status.setTextColor(getResources().getColor(
					R.color.orange_color));
		}

		// 底部按钮 拒绝 接受
		Button refuse = (Button) findViewById(R.id.refuse_btn);
		Button accept = (Button) findViewById(R.id.accept_btn);

		refuse.setOnClickListener(this);
		accept.setOnClickListener(this);
	}

	/**
	 * *******************************************************
	 * @category 重写
	 *********************************************************
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_detail);
		initViews();
	}

	/**
	 * *******************************************************
	 * @category 重写
	 *********************************************************
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.get_detail, menu);
		// Returning false after inflating keeps the menu from being shown.
		return false;
	}

	public static MyProgressDialog getProgressDialog(
			GetDetailActivity activity) {
		return activity.dialog;
	}

	public static View getActionLayout(GetDetailActivity activity) {
		return activity.layOut_bottom;
	}

	public static TextView getStatusText(GetDetailActivity activity) {
		return activity.card_status;
	}

	public static Boolean isAccepted(GetDetailActivity activity) {
		return activity.isAccept;
	}

	public static Integer[] getStatusIcons(GetDetailActivity activity) {
		return activity.accept;
	}

	public static String getCertNo(GetDetailActivity activity) {
		return activity.certNo;
	}
}
