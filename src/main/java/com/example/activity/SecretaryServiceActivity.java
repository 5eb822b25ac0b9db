/*
 * Offers a call button that dials a fixed number, plus a cancel button and a back button that both
 * close the screen.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.UserSession;

public class SecretaryServiceActivity extends Activity implements View.OnClickListener {

	private Button callButton, cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_secretary);
		initViews();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dark_dialog_call_button:

			// The call does not close the screen, so the user comes back to it after dialing.
			UserSession.dialPhone("00000", SecretaryServiceActivity.this);
			break;

		case R.id.dark_dialog_cancel_button:
			finish();
			break;
		case R.id.common_detail_bar_back_button:
			finish();
			break;

		default:
			break;
		}
	}

	private void initViews() {
		// The view named header is the back button itself, and it is given the same listener as
		// the two dialog buttons.
		View header = SecretaryServiceActivity.this.findViewById(R.id.common_detail_bar_back_button);

		TextView title = (TextView) findViewById(R.id.common_detail_bar_title);
		callButton = (Button) findViewById(R.id.dark_dialog_call_button);
		callButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.dark_dialog_cancel_button);
		cancelButton.setOnClickListener(this);

		title.setText("道路救援");
		header.setOnClickListener(this);

	}
}
