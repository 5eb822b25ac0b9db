/*
 * Inflates the private-car layout only; initViews is empty and onClick matches no ids, so no
 * controls are wired up.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class PrivateCarActivity extends Activity implements OnClickListener {

  private void initViews() {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_private_car);
    initViews();
  }
}
