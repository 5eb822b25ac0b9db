package com.example.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.piccclub.R;

import unnamed.PageNavigationListener;

/**
 * Confirm dialog: the confirm button calls the listener's onPrevious and the cancel button its
 * onNext; the listener dismisses the dialog.
 */
public class ClearDialog extends Dialog implements View.OnClickListener {
	private PageNavigationListener listener;
	private TextView contentText;

	public ClearDialog(Context context) {
		super(context, R.style.MyDialogStyleTop);
		setContentView(R.layout.dialog_clear);
		contentText = (TextView) findViewById(R.id.clear_dialog_content);
		findViewById(R.id.clear_dialog_confirm).setOnClickListener(this);
		findViewById(R.id.clear_dialog_cancel).setOnClickListener(this);
	}

	public void setDialogListener(PageNavigationListener listener) {
		this.listener = listener;
	}

	public void setContentText(String text) {
		contentText.setText(text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear_dialog_confirm:
			listener.onPrevious();
			break;
		case R.id.clear_dialog_cancel:
			listener.onNext();
			break;
		default:
			break;
		}
	}
}
