/*
 * Shows an entertainment start screen. The start button sets the shared UserSession active flag to
 * true and then finishes the activity, while the header return button finishes it without touching
 * the flag.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.UserSession;

public class PlayActivity extends Activity implements OnClickListener {

  private void initViews() {
    View titleView = findViewById(R.id.starter_titleview);
    TextView headerTitle = (TextView) titleView.findViewById(R.id.header_title);
    View headerReturn = (View) titleView.findViewById(R.id.header_return);
    headerTitle.setText("休闲娱乐");
    headerReturn.setOnClickListener(this);

    ImageView starterBg = (ImageView) findViewById(R.id.starter_bg);
    ImageView starterGirl = (ImageView) findViewById(R.id.starter_girl);

    Button startBtn = (Button) findViewById(R.id.starter_start);
    startBtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.header_return:
      finish();
      break;
    case R.id.starter_start:
      // This is the only path in the class that changes the active flag; it is set before finish
      // so the change is made before the screen closes.
      UserSession.ensureInstance().setActive(true);
      finish();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_play);
    initViews();
  }

}
