/*
 * A dialog with play, pause and stop buttons and a close image. The buttons forward their clicks
 * to a PlaybackListener, and the close image dismisses the dialog. The dialog spans the screen
 * width and wraps its content height.
 */
package com.example.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.example.piccclub.R;

import unnamed.PlaybackListener;

public class MyDialog extends Dialog implements View.OnClickListener {
	/**
	 * onClick calls this without a null check, so set it through setCallback before any button can
	 * be clicked.
	 */
	PlaybackListener callback;

	public MyDialog(Context context) {
		super(context);
	}

	public MyDialog(Context context,  int theme) {
		super(context, theme);
	}

	/**
	 * Returns this so the call can be chained onto the constructor.
	 */
	public MyDialog setCallback(PlaybackListener callback) {
		this.callback = callback;
		return this;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_dialog_play:
			callback.onPlay();
			break;

		case R.id.button_dialog_pause:
			callback.onPause();
			break;

		case R.id.button_dialog_stop:
			callback.onStop();
			break;

		case R.id.image_dialog_close:
			dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_dialog);

		// The window attributes are changed after setContentView, so the layout is already in
		// place when the width and height are applied.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
		View close = findViewById(R.id.image_dialog_close);
		View play = findViewById(R.id.button_dialog_play);
		View pause = findViewById(R.id.button_dialog_pause);
		View stop = findViewById(R.id.button_dialog_stop);

		play.setOnClickListener(this);
		pause.setOnClickListener(this);
		stop.setOnClickListener(this);
		close.setOnClickListener(this);
	}
}
