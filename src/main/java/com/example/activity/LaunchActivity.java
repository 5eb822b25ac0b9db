/*
 * Shows a grid of nine service buttons, with an optional title bar. Every button except btn_02
 * opens the same target activity: seven of them pass a serviceType code in the intent and btn_04
 * passes none. btn_02 opens a separate secretary service screen. The "hideTitle" intent extra
 * decides whether the title bar is shown. The name is inverted: the value "false" turns the bar
 * on, with its label and back button.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class LaunchActivity extends Activity implements OnClickListener
{
	/**
	 * True means the title layout is hidden. It becomes false only when the intent passes
	 * hideTitle as "false".
	 */
	private boolean showTitle = true;
	
	private void initButtons()
	{
		String hideTitle = getIntent().getStringExtra("hideTitle");
		View layout = findViewById(R.id.title_linear);
		// A missing extra or any value other than "false" keeps the default, and the title bar is
		// removed.
		if(hideTitle != null)
		{
			if("false".equals(hideTitle))
			{
				showTitle = false;
			}
		}
		if(!showTitle)
		{
			TextView titleText = (TextView)layout.findViewById(R.id.title_name);  
			titleText.setText("PICC车管家");
			TextView backBtn = (TextView)layout.findViewById(R.id.back_btn);  
			// The back button gets a listener only in this branch, so the back_btn case in onClick
			// can fire only when the bar is shown.
			backBtn.setOnClickListener(this);
		}
		else
		{
			// GONE also frees the bar's space in the layout, so the buttons move up.
			layout.setVisibility(View.GONE);
		}
        ((Button)findViewById(R.id.btn_01)).setOnClickListener(this);
        ((Button)findViewById(R.id.btn_02)).setOnClickListener(this);
        ((Button)findViewById(R.id.btn_03)).setOnClickListener(this);
        ((Button)findViewById(R.id.btn_05)).setOnClickListener(this);
        ((Button)findViewById(R.id.btn_06)).setOnClickListener(this);
        ((Button)findViewById(R.id.btn_07)).setOnClickListener(this);
        ((Button)findViewById(R.id.btn_08)).setOnClickListener(this);
        ((Button)findViewById(R.id.btn_04)).setOnClickListener(this);
        ((Button)findViewById(R.id.btn_09)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_01:
			Intent intent9 = new Intent(this,PiccServerActivity.class);
			intent9.putExtra("serviceType","bxdb");
			startActivity(intent9);
			break;
		case R.id.btn_03:
			Intent intent2 = new Intent(this,PiccServerActivity.class);
			intent2.putExtra("serviceType","njdb");
			startActivity(intent2);
			break;
        case R.id.btn_02:
			startActivity(new Intent(this,SecretaryServiceActivity.class));
			break;
		case R.id.btn_05:
			Intent intent3 = new Intent(this,PiccServerActivity.class);
			intent3.putExtra("serviceType","jhdj");
			startActivity(intent3);
			break;
		case R.id.btn_06:
			Intent intent5 = new Intent(this,PiccServerActivity.class);
			intent5.putExtra("serviceType","wzdj");
			startActivity(intent5);
			break;
		case R.id.btn_07:
			Intent intent6 = new Intent(this,PiccServerActivity.class);
			intent6.putExtra("serviceType","lqfdj");
			startActivity(intent6);
			break;
		case R.id.btn_08:
			Intent intent7 = new Intent(this,PiccServerActivity.class);
			intent7.putExtra("serviceType","jzdns");
			startActivity(intent7);
			break;
		case R.id.btn_09:
			Intent intent8 = new Intent(this,PiccServerActivity.class);
			intent8.putExtra("serviceType","slzx");
			startActivity(intent8);
			break;
		case R.id.btn_04:
			// No serviceType extra is added, so the target activity reads null for that key.
			Intent intent10 = new Intent(this,PiccServerActivity.class);
			startActivity(intent10);
			break;
		case R.id.back_btn:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_2_0);
		initButtons();
	}

}
