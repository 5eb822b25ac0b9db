/*
 * Shows one traffic-police car move record and lets the user close it as failed or finished. The
 * record arrives as a MoveRecordInfo intent extra, and its trans_id drives an HTTP detail request
 * that is sent again whenever a broadcast carries type_id 1009. Every network callback stores its
 * result in a field and posts a numeric code to NewRecordDetailHandler, and static accessors
 * expose those fields by instance. The two end buttons set endMove and open a ClearDialog. Its
 * onPrevious confirmation then sends the result with flag 1 or 0.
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
import android.widget.ListView;
import android.widget.TextView;

import com.example.R;
import com.example.model.MoveRecordInfo;
import com.example.model.RecordDetailInfo;
import com.example.view.ClearDialog;
import com.example.view.MyProgressDialog;
import com.example.view.RecordDetailAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeleteCallback;
import unnamed.DeleteRequest;
import unnamed.HttpHelper;
import unnamed.NewRecordDetailHandler;
import unnamed.PageNavigationListener;
import unnamed.RecordDetailListener;
import unnamed.RecordDetailRequest;
import unnamed.UserSession;

/**
 * 办车详情.
 */
public class NewRecordDetailActivity extends Activity implements
        View.OnClickListener, DeleteCallback, RecordDetailListener,
        PageNavigationListener {
    private MyProgressDialog progressDialog;
    /**
     * Callbacks only store data and post codes here: 0 with message for errors, 1 after the list
     * loads, and 2 with message after the report succeeds.
     */
    private Handler handler = new NewRecordDetailHandler(this);
    private String message;
    private ArrayList dataList;
    private ListView listView;
    private RecordDetailAdapter adapter;
    private MoveRecordInfo moveRecordInfo;
    private View actionView;
    private ClearDialog clearDialog;
    /**
     * Set by onClick before the dialog opens: false for end_move and true for end_message.
     * onPrevious maps it to flag 1 or 0.
     */
    private boolean endMove = false;
    /**
     * 广播接收器.
     */
    private MessageReceiver messageReceiver;

    /**
     * 初始化试图.
     */
    private void initViews() {
        // Runs before requestRecordDetail in onCreate, which reads the moveRecordInfo set here.
        // The progress dialog is shown at once for that first load.
        this.progressDialog = MyProgressDialog.show(this);
        this.progressDialog.show();
        // The extra must be present, because the step check, the car number and both requests call
        // methods on this object.
        this.moveRecordInfo = (MoveRecordInfo) this.getIntent()
                .getSerializableExtra("moveRecord");
        ((TextView) this.findViewById(R.id.title)).setText("交警移车");
        View backButton = this.findViewById(R.id.back);
        TextView carNoText = (TextView) this.findViewById(R.id.car_no);
        this.actionView = this.findViewById(R.id.action_layout);
        // Step 5 hides the action bar with INVISIBLE, which keeps its layout space.
        if ("5".equals(this.moveRecordInfo.getCurrent_step())) {
            this.actionView.setVisibility(View.INVISIBLE);
        } else {
            this.actionView.setVisibility(View.VISIBLE);
        }
        View endMoveLayout = this.findViewById(R.id.end_move);
        View endMessageLayout = this.findViewById(R.id.end_message);
        this.clearDialog = new ClearDialog(this);
        this.clearDialog.setDialogListener(this);
        carNoText.setText("车牌：" + this.moveRecordInfo.getCar_no());
        this.listView = (ListView) this.findViewById(R.id.list);
        this.adapter = new RecordDetailAdapter(this);
        this.listView.setAdapter(this.adapter);
        backButton.setOnClickListener(this);
        endMoveLayout.setOnClickListener(this);
        endMessageLayout.setOnClickListener(this);
    }

    /**
     * 请求列表数据.
     */
    final void requestRecordDetail() {
        // Builds the session parameters plus messageid and the record's trans_id, serializes them
        // into the user code field and sends them. The list comes back through onRecordsLoaded.
        // The receiver also calls this to refresh.
        RecordDetailRequest detailRequest = new RecordDetailRequest()
                .setListener(this);
        detailRequest.setSignKey("");
        detailRequest.setMobile(UserSession.ensureInstance().getUserId());
        JSONObject params = UserSession.buildRequestParams(this);
        try {
            params.put("messageid", "110007");
            params.put("trans_id", this.moveRecordInfo.getTrans_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        detailRequest.setUserCode(params.toString());
        new HttpHelper().send(detailRequest, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        // Registered before the first request and unregistered in onDestroy. The pair must stay
        // balanced or unregisterReceiver throws.
        this.registerMessageReceiver();
        this.initViews();
        this.requestRecordDetail();
    }

    public void registerMessageReceiver() {
        this.messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects ordered broadcasts, where it puts this receiver among the first to
        // run.
        filter.setPriority(1000);
        filter.addAction("com.example.piccclub.MESSAGE_RECEIVED_ACTION");
        this.registerReceiver(messageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.messageReceiver);
    }

    /**
     * Refreshes the detail list when a matching push arrives, but only with a non-empty user id
     * and a JSON message whose type_id is 1009. Other types are ignored, and malformed JSON is
     * logged.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.piccclub.MESSAGE_RECEIVED_ACTION"
                    .equals(intent.getAction())) {
                if (!"".equals(UserSession.ensureInstance().getUserId())) {
                    String messageString = intent.getStringExtra("message");
                    JSONObject messageObject;
                    try {
                        messageObject = new JSONObject(messageString);
                        if (messageObject.has("type_id")) {
                            if ("1009".equals(messageObject
                                    .getString("type_id"))) {
                                requestRecordDetail();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess() {
        this.message = "提交成功！";
        this.handler.sendEmptyMessage(2);
    }

    @Override
    public void onError(String errorMsg) {
        this.message = errorMsg;
        this.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFailure(String info) {
        this.message = info;
        this.handler.sendEmptyMessage(0);
    }

    @Override
    public void onRecordsLoaded(ArrayList infos) {
        this.dataList = infos;
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public void onNext() {
        this.clearDialog.dismiss();
    }

    /**
     * Confirm path of the dialog: after dismissing it, reports the outcome chosen in onClick.
     * onNext is the cancel path and only dismisses.
     */
    @Override
    public void onPrevious() {
        this.clearDialog.dismiss();
        if (endMove) {
            this.reportMoveResult("1");
        } else {
            this.reportMoveResult("0");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            this.finish();
            break;
        // Both end buttons share one dialog, and only endMove and the prompt text differ.
        case R.id.end_move:
            this.endMove = false;
            this.clearDialog.show();
            this.clearDialog.setContentText("是否确定移车失败！");
            break;
        case R.id.end_message:
            this.endMove = true;
            this.clearDialog.show();
            this.clearDialog.setContentText("是否确定结束移车！");
            break;
        default:
            break;
        }
    }

    /**
     * Shows the progress dialog, then sends the session parameters plus messageid, trans_id and
     * flag as JSON in the payer id field. onSuccess then posts code 2 with a fixed success text.
     */
    private void reportMoveResult(String flag) {
        this.progressDialog.show();
        DeleteRequest deleteRequest = new DeleteRequest()
                .setCallback(this);
        deleteRequest.setAmount("");
        deleteRequest.setOrderNo(UserSession.ensureInstance().getUserId());
        JSONObject params = UserSession.buildRequestParams(this);
        try {
            params.put("messageid", "110006");
            params.put("trans_id", this.moveRecordInfo.getTrans_id());
            params.put("flag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        deleteRequest.setPayerId(params.toString());
        HttpHelper baseHttpHelper = new HttpHelper();
        baseHttpHelper.send(deleteRequest, 1);

    }

    public static RecordDetailAdapter getAdapter(
            NewRecordDetailActivity activity) {
        return activity.adapter;
    }

    /**
     * Casts the raw list stored by onRecordsLoaded, reading its elements as RecordDetailInfo.
     */
    public static ArrayList<RecordDetailInfo> getDataList(NewRecordDetailActivity activity) {
        return activity.dataList;
    }

    public static MyProgressDialog getProgressDialog(
            NewRecordDetailActivity newRecordDetailActivity) {
        return newRecordDetailActivity.progressDialog;
    }

    public static String getMessage(NewRecordDetailActivity activity) {
        return activity.message;
    }

    public static View getActionView(NewRecordDetailActivity activity) {
        return activity.actionView;
    }

    public static boolean isEndMove(NewRecordDetailActivity activity) {
        return activity.endMove;
    }
}
