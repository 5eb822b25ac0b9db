/*
 * Fills a fixed "more" menu with row labels, a contact number, a version label and an on/off
 * switch. Only the contact row is clickable; it dials through UserSession.dialPhone, and switch
 * changes just show a short toast with the new state.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.view.SwitchButton;

import unnamed.SwitchCheckListener;
import unnamed.UserSession;

public class MoreActivity extends Activity implements View.OnClickListener ,SwitchCheckListener{
	private TextView phoneText;
	private void initViews(){
		View titleBar = findViewById(R.id.more_titlebar);
		TextView titleView = (TextView)titleBar.findViewById(R.id.title);
		View backButton = titleBar.findViewById(R.id.back);
		// INVISIBLE hides the back button but keeps its space in the title bar.
		backButton.setVisibility(View.INVISIBLE);
		titleView.setText("更多");
		
		View item = findViewById(R.id.help_item);
		TextView name = (TextView)item.findViewById(R.id.item_name);
		name.setText("关于我们");
		
		item = findViewById(R.id.suggestion_item);
		name = (TextView)item.findViewById(R.id.item_name);
		name.setText("意见反馈");
		
		item = findViewById(R.id.contact_item);
		name = (TextView)item.findViewById(R.id.item_name);
		name.setText("联系我们");
		
		// Looked up inside the contact row because each row reuses the tel id.
		phoneText = (TextView)item.findViewById(R.id.tel);
		phoneText.setText("0000-1234567");
		
		item.setOnClickListener(this);
		
		item = findViewById(R.id.praise_item);
		name = (TextView)item.findViewById(R.id.item_name);
		name.setText("喜欢就给个好评吧~");
		View marketName = item.findViewById(R.id.tel);
		// The praise row uses the same row layout but hides its tel text.
		marketName.setVisibility(View.GONE);
		 
		item = findViewById(R.id.update_item);
		name = (TextView)item.findViewById(R.id.item_name);
		name.setText("检查更新");
		
		TextView versionName = (TextView)item.findViewById(R.id.tel);
		versionName.setText("当前版本：V1.1");
		
		SwitchButton switchButton = (SwitchButton)findViewById(R.id.switch_button);
		// The listener is set before setChecked(false), so later switch changes reach
		// onCheckedChanged.
		switchButton.setListener(this);
		switchButton.setChecked(false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_more_main);
		initViews();
		
	}
	
	@Override
	public void onClick(View v){
		switch(v.getId()){
		
			// Only the contact row registers this listener; any other id falls through with no
			// action.
			case R.id.contact_item:
				UserSession.dialPhone("00001234567",this);
				break;
		}
	}
	
	@Override
	public void onCheckedChanged(SwitchButton view, boolean isChecked) {
		if(isChecked){  
			Toast.makeText(this, "开", Toast.LENGTH_SHORT).show(); 
		}else{
			Toast.makeText(this, "关", Toast.LENGTH_SHORT).show(); 
		}
	}
}
