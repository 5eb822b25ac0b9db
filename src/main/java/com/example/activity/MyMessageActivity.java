/*
 * Shows the current user's push messages, built from offline rows in the local database and from
 * broadcasts that arrive while the screen is open. onResume rebuilds the messages list: each
 * stored JSON string is parsed through addMessage, then the list is reversed and the adapter is
 * rebound. MessageReceiver appends broadcast messages to the same list and signals refreshHandler.
 * The clear button opens ClearDialog: onPrevious deletes the user's rows and schedules
 * MyMessageClearTask two seconds later, while onNext only closes the dialog. Tapping a message
 * opens another screen chosen by its type_id.
 */
package com.example.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.example.model.OfflineMessage;
import com.example.model.PushMessage;
import com.example.piccclub.MainActivity;
import com.example.piccclub.R;
import com.example.view.ClearDialog;
import com.example.view.MessageAdapter;
import com.example.view.MyProgressDialog;
import com.example.view.XListView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.MyMessageClearTask;
import unnamed.MyMessageHandler;
import unnamed.PageNavigationListener;
import unnamed.ReflectDao;
import unnamed.UserSession;

public class MyMessageActivity extends Activity implements OnClickListener,
		OnItemClickListener, PageNavigationListener {

	private XListView listView;
	private MessageAdapter adapter;
	private SQLiteDatabase database;
	/**
	 * Holds PushMessage objects, and list row n maps to index n - 1 here. Its order is flipped
	 * both by loadMessages and by MessageReceiver, so code reading it must know which order it is
	 * in.
	 */
	private ArrayList messages = new ArrayList();
	private ReflectDao dbHelper;
	/**
	 * Used only to delay MyMessageClearTask after a clear; refreshHandler is the separate handler
	 * that MessageReceiver signals.
	 */
	private Handler handler = new Handler();
	public static String receiverAction = "RECEIVER_MESSAGE_ACTION";
	private MessageReceiver receiver;
	private ClearDialog clearDialog;

	Handler refreshHandler = new MyMessageHandler(this);

	public static ArrayList getMessages(MyMessageActivity activity) {
		return activity.messages;
	}

	public static MessageAdapter getAdapter(MyMessageActivity activity) {
		return activity.adapter;
	}

	private void initViews() {
		Log.e("user_id", UserSession.ensureInstance().getUserId() + "");
		View include = (View) findViewById(R.id.include_headler_message);
		TextView txtCenter = (TextView) include.findViewById(R.id.txt_center);
		View txtLeft = (View) include.findViewById(R.id.txt_left);
		TextView txtRight = (TextView) include.findViewById(R.id.txt_right);

		txtLeft.setOnClickListener(this);
		txtCenter.setText("消息");

		clearDialog = new ClearDialog(this);
		clearDialog.setDialogListener(this);

		listView = (XListView) findViewById(R.id.list_message);
		listView.setLoadMoreEnabled(false);
		listView.setOnItemClickListener(this);
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);
		dbHelper = ReflectDao.getInstance();
		// The database is fetched once here and reused by onResume and by the delete in
		// onPrevious.
		database = dbHelper.getDatabase();

		txtRight.setText("清除");
		txtRight.setVisibility(View.VISIBLE);
		txtRight.setOnClickListener(this);

	}

	public void registerMessageReceiver() {
		receiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Priority 1000 places this receiver ahead of lower-priority receivers for ordered
		// broadcasts of the same action.
		filter.setPriority(1000);
		filter.addAction("com.example.piccclub.MESSAGE_RECEIVED_ACTION");
		registerReceiver(receiver, filter);
	}

	public void loadMessages(SQLiteDatabase db) {
		// Clearing first keeps repeated onResume calls from duplicating rows.
		messages.clear();
		try {
			ArrayList list = dbHelper.queryByUserId(
					OfflineMessage.class,
					UserSession.ensureInstance().getUserId(), db
					);
			// If the query returns null or throws a reflection exception, the list stays empty,
			// but the adapter is still rebound below.
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					String messageText = ((OfflineMessage) list.get(i)).getValue();
					addMessage(messageText);
				}
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Reverses the order the query returned, so rows stored as A, B, C are shown as C, B, A.
		Collections.reverse(messages);
		adapter.setData(messages);
		// The adapter is set on the list again and then notified, after setData has replaced its
		// contents.
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void addMessage(String msgObject) {
		if (msgObject == null)
			return;
		// The text must be a JSON object. Each of content, img, title and type_id is copied only
		// if present, so a missing key leaves that field unset on the PushMessage.
		JSONTokener jsonParser = new JSONTokener(msgObject);
		try {
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			// 如果此时的读取的结果不是JSONObject对象，抛出异常
			JSONObject msgJSON = (JSONObject) jsonParser.nextValue();
			PushMessage message = new PushMessage();
			if (msgJSON.has("content")) {
				message.setContent(msgJSON.getString("content"));
			}
			if (msgJSON.has("img")) {
				message.setImg(msgJSON.getString("img"));
			}
			if (msgJSON.has("title")) {
				message.setTitle(msgJSON.getString("title"));
			}
			if (msgJSON.has("type_id")) {
				message.setType_id(msgJSON.getString("type_id"));
			}
			// A message carrying user_id is kept only when that value equals the session's user
			// id: "42" is kept for user 42 and dropped for user 7. A message without user_id is
			// always kept.
			if(msgJSON.has("user_id")){
				if (msgJSON.getString("user_id").equals(UserSession.ensureInstance().getUserId())) {
					messages.add(message);
				}
			}else{
				messages.add(message);
			}
		} catch (JSONException e) {
			// A malformed string is logged and skipped, so one bad row does not stop the loop in
			// loadMessages.
			e.printStackTrace();
		}
	}

	@Override
	public void onPrevious() {
		clearDialog.dismiss();
		MyProgressDialog dialog = MyProgressDialog.show(this);
		dialog.setMessage("删除中...");
		dialog.show();
		dbHelper.deleteByUserId(OfflineMessage.class, 
				database, UserSession.ensureInstance().getUserId());
		handler.postDelayed(new MyMessageClearTask(this, dialog), 2000);
	}

	@Override
	public void onNext() {
		clearDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_left:
			// The extra key is spelled isMessgae as written. When it is true and MainActivity is
			// not running, MainActivity is started before finishing, so going back lands there.
			if (getIntent().getBooleanExtra("isMessgae", false)) {
				if (MainActivity.isRunning) {
					finish();
				} else {
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
					finish();
				}
			} else {
				finish();
			}
			break;
		case R.id.txt_right:
			// The clear dialog opens only when the user id is non-empty and at least one message
			// is listed.
			if (!"".equals(UserSession.ensureInstance().getUserId())) {
				if (!(messages.size() <= 0))
					clearDialog.show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		registerMessageReceiver();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, which always creates receiver before onDestroy
		// can run.
		unregisterReceiver(receiver);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Position 0 is skipped and row n reads messages at n - 1. Only type_id 1004 and type_id
		// 1006 start another screen; any other type does nothing.
		if (position != 0) {
			PushMessage message = (PushMessage) messages.get(position - 1);
			if("1004".equals(message.getType_id())){
				Intent intent = new Intent(this,MyCardActivity.class);
				intent.putExtra("title_name", "卡券包");
				startActivity(intent);
			}
			if ("1006".equals(message.getType_id())) {
				Intent intent = new Intent(this,MyGetRecordsActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from the database on every resume, so rows deleted or added while the screen was
		// away show up.
		loadMessages(database);
	}

	public static class MessageReceiver extends BroadcastReceiver {

		/**
		 * Keeps the activity so each broadcast can update its list; the receiver is live between
		 * registration in onCreate and unregistration in onDestroy.
		 */
		final MyMessageActivity activity;
	
		public MessageReceiver(MyMessageActivity activity) {
			this.activity = activity;
		}
	
		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignores other actions, and any broadcast while the session user id is empty.
			if ("com.example.piccclub.MESSAGE_RECEIVED_ACTION".equals(intent.getAction()) && 
					!"".equals(UserSession.ensureInstance().getUserId())) {
				String messageText = intent.getStringExtra("message");
				// messages is held reversed for display, so it is flipped back to query order
				// before appending, and the new message lands at the end of that order.
				// refreshHandler then receives message 0 for the redraw, and the session message
				// count is reset to 0.
				Collections.reverse(MyMessageActivity.getMessages(activity));
				activity.addMessage(messageText);
				activity.refreshHandler.sendEmptyMessage(0);
				UserSession.ensureInstance().setMessageCount(0);
			}
		}
	}
}
