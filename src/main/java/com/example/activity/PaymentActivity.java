/*
 * Lets the user pick a payment channel and submit payment for an order. onCreate builds the views
 * and shows a progress dialog, then requestOrderInfo sends messageid 105010 to fetch the channel
 * list. Each network callback first stores its result in a field (channels or message) and then
 * posts a code to the PaymentHandler: 0 for the channel list, 1 for either error, 2 for the pay
 * response. Tapping a row records channelId, and the commit button calls requestPay, which extends
 * the params object built by requestOrderInfo. onActivityResult turns the returned pay_result into
 * a dialog.
 */
package com.example.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.model.ChannelInfo;
import com.example.model.CouponInfo;
import com.example.view.ChannelAdapter;
import com.example.view.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelListCallback;
import unnamed.ChannelListRequest;
import unnamed.HttpHelper;
import unnamed.PaySeqCallback;
import unnamed.PaySeqRequest;
import unnamed.PaymentDismissListener;
import unnamed.PaymentHandler;
import unnamed.UserSession;

public class PaymentActivity extends Activity implements
    OnItemClickListener, OnClickListener, ChannelListCallback, PaySeqCallback {

  private CouponInfo couponInfo;
  private String certNo;
  private JSONObject params;
  private ChannelAdapter adapter;
  private ListView listView;
  private ArrayList channels;
  private String message;
  private String channelId;
  private MyProgressDialog progressDialog;
  /**
   * The handler is built with this activity, and every callback reaches it only through
   * sendEmptyMessage codes.
   */
  private Handler handler = new PaymentHandler(this);

  /**
   * This and the other static accessors give code outside the class read or write access to
   * private fields.
   */
  public static MyProgressDialog getProgressDialog(
      PaymentActivity activity) {
    return activity.progressDialog;
  }

  private void initViews() {
    // The dialog is shown before any request goes out; the commit path shows this same instance
    // again.
    progressDialog = MyProgressDialog.show(this);
    progressDialog.show();

    Intent intent = getIntent();
    couponInfo = (CouponInfo) intent.getSerializableExtra("couponInfo");
    certNo = intent.getStringExtra("certNo");

    /**
     * 传递过来的附加参数
     */
    String num = intent.getStringExtra("num");
    String total = intent.getStringExtra("total");
    String contName = intent.getStringExtra("ContentName");

    View titleView = findViewById(R.id.pay_title);
    TextView headerTv = (TextView) titleView.findViewById(R.id.header_title);
    View leftReturnView = (View) titleView.findViewById(R.id.header_return);

    headerTv.setText("支付订单");
    TextView tvName = (TextView) findViewById(R.id.pay_goods_name);
    // A passed couponInfo takes priority for the name; otherwise the ContentName extra is used.
    if (couponInfo != null) {
      tvName.setText(couponInfo.getContent_name());
    } else {
      tvName.setText(contName);
    }

    TextView tvNum = (TextView) findViewById(R.id.pay_goods_num);
    tvNum.setText("x" + num);

    TextView tvTotal = (TextView) findViewById(R.id.pay_goods_total);
    tvTotal.setText(total);

    Button btnCommit = (Button) findViewById(R.id.pay_commit);

    listView = (ListView) findViewById(R.id.pay_list);
    listView.setOnItemClickListener(this);
    adapter = new ChannelAdapter(this);

    btnCommit.setOnClickListener(this);
    leftReturnView.setOnClickListener(this);
  }

  public static void setChannelId(PaymentActivity activity, String channelId) {
    activity.channelId = channelId;
  }

  public static ArrayList<ChannelInfo> getChannels(PaymentActivity activity) {
    return activity.channels;
  }

  /**
   * The JSON params are kept in a field because requestPay later adds to the same object. onCreate
   * calls this method before any click can reach requestPay, so params is set by then.
   */
  private void requestOrderInfo() {
    ChannelListRequest request = new ChannelListRequest().setCallback(this);
    request.setPageNo(UserSession.buildSignedToken(""));
    request.setUserId(UserSession.padWithSpaces(UserSession.ensureInstance()
        .getUserId()));
    params = UserSession.buildRequestParams(this);
    try {
      params.put("messageid", "105010");
      params.put("user_id", UserSession.ensureInstance().getUserId());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    request.setChannelType(params.toString());
    new HttpHelper().send(request, 1);
  }

  public static ChannelAdapter getAdapter(PaymentActivity activity) {
    return activity.adapter;
  }

  /**
   * Wraps certNo in a one-element array under LIST. Because params is the same object, user_id put
   * at 248 is still in it, and messageid is overwritten, going from 105010 to 105011.
   */
  private void requestPay() {
    /**
     * 加入cert_list数据
     */
    JSONArray array = new JSONArray();
    JSONObject obj = new JSONObject();
    try {
      obj.put("cert_no", certNo);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    array.put(obj);

    PaySeqRequest request = new PaySeqRequest().setCallback(this);
    request.setAmount(UserSession.buildSignedToken(""));
    request.setOrderNo(UserSession.padWithSpaces(UserSession.ensureInstance()
        .getUserId()));
    try {
      // channelId is whatever the last row tap set. If no row was tapped it is null, and
      // org.json's put with a null value removes the channel_id key instead of storing it.
      params.put("channel_id", channelId);
      params.put("messageid", "105011");
      params.put("LIST", array);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    request.setPayType(params.toString());
    new HttpHelper().send(request, 1);
  }

  public static ListView getListView(PaymentActivity activity) {
    return activity.listView;
  }

  public static String getMessage(PaymentActivity activity) {
    return activity.message;
  }

  public static Handler getHandler(PaymentActivity activity) {
    return activity.handler;
  }

  /**
   * This posts the same code 1 as onError, so the handler cannot tell the two error paths apart.
   */
  public void onError6(String message) {
    this.message = message;
    handler.sendEmptyMessage(1);
  }

  @Override
  public void onSuccess(ArrayList channels) {
    // The list is stored before code 0 is posted, so the field is set by the time the message is
    // handled.
    this.channels = channels;
    handler.sendEmptyMessage(0);
  }

  @Override
  public void onSuccess(String message) {
    // Shares the message field with the error callbacks; the code posted (2 here, 1 there) is what
    // distinguishes them.
    this.message = message;
    handler.sendEmptyMessage(2);
  }

  @Override
  public void onError(String message) {
    this.message = message;
    handler.sendEmptyMessage(1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    String msg = "";
    // With no result Intent, the method returns without showing a dialog.
    if (data == null) {
      return;
    }

    // The comparison ignores case. A value other than success, fail or cancel leaves msg at its
    // initial value, and the dialog still appears.
    String str = data.getExtras().getString("pay_result");
    if (str.equalsIgnoreCase("success")) {
      msg = "支付成功！";
    } else if (str.equalsIgnoreCase("fail")) {
      msg = "支付失败！";
    } else if (str.equalsIgnoreCase("cancel")) {
      msg = "您取消了支付";
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("支付结果通知");
    builder.setMessage(msg);
    builder.setInverseBackgroundForced(true);
    // Dismissal is delegated to a PaymentDismissListener that holds this activity.
    builder.setNegativeButton("确定", new PaymentDismissListener(this));
    builder.create().show();

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.header_return:
      finish();
      break;
    case R.id.pay_commit:
      /**
       * 添加先加载框
       */
      progressDialog.show();
      // 支付请求
      requestPay();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment);
    initViews();
    // This runs after initViews, so the progress dialog is already visible while the channel list
    // loads.
    requestOrderInfo();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.payment, menu);
    return false;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The position indexes channels directly, so channels must be the same list, in the same
    // order, that the adapter shows. The selected index is updated first, then
    // notifyDataSetChanged redraws the rows.
    adapter.setSelectedIndex(position);
    channelId = ((ChannelInfo) channels.get(position)).getChannel_id();
    adapter.notifyDataSetChanged();
  }
}
