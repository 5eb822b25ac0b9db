/*
 * Offers a call button that dials a fixed number and a cancel button that closes the screen. It
 * has no title or back-button setup.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import unnamed.UserSession;

public class SelfDrivingAllianceActivity extends Activity implements View.OnClickListener {
	
	private Button callButton,cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_selfdrvingalliance);
		initViews();
		
	}

	/**
	 * Both buttons share this activity as their click listener, and onClick tells them apart by
	 * id.
	 */
	private void initViews() {
		callButton = (Button) findViewById(R.id.dark_dialog_call_button);
		callButton.setOnClickListener(this);
		
		cancelButton = (Button) findViewById(R.id.dark_dialog_cancel_button);
		cancelButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dark_dialog_call_button:
			
			// The number goes to UserSession.dialPhone, and the activity stays open afterwards.
			UserSession.dialPhone("00000000002", SelfDrivingAllianceActivity.this);
			break;
			
		case R.id.dark_dialog_cancel_button:
			finish();
			break;

		default:
			break;
		}
		
	}
}
