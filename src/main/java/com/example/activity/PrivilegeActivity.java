/*
 * Shows the user's privileges as tappable images. The "TQ" extra decides whether the dredge image
 * is shown, and the vipDay view is hidden in both cases. Both images are given fixed sizes through
 * ViewUtils. Tapping an image opens TravelActivity or VipPrivilegeActivity, and the header return
 * button finishes the activity.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ViewUtils;

public class PrivilegeActivity extends Activity implements OnClickListener {

  private void initViews() {
    // TQ defaults to 1 when the extra is missing, which hides the dredge image; for example, TQ=2
    // makes it visible.
    int TQ = getIntent().getIntExtra("TQ", 1);

    View leftView = findViewById(R.id.header_return);
    TextView headerTitle = (TextView) findViewById(R.id.header_title);
    headerTitle.setText("我的特权");
    leftView.setOnClickListener(this);

    ImageView trip = (ImageView) findViewById(R.id.privilege_trip);
    ImageView dredge = (ImageView) findViewById(R.id.privilege_dredge);
    View vipDay = (View) findViewById(R.id.privilege_day);
    if (TQ > 1) {
      dredge.setVisibility(View.VISIBLE);
      vipDay.setVisibility(View.GONE);
    } else {
      dredge.setVisibility(View.GONE);
      vipDay.setVisibility(View.GONE);
    }

    // Each image gets its own fixed width, height and drawable through ViewUtils.setFixedSize.
    ViewUtils.setFixedSize(this, 750, 246, trip, R.drawable.privilege_trip);
    ViewUtils.setFixedSize(this, 750, 245, dredge, R.drawable.privilege_dredge);
    trip.setOnClickListener(this);
    // The listener is attached even when dredge is GONE; a gone view receives no taps, so the
    // listener only matters when TQ > 1.
    dredge.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.header_return:
      finish();
      break;
    case R.id.privilege_trip: {
      Intent intent = new Intent(this, TravelActivity.class);
      startActivity(intent);
    }
      break;
    case R.id.privilege_dredge: {
      Intent intent = new Intent(this, VipPrivilegeActivity.class);
      startActivity(intent);
    }
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privilege);
    initViews();
  }

}
