/*
 * Shows a header with a fixed title and a list backed by MyReadAdapter; the left header text
 * closes the screen.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.example.piccclub.R;
import com.example.view.CustomListView;
import com.example.view.MyReadAdapter;

public class MyReadActivity extends Activity implements OnClickListener {

	private void initViews() {
		View include = findViewById(R.id.include_headler_read);
		View txtLeft = include.findViewById(R.id.txt_left);
		TextView txtCenter = (TextView) include.findViewById(R.id.txt_center);
		txtCenter.setText("我看过的");
		txtLeft.setOnClickListener(this);
		CustomListView listView = (CustomListView) findViewById(R.id.list);
		// The adapter is created with only this activity and is not kept in a field, so nothing
		// here feeds or refreshes its data after setup.
		MyReadAdapter adapter = new MyReadAdapter(this);
		listView.setListAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_read);
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_read, menu);
		// Returning false keeps the inflated options menu from being shown.
		return false;
	}

}
