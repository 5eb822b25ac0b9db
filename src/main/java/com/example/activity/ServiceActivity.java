/*
 * Shows a panel with call and close buttons under a title bar whose text is cleared. onCreate
 * reads the "serviceType" extra before setupViews runs, so the branches there can check it. The
 * call button dials a fixed number with ACTION_CALL; on Android 6 and later it first requests
 * CALL_PHONE, and the permission callback repeats the click once access is granted.
 */
package com.example.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.R;

public class ServiceActivity extends Activity implements View.OnClickListener {
    /**
     * Taken from the "serviceType" intent extra; null when the extra is missing.
     */
    private String serviceType;
    private Button callButton;
    private Button closeButton;

    private void setupViews() {
        View header;
        TextView tv;
        View panel;

        header = (View)findViewById(R.id.topbar_layout);
        tv = (TextView)header.findViewById(R.id.topbar_tv_title);
        tv.setText("");

        panel = (View)findViewById(R.id.panel);

        // Both buttons are looked up inside the panel view rather than the whole layout.
        callButton = (Button)panel.findViewById(R.id.dialog_btn_call);
        callButton.setOnClickListener(this);
        closeButton = (Button)panel.findViewById(R.id.dialog_btn_close);
        closeButton.setOnClickListener(this);
        if ("bxdb".equals(serviceType)) {

        } else if ("dljy".equals(serviceType)) {

        } else if ("jhdj".equals(serviceType)) {

        } else if ("jzdns".equals(serviceType)) {

        } else if ("lqfdj".equals(serviceType)) {

        } else if("njdb".equals(serviceType)) {

        } else if("wzdj".equals(serviceType)) {

        }
    }

    /**
     * Only the first result is checked, since a single permission is requested; a denial does
     * nothing, and the request code is not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onClick(callButton);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_call:
                // ACTION_CALL starts the call without showing the dialer and needs the CALL_PHONE
                // permission. From Android 6 it is asked for first, and the call starts once granted.
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, 0);
                    break;
                }
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:95518"));
                startActivity(callIntent);
                break;
            case R.id.dialog_btn_close:
                finish();
                break;
            case R.id.topbar_btn_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_layout);
        serviceType = getIntent().getStringExtra("serviceType");
        setupViews();
    }

}
