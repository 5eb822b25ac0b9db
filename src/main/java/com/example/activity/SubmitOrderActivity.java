/*
 * Order form for a single coupon. initViews fills the name, unit price and total from the
 * CouponInfo extra. The plus and minus buttons change the quantity text and recompute the total as
 * unit price times quantity. Submit sends the coupon id and quantity as a one-item order list. The
 * result arrives through onCertNoLoaded or onFailure, which save it and post message 0 or 1 to a
 * SubmitOrderHandler built with this activity. The static getters expose the views and results.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.R;
import com.example.model.CouponInfo;
import com.example.view.MyProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CertNoListener;
import unnamed.CertNoRequest2;
import unnamed.SubmitOrderHandler;
import unnamed.UserSession;
import unnamed.HttpHelper;

public class SubmitOrderActivity extends Activity implements View.OnClickListener, CertNoListener {

	private Handler handler = new SubmitOrderHandler(this);
	private TextView countText;
	private TextView totalText;
	private CouponInfo couponInfo;
	private MyProgressDialog progressDialog;
	private String orderId;
	private String orderNo;

	private void initViews() {
		progressDialog = MyProgressDialog.show(this);
		Intent intent = getIntent();
		couponInfo = (CouponInfo) intent.getSerializableExtra("couponInfo");
		View header = findViewById(R.id.order_header);
		TextView title = (TextView) header.findViewById(R.id.info_title);
		title.setText("提交订单");
		View headerBack = header.findViewById(R.id.info_back);
		TextView priceText = (TextView) findViewById(R.id.content_money);
		TextView nameText = (TextView) findViewById(R.id.order_coupon_name);
		TextView plusText = (TextView) findViewById(R.id.order_plus);
		TextView minusText = (TextView) findViewById(R.id.order_minus);
		Button submitButton = (Button) findViewById(R.id.order_submit_btn);
		countText = (TextView) findViewById(R.id.order_num);
		totalText = (TextView) findViewById(R.id.order_coupon_totalprice);
		nameText.setText(couponInfo.getContent_name());
		// The price and the total both start at one unit's sale_amt.
		priceText.setText("￥" + UserSession.formatCents((long) couponInfo.getSale_amt()));
		totalText.setText("￥" + UserSession.formatCents((long) couponInfo.getSale_amt()));
		plusText.setOnClickListener(this);
		minusText.setOnClickListener(this);
		headerBack.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void submitOrder() {
		progressDialog.setMessage("提交中...");
		progressDialog.show();
		JSONObject coupon = new JSONObject();
		try {
			coupon.put("content_id", couponInfo.getContent_id());
			// The quantity is read from the count text at submit time, so it reflects the last
			// plus or minus, and it is sent as a string.
			coupon.put("txn_cnt", countText.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray array = new JSONArray();
		array.put(coupon);
		CertNoRequest2 request = new CertNoRequest2().setListener(this);
		JSONObject userCode = UserSession.buildRequestParams(this);
		request.setSignKey(UserSession.buildSignedToken(""));
		// The mobile field is filled from the padded session user id, which is also sent as
		// user_id below.
		request.setMobile(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
		try {
			userCode.put("user_id", UserSession.ensureInstance().getUserId());
			userCode.put("order_list", array);
			userCode.put("messageid", "114014");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setUserCode(userCode.toString());
		HttpHelper helper = new HttpHelper();
		helper.send(request, 1);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		int count = 0;
		switch (id) {
		case R.id.info_back:
			SubmitOrderActivity.this.finish();
			break;
		case R.id.order_plus:
			// The count text is the only place the quantity is stored. For example, text "2" with
			// sale_amt 1500 becomes "3", and the total becomes formatCents(4500).
			count = Integer.parseInt(countText.getText().toString());
			countText.setText(String.valueOf(count + 1));
			// The product is taken before the cast to long.
			totalText.setText("￥" + UserSession.formatCents((long) (couponInfo.getSale_amt() * (count + 1))));
			break;
		case R.id.order_minus:
			// The lower bound is an exact string match on "1". At 1, a toast is shown and the
			// count and total are left unchanged.
			if ("1".equals(countText.getText().toString())) {
				Toast.makeText(SubmitOrderActivity.this, "数量最小为1", Toast.LENGTH_SHORT).show();
			} else {
				count = Integer.parseInt(countText.getText().toString());
				countText.setText(String.valueOf(count - 1));
				totalText.setText("￥" + UserSession.formatCents((long) (couponInfo.getSale_amt() * (count - 1))));
			}
			break;
		case R.id.order_submit_btn:
			submitOrder();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_order);

		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.submit_order, menu);
		// Returning false keeps the inflated menu hidden.
		return false;
	}

	@Override
	public void onCertNoLoaded(String orderId) {
		this.orderId = orderId;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure(String orderNo) {
		this.orderNo = orderNo;
		handler.sendEmptyMessage(1);
	}

	public static MyProgressDialog getProgressDialog(SubmitOrderActivity submit) {
		return submit.progressDialog;
	}

	public static TextView getCountText(SubmitOrderActivity submit) {
		return submit.countText;
	}

	public static TextView getTotalText(SubmitOrderActivity submit) {
		return submit.totalText;
	}

	public static CouponInfo getCouponInfo(SubmitOrderActivity submit) {
		return submit.couponInfo;
	}

	public static String getOrderId(SubmitOrderActivity submit) {
		return submit.orderId;
	}

	public static String getOrderNo(SubmitOrderActivity order) {
		return order.orderNo;
	}

}
