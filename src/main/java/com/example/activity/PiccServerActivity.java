/*
 * Shows a service screen chosen by the "serviceType" Intent extra. Three known types set a header
 * title; the other listed types, and any unknown type, keep the layout's title. The hotline button
 * dials a fixed number through UserSession.dialPhone, and both the close and header return buttons
 * finish the activity.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.UserSession;

public class PiccServerActivity extends Activity implements OnClickListener {

  private String serviceType;
  private Button hotlineButton;
  private Button closeButton;

  private void initViews() {
    hotlineButton = (Button) findViewById(R.id.hotline);
    hotlineButton.setOnClickListener(this);
    closeButton = (Button) findViewById(R.id.close);
    closeButton.setOnClickListener(this);
    View headerReturn = findViewById(R.id.header_return);
    TextView headerTitleView = (TextView) findViewById(R.id.header_title);
    headerReturn.setOnClickListener(this);
    LinearLayout smallMapLayout = (LinearLayout) findViewById(R.id.small_map_layout);
    // Calling equals on the literal means a missing extra (null) does not throw; it just matches
    // no branch.
    if ("slzx".equals(serviceType)) {
      headerTitleView.setText("受理中心");
    } else if ("bxdb".equals(serviceType)) {
      /**
       * 添加了中心的标题
       */
      headerTitleView.setText("保修代办");
    } else if ("jhdj".equals(serviceType)) {
      /**
       * 添加了中心的标题
       */
      headerTitleView.setText("酒后代驾");

    } else if ("jzdns".equals(serviceType)) {
    } else if ("lqfdj".equals(serviceType)) {
    } else if ("njdb".equals(serviceType)) {
    } else if ("wzdj".equals(serviceType)) {
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.header_return:
      finish();
      break;
    case R.id.hotline:
      // The number is fixed in code, so it is the same whatever serviceType was passed.
      UserSession.dialPhone("05550000000", this);
      break;
    case R.id.close:
      finish();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_picc_server);
    // serviceType must be read before initViews, because the title choice there depends on it.
    serviceType = getIntent().getStringExtra("serviceType");
    initViews();
  }
}
