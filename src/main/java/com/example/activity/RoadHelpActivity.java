/*
 * Shows a road-help page with a scaled image and a button that calls a fixed number, plus a back
 * button that closes the page.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.UserSession;
import unnamed.ViewUtils;

public class RoadHelpActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_roadhelp);
		initViews();
	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.common_detail_bar_title);
		title.setText("道路救援");

		View cancel = findViewById(R.id.common_detail_bar_back_button);
		View top = findViewById(R.id.service_roadhelp_image_layout);
		// ViewUtils sizes each view from the given width and height arguments and draws it with
		// its drawable.
		ViewUtils.setScaledImage(this, 750, 1046, top, R.drawable.accesm);
		View phone = findViewById(R.id.bottom_button);
		ViewUtils.setFixedSize(this, 486, 99, phone, R.drawable.speacial10);

		cancel.setOnClickListener(this);
		phone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			
		case R.id.common_detail_bar_back_button:
			finish();	


			break;
		case R.id.bottom_button:
			// The call button hands the number to UserSession.dialPhone together with this
			// activity.
			UserSession.dialPhone("000000001", RoadHelpActivity.this);
			break;

		default:
			break;
		}

	}
}
