package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The stored-value balance of a card, as VipCardInfoActivity hands it on ("balance", yuan).
 */
public class BalanceActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);
		View header = findViewById(R.id.balance_header);
		((TextView) header.findViewById(R.id.header_title_txt)).setText("储值卡余额");
		header.findViewById(R.id.back_button).setOnClickListener(this);
		((TextView) findViewById(R.id.value)).setText("￥" + getIntent().getStringExtra("balance"));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
