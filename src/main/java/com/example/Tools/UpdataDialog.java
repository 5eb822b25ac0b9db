/*
 * Shows an update prompt whose buttons forward to a ProgressCallback: close goes to onStart,
 * confirm goes to onProgress along with the progress bar and the three buttons, and cancel goes to
 * onFinish. Views are bound in onCreate, so setUpdateInfo works only after the dialog has been
 * shown once.
 */
package com.example.Tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.application.FreeApplication;
import com.example.piccclub.R;
import com.example.view.MyProgressBar;

import unnamed.ProgressCallback;

public class UpdataDialog extends Dialog implements android.view.View.OnClickListener {
    private MyProgressBar progressBar;

    private Button closeButton;
    private Button downloadButton;
    private Button cancelButton;
    private TextView versionText;
    private TextView contentText;
    ProgressCallback callback;

    public UpdataDialog(Context context) {
        super(context, R.style.MyDialogStyleTop);
    }

    private void initViews() {
        View contentView = findViewById(R.id.update_contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Dialog content is three quarters of the screen's short side, e.g. 3 * 720 / 4 = 540
        // pixels.
        params.width = 3 * FreeApplication.getShortSide() / 4;
        contentView.setLayoutParams(params);
        closeButton = (Button) findViewById(R.id.update_close);
        downloadButton = (Button) findViewById(R.id.update_confirm);
        cancelButton = (Button) findViewById(R.id.update_cancel);
        contentText = (TextView) findViewById(R.id.update_content);
        versionText = (TextView) findViewById(R.id.update_version);
        progressBar = (MyProgressBar) findViewById(R.id.update_progress);

        closeButton.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        // Measuring with 0, 0 (unspecified) yields the download button's natural width, which both
        // close and download then take, and the two share one LayoutParams object.
        downloadButton.measure(0, 0);
        int mesuredWidth = downloadButton.getMeasuredWidth();
        ViewGroup.LayoutParams lp = closeButton.getLayoutParams();
        lp.width = mesuredWidth;
        closeButton.setLayoutParams(lp);
        downloadButton.setLayoutParams(lp);

        // Touches outside do not close the dialog, so the buttons are the only way to act on it.
        setCanceledOnTouchOutside(false);
        closeButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public UpdataDialog  setCallback(ProgressCallback callback) {
        this.callback = callback;
        return this;
    }

    public void setUpdateInfo(String updateMessage, String updateTitle, int updateLevel) {
        versionText.setText("新版本：" + updateMessage);
        contentText.setText(updateTitle);
        // Only level 1 changes the close button's label; other levels keep the layout's text.
        if (updateLevel == 1) {
            closeButton.setText("关闭");
        }
    }

    @Override
    public void onClick(View v) {
        // callback must be set before any button is clicked. The update_cancel case runs on into
        // default, which only breaks.
        switch (v.getId()) {
            case R.id.update_close:
                callback.onStart();
                break;
            case R.id.update_confirm:
                callback.onProgress(progressBar, closeButton, downloadButton, cancelButton);
                break;
            case R.id.update_cancel:
                callback.onFinish();
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to run before initViews, because the findViewById calls there search
        // this layout.
        setContentView(R.layout.fragment_update_dialog);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, including Back, so this override never consumes a key
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        return false;
    }

}
