/*
 * Static shopping promo screen. It titles the header and fits two images to width through
 * UserSession.setImageFitWidth. Back simply finishes. Buy marks the session singleton active and
 * then finishes.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;

import unnamed.UserSession;

public class SuperActivity extends Activity implements View.OnClickListener {
	
	private void initViews() {
		View header=findViewById(R.id.info_header);
		TextView title=(TextView) header.findViewById(R.id.info_title);
		View back=header.findViewById(R.id.info_back);
		title.setText("商超");
		back.setOnClickListener(this);
		ImageView superIntro=(ImageView) findViewById(R.id.super_intro_icon);
		UserSession.setImageFitWidth(superIntro, getResources().getDrawable(R.drawable.super_intro));
		ImageView superComment=(ImageView) findViewById(R.id.super_comment_icon);
		UserSession.setImageFitWidth(superComment, getResources().getDrawable(R.drawable.super_intro));
		Button purchase=(Button) findViewById(R.id.buy_btn);
		purchase.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id=view.getId();
		switch (id) {
		case R.id.info_back:
			finish();
			break;
		case R.id.buy_btn:
			// Only the buy path sets active to true, and back leaves the flag as it was.
			UserSession.ensureInstance().setActive(true);
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super);
		
		initViews();
	}

}
