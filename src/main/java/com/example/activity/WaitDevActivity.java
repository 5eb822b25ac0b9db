/*
 * Shows a placeholder screen whose title comes from the "WDTITLE" intent extra and whose back
 * button closes the activity.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.example.R;

public class WaitDevActivity extends Activity implements OnClickListener{
	
	private void initViews() {
		View top = findViewById(R.id.top);
		
		TextView title = (TextView) top.findViewById(R.id.title);
		// If the extra is missing, getStringExtra returns null and the title shows as empty text.
		title.setText(this.getIntent().getStringExtra("WDTITLE"));

		TextView backB = (TextView) top.findViewById(R.id.back);

		backB.setOnClickListener(this);		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wait_develop);
		
		initViews();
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
