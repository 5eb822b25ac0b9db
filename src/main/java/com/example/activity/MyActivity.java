/*
 * Builds the personal menu screen from eleven rows that share one row layout, with an icon and a
 * title in each row. onCreate inflates the layout and then initMenuItems fills each row and sends
 * its clicks to onClick. onClick first checks the session user name. If it equals "未登录", any row
 * opens LoginActivity; otherwise it switches on the row id to open that row's screen. onResume
 * runs after every return to this screen and rewrites the first row's title from the session.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.UserSession;
import unnamed.ViewUtils;

public class MyActivity extends Activity implements View.OnClickListener {
	/**
	 * Kept as fields, unlike the other row titles. onClick reads vipLabel and cardLabel again, and
	 * onResume rewrites titleLabel.
	 */
	private TextView vipLabel;
	private TextView titleLabel;
	private TextView cardLabel;

	/**
	 * Every row reuses the same child ids (title_name, left_icon). Children are therefore looked
	 * up inside each row view and not on the activity, which would return the first match only.
	 */
	private void initMenuItems() {
		ViewUtils.setHeightByAspect(this,
				R.drawable.my_top_bg, findViewById(R.id.my_logo_layout));
		View item0 = findViewById(R.id.my_item_personal);
		
		// Only the personal row gets mine_item_bg set here.
		item0.setBackgroundResource(R.drawable.mine_item_bg);
		// This row gets no fixed text here; onResume fills it with the user name or "未登录".
		titleLabel = (TextView) item0.findViewById(R.id.title_name);
		View ic0 = item0.findViewById(R.id.left_icon);
		((ImageView) ic0).setImageResource(R.drawable.my_item0_icon);
		item0.setOnClickListener(this);
		
		View item1 = findViewById(R.id.my_item_member);
		TextView memberTitle = (TextView) item1.findViewById(R.id.title_name);
		View ic1 = item1.findViewById(R.id.left_icon);
		((ImageView) ic1).setImageResource(R.drawable.my_item1_icon);
		memberTitle.setText("会员资料");
		item1.setOnClickListener(this);

		View item2 = findViewById(R.id.my_item_car);
		TextView carTitle = (TextView) item2.findViewById(R.id.title_name);
		View ic2 = item2.findViewById(R.id.left_icon);
		((ImageView) ic2).setImageResource(R.drawable.my_item2_icon);
		carTitle.setText("车辆资料");
		item2.setOnClickListener(this);

		View item3 = findViewById(R.id.my_item_order);
		TextView orderTitle = (TextView) item3.findViewById(R.id.title_name);
		View ic3 = item3.findViewById(R.id.left_icon);
		((ImageView) ic3).setImageResource(R.drawable.my_item3_icon);
		orderTitle.setText("我的订单");
		item3.setOnClickListener(this);

		View item4 = findViewById(R.id.my_item_card);
		cardLabel = (TextView) item4.findViewById(R.id.title_name);
		View ic4 = item4.findViewById(R.id.left_icon);
		((ImageView) ic4).setImageResource(R.drawable.my_item4_icon);
		cardLabel.setText("卡券包");
		item4.setOnClickListener(this);

		View item5 = findViewById(R.id.my_item_vip);
		vipLabel = (TextView) item5.findViewById(R.id.title_name);
		View ic5 = item5.findViewById(R.id.left_icon);
		((ImageView) ic5).setImageResource(R.drawable.my_item5_icon);
		vipLabel.setText("会员卡");
		// The row is hidden but still gets the click listener, so its onClick case works again as
		// soon as the row is made visible. Rows 6, 7 and 9 are handled the same way.
		item5.setVisibility(View.GONE);
		item5.setOnClickListener(this);

		View item6 = findViewById(R.id.my_item_collect);
		TextView colletTitle = (TextView) item6.findViewById(R.id.title_name);
		View ic6 = item6.findViewById(R.id.left_icon);
		((ImageView) ic6).setImageResource(R.drawable.my_item6_icon);
		colletTitle.setText("我的收藏");
		item6.setOnClickListener(this);
		item6.setVisibility(View.GONE);

		View item7 = findViewById(R.id.my_item_read);
		TextView readTitle = (TextView) item7.findViewById(R.id.title_name);
		View ic7 = item7.findViewById(R.id.left_icon);
		((ImageView) ic7).setImageResource(R.drawable.my_item7_icon);
		readTitle.setText("我看过的");
		item7.setOnClickListener(this);
		item7.setVisibility(View.GONE);

		View item8 = findViewById(R.id.my_item_get_records);
		TextView getTitle = (TextView) item8.findViewById(R.id.title_name);
		View ic8 = item8.findViewById(R.id.left_icon);
		((ImageView) ic8).setImageResource(R.drawable.my_item8_icon);
		getTitle.setText("赠送记录");
		item8.setOnClickListener(this);

		View item9 = findViewById(R.id.my_item_reserve);
		TextView reserveTitle = (TextView) item9.findViewById(R.id.title_name);
		View ic9 = item9.findViewById(R.id.left_icon);
		((ImageView) ic9).setImageResource(R.drawable.my_item9_icon);
		reserveTitle.setText("预约记录");
		item9.setOnClickListener(this);
		item9.setVisibility(View.GONE);

		View item10 = findViewById(R.id.my_item_qr);
		TextView msgTitle = (TextView) item10.findViewById(R.id.title_name);
		View ic10 = item10.findViewById(R.id.left_icon);
		((ImageView) ic10).setImageResource(R.drawable.my_item10_icon);
		msgTitle.setText("二维码推广");
		item10.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The login check comes before the switch, so while the name is "未登录" every row, including
		// the personal row, goes to LoginActivity and no target screen opens.
		if("未登录".equals(UserSession.ensureInstance().getUserName())){
			startActivity(new Intent(MyActivity.this, LoginActivity.class));
			return;
		}
		switch (v.getId()) {
		case R.id.my_item_personal:
			startActivity(new Intent(MyActivity.this, PersonalActivity.class));
			break;
		case R.id.my_item_member:
			startActivity(new Intent(MyActivity.this,
					MemberInfoActivity.class));
			break;
		case R.id.my_item_car:
			startActivity(new Intent(MyActivity.this, MyAutoCarActivity.class));
			break;
		case R.id.my_item_order:
			startActivity(new Intent(MyActivity.this, MyOrdersActivity.class));
			break;
		case R.id.my_item_card:
			intent = new Intent(MyActivity.this, MyCardActivity.class);
			// The label's current text goes along as "title_name". MyCardActivity uses that extra
			// as its header, so the header matches the row title shown here.
			intent.putExtra("title_name", cardLabel.getText().toString());
			startActivity(intent);
			break;
		case R.id.my_item_vip:
			intent = new Intent(MyActivity.this, MyVipActivity.class);
			intent.putExtra("title_name", vipLabel.getText().toString());
			startActivity(intent);
			break;
		case R.id.my_item_collect:
			startActivity(new Intent(MyActivity.this, MyCollectActivity.class));
			break;
		case R.id.my_item_read:
			startActivity(new Intent(MyActivity.this, MyReadActivity.class));
			break;
		case R.id.my_item_reserve:
			startActivity(new Intent(MyActivity.this, MyReserveActivity.class));
			break;
		case R.id.my_item_get_records:
			startActivity(new Intent(MyActivity.this, MyGetRecordsActivity.class));
			break;
		case R.id.my_item_qr:
			startActivity(new Intent(MyActivity.this, ScannCodeActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initMenuItems. Otherwise findViewById returns null
		// and the first row lookup throws.
		setContentView(R.layout.activity_my);
		initMenuItems();
	}

	@Override
	protected void onResume() {
		super.onResume();
		titleLabel.setText("个人资料");
		// This runs on every resume, so after a login on LoginActivity the first row shows the new
		// user name once this screen is back in front.
		if (!"未登录".equals(UserSession.ensureInstance().getUserName())) {
			titleLabel.setText(UserSession.ensureInstance().getUserName());
		}else{
			titleLabel.setText("未登录");
		}
	}

}
