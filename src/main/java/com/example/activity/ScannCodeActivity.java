/*
 * Displays an image fetched from a fixed URL through ImageLoader. The progress dialog is shown
 * first and handed to the loader, and the back button deletes the cached file before closing.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cache.ImageLoader;
import com.example.view.MyProgressDialog;

public class ScannCodeActivity extends Activity implements View.OnClickListener {

	private ImageLoader imageLoader ;
	private MyProgressDialog progressDialog ;
	private final String downloadUrl = "https://downloads.example/app/qrcode.png";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scancode);
		initViews();
	}

	private void initViews() {
		progressDialog = MyProgressDialog.show(this);
		progressDialog.show();

		TextView title = (TextView) findViewById(R.id.common_detail_bar_title);
		title.setText("二维码推广");

		View cancel = findViewById(R.id.common_detail_bar_back_button);

		cancel.setOnClickListener(this);
		
		ImageView codeImage = (ImageView) findViewById(R.id.scan_code_image);
		 imageLoader = new ImageLoader(this);
		// The loader receives the dialog that is already showing. ImageLoader decides when to
		// dismiss it, since this class never does.
		imageLoader.setProgressDialog(progressDialog);
		// The three false arguments are passed through to ImageLoader.display as they stand.
		imageLoader.display(downloadUrl, codeImage,false,false,false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		
		case R.id.common_detail_bar_back_button:
			// Only this back button removes the cached file, so leaving the screen any other way
			// keeps it.
			imageLoader.deleteCachedFile(downloadUrl);
			finish();
			break;

		default:
			break;
		}

	}
}
