/*
 * Shows the progress of one move request as up to four steps and lets the user approve or reject
 * it. onCreate registers a broadcast receiver, builds the views from the MoveRecordInfo passed in
 * the intent, then queries the step records. The request callbacks store their result in a field
 * and post a code to the handler. showRecordSteps redraws icons and texts from the record list,
 * and the receiver re-runs the query when a matching push message arrives. The approve and reject
 * buttons send the user's choice through submitApproval, which also reports back through the
 * handler.
 */
package com.example.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.model.MoveRecordInfo;
import com.example.model.RecordDetailInfo;
import com.example.view.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserSession;
import unnamed.RecordDetailHandler;
import unnamed.DeleteRequest;
import unnamed.DeleteCallback;
import unnamed.RecordDetailRequest;
import unnamed.RecordDetailListener;
import unnamed.HttpHelper;
import unnamed.ViewUtils;

/**
 * The activity is its own click listener, approval callback (DeleteCallback) and record-query
 * listener, so every network result arrives through the overridden methods below.
 */
public class RecordDetailActivity extends Activity implements View.OnClickListener, DeleteCallback, RecordDetailListener {

	private MyProgressDialog progressDialog;
	private TextView stepText1, stepText2, stepText3, stepText4;
	private ImageView stepIcon1, stepIcon2, stepIcon3, stepIcon4;
	private View resultLayout;
	/**
	 * Holds the last list passed to onRecordsLoaded; it stays null until the first query succeeds.
	 */
	private ArrayList records;
	/**
	 * Set in onClick just before the request goes out, so it tells which choice the pending
	 * approval request carries.
	 */
	private boolean approved = false;
	/**
	 * One span object is reused for every step text, and it colors only the description part after
	 * the time.
	 */
	private ForegroundColorSpan highlightSpan = new ForegroundColorSpan(0xFF00BDF6);
	/**
	 * The handler is posted 0 on any failure, 1 when records arrive and 2 when the approval
	 * succeeds.
	 */
	private Handler handler = new RecordDetailHandler(this);
	private String message;
	private MoveRecordInfo moveRecord;

	/**
	 * These static accessors give code outside the class read access to private fields of a given
	 * activity, with no null checks.
	 */
	public static String getMessage(RecordDetailActivity a) {
		return a.message;
	}

	public static TextView getStepText4(RecordDetailActivity a) {
		return a.stepText4;
	}

	public static View getResultLayout(RecordDetailActivity a) {
		return a.resultLayout;
	}

	public static ImageView getStepIcon4(RecordDetailActivity a) {
		return a.stepIcon4;
	}

	public static boolean isApproved(RecordDetailActivity a) {
		return a.approved;
	}

	public static ForegroundColorSpan getHighlightSpan(RecordDetailActivity a) {
		return a.highlightSpan;
	}
	
	public static MyProgressDialog getProgressDialog(RecordDetailActivity a) {
		return a.progressDialog;
	}
	
	/**
	 * Lets outside code redraw the steps from a given list by delegating to showRecordSteps.
	 */
	public static void refreshRecordSteps(RecordDetailActivity a, ArrayList records) {
		a.showRecordSteps(records);
	}
	
	private MessageReceiver messageReceiver;

	/**
	 * The filter accepts only the one push action, at the highest priority the IntentFilter
	 * allows. The receiver is kept in a field so that onDestroy can unregister the same instance.
	 */
	public void registerMessageReceiver() {
		messageReceiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.example.piccclub.MESSAGE_RECEIVED_ACTION");
		registerReceiver(messageReceiver, filter);
	}

	public static ArrayList getRecords(RecordDetailActivity a) {
		return a.records;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order of these calls matters: queryRecords reads moveRecord, which initViews sets,
		// so the query must come after initViews.
		setContentView(R.layout.activity_route_help_progression);
		registerMessageReceiver();
		initViews();
		queryRecords();
	}

	private void initViews() {

		// The dialog is shown straight away while the first query runs.
		progressDialog = MyProgressDialog.show(this);
		progressDialog.show();
		// The launching intent must carry a MoveRecordInfo under "moveRecord". It is read here for
		// the plate number and again in both requests.
		moveRecord = (MoveRecordInfo) getIntent().getSerializableExtra("moveRecord");
		TextView title = (TextView) findViewById(R.id.common_detail_bar_title);
		title.setText("交警移车");

		View cancel = findViewById(R.id.common_detail_bar_back_button);
		stepIcon1 = (ImageView) findViewById(R.id.route_help_progression_image1);
		stepIcon2 = (ImageView) findViewById(R.id.route_help_progression_image2);
		stepIcon3 = (ImageView) findViewById(R.id.route_help_progression_image3);
		stepIcon4 = (ImageView) findViewById(R.id.route_help_progression_image4);
		TextView carNo = (TextView) findViewById(R.id.title_carno_context);

		resultLayout = findViewById(R.id.refule_result);
		View rejectLayout = findViewById(R.id.refule_act_reject);
		View aggreLayout = findViewById(R.id.refule_act_aggre);

		// All four icons start in the undone state, and showRecordSteps switches the first ones to
		// done as records arrive.
		ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon1, R.drawable.step_undone);
		ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon2, R.drawable.step_undone);
		ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon3, R.drawable.step_undone);
		ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon4, R.drawable.step_undone);

		carNo.setText("车牌：" + moveRecord.getCar_no());
		stepText1 = (TextView) findViewById(R.id.route_help_progression_text1);
		stepText2 = (TextView) findViewById(R.id.route_help_progression_text2);
		stepText3 = (TextView) findViewById(R.id.route_help_progression_text3);
		stepText4 = (TextView) findViewById(R.id.route_help_progression_text4);

		stepText1.setText("已提交资料");
		stepText2.setText("已向对方发送通知");
		stepText3.setText("对方已回复所发出的通知");
		stepText4.setText("移车结果");

		// All four texts start disabled.
		stepText1.setEnabled(false);
		stepText2.setEnabled(false);
		stepText3.setEnabled(false);
		stepText4.setEnabled(false);

		cancel.setOnClickListener(this);
		rejectLayout.setOnClickListener(this);
		aggreLayout.setOnClickListener(this);
	}

	/**
	 * Builds the record query. The shared request parameters get this screen's message id and the
	 * move record's trans_id, and the JSON string goes into the request. The result comes back
	 * through onRecordsLoaded or onFailure. Nothing here touches the progress dialog.
	 */
	final void queryRecords() {
		RecordDetailRequest queryRequest = new RecordDetailRequest().setListener(this);
		queryRequest.setSignKey("");
		queryRequest.setMobile(UserSession.ensureInstance().getUserId());
		JSONObject params = UserSession.buildRequestParams(this);
		try {
			params.put("messageid", "110005");
			params.put("trans_id", moveRecord.getTrans_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		queryRequest.setUserCode(params.toString());
		new HttpHelper().send(queryRequest, 1);
	}

	/**
	 * 记录条数对应的步骤
	 */
	private final static int INFORMED = 1;
	private final static int SYSTEM_HANDLING = 2;
	private final static int BALANCE_FEE = 3;
	private final static int COMPLETED = 4;

	/**
	 * Sends the user's choice for this move record: flag "0" from the reject button or "1" from
	 * the agree button, along with the trans_id. The dialog is shown first, and the result comes
	 * back through onSuccess or onError.
	 */
	private void submitApproval(String flag) {
		progressDialog.show();
		DeleteRequest deleteRequest = new DeleteRequest().setCallback(this);
		deleteRequest.setAmount("");
		deleteRequest.setOrderNo(UserSession.ensureInstance().getUserId());

		JSONObject params = UserSession.buildRequestParams(this);
		try {
			params.put("messageid", "110006");
			params.put("trans_id", moveRecord.getTrans_id());
			params.put("flag", flag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		deleteRequest.setPayerId(params.toString());
		new HttpHelper().send(deleteRequest, 1);
	}

	/**
	 * 根据记录条数更新步骤图标和说明
	 * 
	 * @param records
	 */
	private void showRecordSteps(final ArrayList records) {
		String status, transTime, msgDesc;
		// The result bar is hidden first so that a later refresh whose newest record no longer
		// matches takes down a bar that an earlier call had shown.
		resultLayout.setVisibility(View.INVISIBLE);
		// The list size picks the case. With n records (1 to 4), icons 1 to n are marked done and
		// texts 1 to n show each record's time and description. The newest record, at index n-1,
		// is highlighted only if its status matches the case. A size of 0 or more than 4 falls to
		// default, which leaves the steps unchanged.
		switch (records.size()) {
		case INFORMED:
			RecordDetailInfo info = ((RecordDetailInfo) records.get(INFORMED - 1));
			status = info.getStatus();
			msgDesc = info.getMessage_desc();
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon1, R.drawable.step_done);
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon2, R.drawable.step_undone);
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon3, R.drawable.step_undone);
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon4, R.drawable.step_undone);

			transTime = UserSession.formatDateTime(info.getTrans_time());
			SpannableStringBuilder sb = new SpannableStringBuilder(transTime + "\n" + msgDesc);
			if ("10".equals(status)) {
				// The span starts at the length of the time, which is where the "\n" sits. For
				// example, a time of "10:30" and the description "ok" give "10:30\nok", and the
				// span covers indexes 5 to 8, so only the newline and the description are colored.
				sb.setSpan(highlightSpan, transTime.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// In cases 1 to 3, a newest record with the matching status ("10", "20" or "30")
				// also brings up the approve and reject bar.
				showResultBar();
			}
			stepText1.setText(sb);
			break;
		case SYSTEM_HANDLING:
			info = ((RecordDetailInfo) records.get(SYSTEM_HANDLING - 1));
			status = info.getStatus();
			msgDesc = info.getMessage_desc();
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon1, R.drawable.step_done);
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon2, R.drawable.step_done);
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon3, R.drawable.step_undone);
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon4, R.drawable.step_undone);

			String transtime1 = UserSession.formatDateTime(((RecordDetailInfo) records.get(INFORMED - 1)).getTrans_time());
			String transtime2 = UserSession.formatDateTime(info.getTrans_time());
			SpannableStringBuilder sb1 = new SpannableStringBuilder(transtime1 + "\n"
					+ ((RecordDetailInfo) records.get(INFORMED - 1)).getMessage_desc());
			SpannableStringBuilder sb2 = new SpannableStringBuilder(transtime2 + "\n" + msgDesc);
			// Records older than the newest one are always highlighted, whatever their status.
			sb1.setSpan(highlightSpan, transtime1.length(), sb1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if ("20".equals(status)) {
				sb2.setSpan(highlightSpan, transtime2.length(), sb2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				showResultBar();
			}
			stepText1.setText(sb1);
			stepText2.setText(sb2);
			break;
		case BALANCE_FEE:
			info = ((RecordDetailInfo) records.get(BALANCE_FEE - 1));
			status = info.getStatus();
			msgDesc = info.getMessage_desc();
			Log.e(info.getTrans_time(), msgDesc);
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon1, R.drawable.step_done);
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon2, R.drawable.step_done);
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon3, R.drawable.step_done);
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon4, R.drawable.step_undone);

			transtime2 = UserSession.formatDateTime(info.getTrans_time());
			String transtime3 = UserSession.formatDateTime(((RecordDetailInfo) records.get(SYSTEM_HANDLING - 1))
					.getTrans_time());
			transtime1 = UserSession.formatDateTime(((RecordDetailInfo) records.get(INFORMED - 1)).getTrans_time());
			SpannableStringBuilder sb3 = new SpannableStringBuilder(transtime2 + "\n" + msgDesc);
			SpannableStringBuilder sb2_1 = new SpannableStringBuilder(transtime3 + "\n"
					+ ((RecordDetailInfo) records.get(SYSTEM_HANDLING - 1)).getMessage_desc());
			sb1 = new SpannableStringBuilder(transtime1 + "\n"
					+ ((RecordDetailInfo) records.get(INFORMED - 1)).getMessage_desc());

			sb1.setSpan(highlightSpan, transtime1.length(), sb1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb2_1.setSpan(highlightSpan, transtime3.length(), sb2_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if ("30".equals(status)) {
				sb3.setSpan(highlightSpan, transtime2.length(), sb3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				showResultBar();
			}
			stepText3.setText(sb3);
			stepText2.setText(sb2_1);
			stepText1.setText(sb1);
			break;
		case COMPLETED:
			// With four records every icon is done and stepText4 replaces its placeholder title.
			// Status "40" only colors the text, because this case never calls showResultBar.
			info = ((RecordDetailInfo) records.get(COMPLETED - 1));
			status = info.getStatus();
			msgDesc = info.getMessage_desc();
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon1, R.drawable.step_done);
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon2, R.drawable.step_done);
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon3, R.drawable.step_done);
			ViewUtils.setScaledImage(RecordDetailActivity.this, 86, 128, stepIcon4, R.drawable.step_done);

			transtime3 = UserSession.formatDateTime(((RecordDetailInfo) records.get(BALANCE_FEE - 1)).getTrans_time());
			transtime2 = UserSession.formatDateTime(((RecordDetailInfo) records.get(SYSTEM_HANDLING - 1))
					.getTrans_time());
			transtime1 = UserSession.formatDateTime(((RecordDetailInfo) records.get(INFORMED - 1)).getTrans_time());
			String transtime4 = UserSession.formatDateTime(info.getTrans_time());

			SpannableStringBuilder sb3_1 = new SpannableStringBuilder(transtime3 + "\n"
					+ ((RecordDetailInfo) records.get(BALANCE_FEE - 1)).getMessage_desc());
			sb2_1 = new SpannableStringBuilder(transtime2 + "\n"
					+ ((RecordDetailInfo) records.get(SYSTEM_HANDLING - 1)).getMessage_desc());
			sb1 = new SpannableStringBuilder(transtime1 + "\n"
					+ ((RecordDetailInfo) records.get(INFORMED - 1)).getMessage_desc());
			SpannableStringBuilder sb4 = new SpannableStringBuilder(transtime4 + "\n" + msgDesc);

			sb3_1.setSpan(highlightSpan, transtime3.length(), sb3_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb1.setSpan(highlightSpan, transtime1.length(), sb1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb2_1.setSpan(highlightSpan, transtime2.length(), sb2_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if ("40".equals(status)) {
				sb4.setSpan(highlightSpan, transtime4.length(), sb4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			stepText4.setText(sb4);
			stepText3.setText(sb3_1);
			stepText2.setText(sb2_1);
			stepText1.setText(sb1);
			break;
		// Sizes outside 1 to 4 leave icons and texts as they were, but the result bar stays hidden
		// from the line above the switch.
		default:
			break;
		}

	}

	private void showResultBar() {
		resultLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// The back button closes the screen. Reject and agree record the choice in approved before
		// sending flag "0" or "1".
		switch (v.getId()) {
		case R.id.common_detail_bar_back_button:
			finish();
			break;
		case R.id.refule_act_reject:
			approved = false;
			submitApproval("0");
			break;
		case R.id.refule_act_aggre:
			approved = true;
			submitApproval("1");
			break;

		default:
			break;
		}

	}

	@Override
	public void onSuccess() {
		// In each callback the field is written before the handler message is posted, so whatever
		// handles the message can read the current message or records.
		message = "提交成功！";
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onError(String msg) {
		message = msg;
		handler.sendEmptyMessage(0);

	}

	@Override
	public void onRecordsLoaded(ArrayList data) {
		// The list is stored as given, and handler message 1 follows.
		records = data;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onFailure(String msg) {
		message = msg;
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This unregisters the receiver registered in onCreate, which keeps it from outliving the
		// activity.
		unregisterReceiver(messageReceiver);
	}

	/**
	 * The receiver holds a strong reference to its activity and calls back into it on a matching
	 * push.
	 */
	public static class MessageReceiver extends BroadcastReceiver {
		final RecordDetailActivity	activity;

		public MessageReceiver(final RecordDetailActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			if ("com.example.piccclub.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
				// The push is acted on only while the session user id is not empty. The "message"
				// extra is parsed as JSON, and only a type_id of "1009" reloads the records. A
				// message that fails to parse is printed and ignored.
				if (!"".equals((UserSession.ensureInstance().getUserId()))) {
					String msg = intent.getStringExtra("message");
					try {
						JSONObject jsonObj = new JSONObject(msg);
						if (jsonObj.has("type_id")) {
							String typeId = jsonObj.getString("type_id");
							if ("1009".equals(typeId)) {
								activity.queryRecords();// 重新加载记录
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
