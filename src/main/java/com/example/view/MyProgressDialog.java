/*
 * A centred loading dialog kept in a static field. show builds and stores the dialog, and
 * setMessage fills the message view of that stored instance. Its background frame animation starts
 * once the window gains focus.
 */
package com.example.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.piccclub.R;

public class MyProgressDialog extends Dialog {

	private static MyProgressDialog instance = null;
	private Context context = null;

	public MyProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	public MyProgressDialog(Context context, int style) {
		super(context, style);
		this.setContentView(R.layout.progress_dialog);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
	}

	/**
	 * Builds and remembers the dialog but does not put it on screen.
	 */
	public static MyProgressDialog show(Context context) {
		instance = new MyProgressDialog(context, R.style.MyProgressDialogStyle);
		instance.setContentView(R.layout.progress_dialog);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}

	public MyProgressDialog setMessage(String message) {
		TextView tv = (TextView) instance.findViewById(R.id.progress_dialog_message);
		if (message != null) {
			tv.setText(message);
		} else {
			// A null message falls back to the default loading text.
			tv.setText("加载中...");
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false skips Dialog's own touch handling, which is where a touch outside the
		// dialog would cancel it.
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (instance == null) return;
		ImageView il = (ImageView) instance.findViewById(R.id.progress_dialog_image);
		AnimationDrawable anim = (AnimationDrawable) il.getBackground();
		anim.start();
	}
}
