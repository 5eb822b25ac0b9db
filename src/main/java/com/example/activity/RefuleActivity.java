/*
 * Shows a static screen with a title, two images scaled to fit their width and two buttons. The
 * partner button marks the session as active before closing, and the back button only closes.
 */
package com.example.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.UserSession;

public class RefuleActivity extends Activity implements View.OnClickListener {

	private ImageView iconImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rufule);
		initViews();
	}

	private void initViews() {
		View header = this.findViewById(R.id.common_detail_bar_title_layout);

		// The title and back button are looked up inside the header view rather than across the
		// whole layout.
		TextView title = (TextView) header.findViewById(R.id.common_detail_bar_title);
		title.setText("加油");

		View cancel = header.findViewById(R.id.common_detail_bar_back_button);

		cancel.setOnClickListener(this);

		iconImage = ((ImageView) findViewById(R.id.refule_act_ic));
		Drawable oilIcon = getResources().getDrawable(R.drawable.oil);
		UserSession.setImageFitWidth(iconImage, oilIcon);
		// Both image views get the same oil drawable, each loaded separately and fitted to its
		// width by UserSession.
		UserSession.setImageFitWidth((ImageView) findViewById(R.id.refule_act_otherico), getResources().getDrawable(R.drawable.oil));
		((Button) findViewById(R.id.refule_act_partnar)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refule_act_partnar:
			// The session flag is set before finish, so the change is in place by the time the
			// screen closes.
			UserSession.ensureInstance().setActive(true);
			finish();
			break;
		case R.id.common_detail_bar_back_button:
			
			finish();
			break;

		default:
			break;
		}
	}
}
