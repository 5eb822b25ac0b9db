/*
 * Shows a paged list of the user's move-car orders in an XListView, which calls onRefresh and
 * onLoadMore. Both paths go through loadRecords, which sends pageSize together with the total and
 * downloads counters; refresh first resets the counters to 0, and load-more reuses the values from
 * the last response. Responses store the records and counters and post code 1, and errors store a
 * message and post code 0, to a handler built with this activity. An item tap opens the detail
 * screen for the matching entry of recordList, which outside code fills through setRecordList.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.view.MyProgressDialog;
import com.example.view.RecordAdapter;
import com.example.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountRecordCallback;
import unnamed.AccountRecordRequest;
import unnamed.HttpHelper;
import unnamed.MoveRecordHandler;
import unnamed.Pageable;
import unnamed.UserSession;

public class MoveRecordActivity extends Activity implements View.OnClickListener ,AdapterView.OnItemClickListener , AccountRecordCallback , Pageable {
    /**
     * Static and shared; initViews sets it, and onResume clears it and runs the same counter reset
     * as onRefresh.
     */
    public static boolean needsRefresh = true;

    private MyProgressDialog progressDialog;
    private XListView listView;
    private RecordAdapter adapter;
    private ArrayList records;
    private String statusMessage;
    /**
     * true for a refresh and false for load-more, exposed through isRefreshing.
     */
    private boolean refreshing = false;
    /**
     * Paging counters taken from each response and sent back with the next request; 0 and 0 start
     * from the beginning.
     */
    private int total = 0;
    private int downloads = 0;
    private int pageSize = 10;
    /**
     * Separate from records: records holds only the latest response, while this list is set from
     * outside through setRecordList and read on item taps.
     */
    private ArrayList recordList;
    private Handler handler = new MoveRecordHandler(this);

    public static ArrayList getRecords(MoveRecordActivity instance){
        return instance.records;
    }

    public static MyProgressDialog getProgressDialog(MoveRecordActivity instance){
        return instance.progressDialog;
    }

    public static XListView getListView(MoveRecordActivity instance){
        return instance.listView;
    }

    public static RecordAdapter getAdapter(MoveRecordActivity instance){
        return instance.adapter;
    }

    public static String getStatusMessage(MoveRecordActivity instance){
        return instance.statusMessage;
    }

    public static boolean isRefreshing(MoveRecordActivity instance){
        return instance.refreshing;
    }

    public static int getTotal(MoveRecordActivity instance) {
        return instance.total;
    }

    public static int getDownloads(MoveRecordActivity instance){
        return instance.downloads;
    }

    public static void setRecordList(MoveRecordActivity instance,ArrayList list){
        instance.recordList = list;
    }

    public static ArrayList getRecordList(MoveRecordActivity instance){
        return instance.recordList;
    }

    public static int getPageSize(MoveRecordActivity instance) {
        return instance.pageSize;
    }

    private void initViews(){
        needsRefresh = true;
        progressDialog = MyProgressDialog.show(this);
        progressDialog.show();

        TextView titleView = (TextView)findViewById(R.id.title);
        titleView.setText("交警移车");
        View backButton = findViewById(R.id.back);

        listView = (XListView)findViewById(R.id.orders);
        // The same pageSize goes to the list view and to the request's persize.
        listView.setPageSize(pageSize);
        adapter = new RecordAdapter(this);
        listView.setAdapter(adapter);
        listView.setLoadMoreEnabled(true);
        listView.setRefreshListener(this);
        listView.setOnItemClickListener(this);

        backButton.setOnClickListener(this);
    }
    private void loadRecords(){
        //请求接口
        AccountRecordRequest request = new AccountRecordRequest();
        request.setCallback(this);
        request.setSignKey("");
        request.setMobile(UserSession.ensureInstance().getUserId());
        JSONObject jsonObject = UserSession.buildRequestParams(this);
        try{
            jsonObject.put("messageid", "110004");
            jsonObject.put("user_no", UserSession.ensureInstance().getUserId());
            jsonObject.put("persize", pageSize);
            jsonObject.put("total", total);
            // A JSONException is only printed; the request is still sent with the keys put so far.
            jsonObject.put("downloads", downloads);
        }catch (JSONException e){
            e.printStackTrace();
        }
        request.setStartDate(jsonObject.toString());

        HttpHelper helper = new HttpHelper();
        helper.send(request, 1);
    }

    @Override
    public void onSuccess(ArrayList records,int total,int downloads){
        this.records = records;
        this.total = total;
        this.downloads = downloads;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String message){
        this.statusMessage = message;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onRefresh(){
        refreshing = true;
        // Resetting both counters makes the request start over from the first page.
        total = 0;
        downloads = 0;
        loadRecords();
    }

    @Override
    public void onLoadMore(){
        // Keeps the counters from the last response so the next page follows on.
        refreshing = false;
        loadRecords();
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // Position 0 is ignored and position n maps to recordList index n-1; for example, tapping
        // position 1 opens recordList.get(0).
        if(position==0){
            return;
        }
        Intent intent = new Intent(this,NewRecordDetailActivity.class);
        intent.putExtra("moveRecord", (Serializable)recordList.get(position-1));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_move_record);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needsRefresh){
            needsRefresh = false;
            // Same reset as onRefresh, so the first resume loads from the start.
            refreshing = true;
            total = 0;
            downloads = 0;
            loadRecords();
        }
    }
}
