/*
 * Shows the move-car screen with the user's latest order. On each resume while the static
 * needsRefresh flag is set, loadOrders requests a single record. A broadcast whose message JSON
 * has type_id "1009" also calls loadOrders. Callbacks store the records or an error message and
 * post code 1 or 0 to a handler built with this activity, and static accessors expose the views
 * and results to code outside the class. Taps open self-move, the order history, or the detail of
 * the first loaded record.
 */
package com.example.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.model.MoveRecordInfo;
import com.example.view.MyProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountRecordCallback;
import unnamed.AccountRecordRequest;
import unnamed.HttpHelper;
import unnamed.MoveCarStatusHandler;
import unnamed.UserSession;
import unnamed.ViewUtils;

public class MoveCarActivity extends Activity implements View.OnClickListener , AccountRecordCallback {
    /**
     * ARGB colour exposed through getHighlightColor; the leading ff alpha makes it fully opaque.
     */
    private int highlightColor = 0xfff39800;

    /**
     * Static, so every instance and other classes share it. initViews and onDestroy set it, and
     * onResume clears it after starting a load, so later resumes reload only after something sets
     * it again.
     */
    public static boolean needsRefresh = true;
    private MyProgressDialog progressDialog;
    private String message;
    private TextView stepOneText,stepTwoText,stepThreeText,stepFourText;
    private View firstRecordView;
    /**
     * Raw list; getRecords hands it out as ArrayList<MoveRecordInfo> through an unchecked
     * conversion, so its elements must be MoveRecordInfo.
     */
    private ArrayList records;
    private MessageReceiver messageReceiver;

    private Handler handler = new MoveCarStatusHandler(this);

    public static MyProgressDialog getProgressDialog(MoveCarActivity instance){
        return instance.progressDialog;
    }

    public static String getMessage(MoveCarActivity instance){
        return instance.message;
    }

    public static TextView getStepOneText(MoveCarActivity instance){
        return instance.stepOneText;
    }

    public static TextView getStepTwoText(MoveCarActivity instance){
        return instance.stepTwoText;
    }

    public static TextView getStepThreeText(MoveCarActivity instance){
        return instance.stepThreeText;
    }

    public static TextView getStepFourText(MoveCarActivity instance){
        return instance.stepFourText;
    }

    public static ArrayList<MoveRecordInfo> getRecords(MoveCarActivity instance){
        return instance.records;
    }

    public static View getFirstRecordView(MoveCarActivity instance){
        return instance.firstRecordView;
    }

    public static int getHighlightColor(MoveCarActivity instance){
        return instance.highlightColor;
    }

    private void initViews(){
        // Created but not shown here; loadOrders shows it before each request.
        progressDialog = MyProgressDialog.show(this);
        needsRefresh = true;

        View backButton = findViewById(R.id.back);
        TextView titleView = (TextView)findViewById(R.id.title);
        titleView.setText("交警移车");
        TextView recordText = (TextView)findViewById(R.id.right_text);
        recordText.setText("历史订单");
        recordText.setVisibility(View.VISIBLE);

        firstRecordView = findViewById(R.id.first_record);

        stepOneText = (TextView)findViewById(R.id.step_one);
        stepTwoText = (TextView)findViewById(R.id.step_two);
        stepThreeText = (TextView)findViewById(R.id.step_three);
        stepFourText = (TextView)findViewById(R.id.step_four);

        View view = findViewById(R.id.check_illegal);
        ViewUtils.setScaledImage(this, 92, 84, view, R.drawable.boxs1);
        view = findViewById(R.id.fill_form);
        ViewUtils.setScaledImage(this, 92, 32, view, R.drawable.ye);
        view = findViewById(R.id.select_condition);
        ViewUtils.setScaledImage(this, 92, 84, view, R.drawable.boxs2);
        view = findViewById(R.id.contact_policeman);
        ViewUtils.setScaledImage(this, 750, 1068, view, R.drawable.mpolice);

        Button self = (Button)findViewById(R.id.self_move_car);

        firstRecordView.setOnClickListener(this);
        recordText.setOnClickListener(this);
        self.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so the two calls must stay
     * paired.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        // For ordered broadcasts, a higher filter priority means this receiver is called before
        // lower-priority ones.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.piccclub.MESSAGE_RECEIVED_ACTION");
        registerReceiver(messageReceiver, filter);
    }

    /**
     * Package-private so the nested receiver can call it. persize 1 asks for one record, and the
     * serialized JSON is carried in setStartDate.
     */
    final void loadOrders(){
        progressDialog.show();
        //请求接口
        AccountRecordRequest request = new AccountRecordRequest();
        request.setCallback(this);
        request.setSignKey("");
        request.setMobile(UserSession.ensureInstance().getUserId());
        JSONObject jsonObject = UserSession.buildRequestParams(this);
        try {
            jsonObject.put("messageid", "110004");
            jsonObject.put("user_no", UserSession.ensureInstance().getUserId());
            jsonObject.put("persize", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request.setStartDate(jsonObject.toString());

        HttpHelper helper = new HttpHelper();
        helper.send(request, 1);
    }

    @Override
    public void onSuccess(ArrayList records,int total,int downloads){
        this.records = records;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String message){
        this.message = message;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.self_move_car:
                startActivity(new Intent(this, SelfMoveCarActivity.class));
                break;
            case R.id.right_text:
                startActivity(new Intent(this, MoveRecordActivity.class));
                break;
            case R.id.first_record:
                Intent intent = new Intent(this,NewRecordDetailActivity.class);
                // Passes records.get(0) as the Serializable extra "moveRecord", so this branch
                // relies on a load having returned at least one record.
                intent.putExtra("moveRecord", (Serializable)records.get(0));
                startActivity(intent);
                break;
            case R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_move_car);
        registerMessageReceiver();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the shared flag again makes the next instance load on its first resume.
        needsRefresh = true;
        unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(needsRefresh){
            loadOrders();
            needsRefresh = false;
        }
    }

    /**
     * A static nested class with an explicit owner reference in place of an implicit outer
     * instance.
     */
    public static class MessageReceiver extends BroadcastReceiver {
        final MoveCarActivity owner;

        public MessageReceiver(MoveCarActivity activity) {
            super();
            owner = activity;
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.piccclub.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                if(!"".equals(UserSession.ensureInstance().getUserId())) {
                    String messge = intent.getStringExtra("message");
                    try {
                        // Parses the "message" extra as JSON; text that is not valid JSON is
                        // printed and ignored, and only a type_id of "1009" reloads orders.
                        JSONObject jsonObject = new JSONObject(messge);
                        if(jsonObject.has("type_id") && "1009".equals(jsonObject.getString("type_id"))){
                            owner.loadOrders();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
