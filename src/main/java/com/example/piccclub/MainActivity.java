/*
 * Hosts the app's three bottom tabs (home, discover, my) as child activities and swaps each tab's
 * icon and background when the selection changes. A message icon in the title bar opens the
 * message list and shows the new-message image while the shared session's message count is
 * non-zero; a runtime-registered broadcast receiver repaints that icon when a push message is
 * broadcast. In onStart the JPush SDK is initialised, or, once it reports a connection, an alias
 * request is posted to this activity's handler. Static flags record whether the activity is
 * running and resumed and whether JPush has connected; onDestroy resets them.
 */
package com.example.piccclub;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.activity.HomeActivity;
import com.example.activity.HomePageActivity;
import com.example.activity.MyActivity;
import com.example.activity.MyMessageActivity;
import com.example.activity.NewDiscoverActivity;
import com.example.application.FreeApplication;

import unnamed.MainActivityAliasCallback;
import unnamed.MainActivityHandler;
import unnamed.StringUtil;
import unnamed.UserSession;

public class MainActivity extends TabActivity implements View.OnClickListener,
		TabHost.OnTabChangeListener {
	/***************** variables ******************/
	public static boolean isRunning = false;
	/**
	 * Set true in onResume and false in onPause, so it is true only while this activity is in the
	 * foreground.
	 */
	public static boolean isResumed = false;
	public static String messageAction = "RECEIVER_MESSAGE_ACTION";
	/**
	 * Static, so it outlives one instance; once true, onStart skips the JPush setup and alias step
	 * until onDestroy clears it.
	 */
	public static boolean jpushConnected = false;
	/*******************  JPush *********************/
	public TagAliasCallback tagAliasCallback;
	private boolean initialized = true;

	/**
	 * Receives what 1001 carries, with the alias string posted from onStart.
	 */
	private final Handler handler = new MainActivityHandler(
			MainActivity.this);

	

	private TabHost tabHost;
	private ImageView homeTabIcon;
	private ImageView discoverTabIcon;
	private ImageView myTabIcon;

	private View homeTabView;
	private View discoverTabView;
	private View myTabView;

	private MessageReceiver messageReceiver;

	/**
	 * Static accessor that lets code outside the class reach the private handler.
	 */
	public static Handler getHandler(MainActivity mainActivity) {
		return mainActivity.handler;
	}
	
	
	public MainActivity() {
		// Passes this activity to the alias callback, so the callback is bound to the instance
		// being constructed.
		tagAliasCallback = new MainActivityAliasCallback(MainActivity.this);
	}

	/**
	 * Must run after setContentView, because messageIcon is looked up in the activity layout. The
	 * same item layout is inflated three times, giving each tab its own pic ImageView. Home is
	 * painted as checked by hand because the change listener is attached only after
	 * setCurrentTab(0), so onTabChanged does not fire for the first selection.
	 */
	private void initTabs() {
		tabHost = getTabHost();
		// 页卡选中与未选中状态布局
		myTabView = getLayoutInflater().inflate(R.layout.page_label_item_main,
				null);
		homeTabView = getLayoutInflater().inflate(
				R.layout.page_label_item_main, null);
		discoverTabView = getLayoutInflater().inflate(
				R.layout.page_label_item_main, null);

		// 首页
		homeTabIcon = (ImageView) homeTabView.findViewById(R.id.pic);
		homeTabIcon.setImageResource(R.drawable.page_label_home_checked);
		homeTabView
				.setBackgroundResource(R.drawable.page_label_bg_item_checked);
		// 发现
		discoverTabIcon = (ImageView) discoverTabView.findViewById(R.id.pic);
		discoverTabIcon.setImageResource(R.drawable.page_label_find_unchecked);
		// 我的
		myTabIcon = (ImageView) myTabView.findViewById(R.id.pic);
		myTabIcon.setImageResource(R.drawable.page_label_my_unchecked);

		// 添加分页视图
		tabHost.addTab(tabHost.newTabSpec("homepage").setIndicator(homeTabView)
				.setContent(new Intent(this, HomeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("discover")
				.setIndicator(discoverTabView)
				.setContent(new Intent(this, NewDiscoverActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("my").setIndicator(myTabView)
				.setContent(new Intent(this, MyActivity.class)));
		
		messageIcon = (ImageView) findViewById(R.id.textview_right);
		messageIcon.setOnClickListener(this);
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(this);
	}

	/**
	 * The receiver is registered at runtime and unregistered in onDestroy, so it delivers only
	 * while this activity exists.
	 */
	public void registerMessageReceiver() {
		messageReceiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.example.piccclub.MESSAGE_RECEIVED_ACTION");
		registerReceiver(messageReceiver, filter);
	}
	 /**
	  * Package-private so the nested MessageReceiver can set its image.
	  */
	 ImageView messageIcon;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_right:
			startActivity(new Intent(MainActivity.this,
					MyMessageActivity.class));
			// Opening the message list counts as reading: the shared count is zeroed and the icon
			// reverts to the plain notice image.
			if (UserSession.ensureInstance().getMessageCount()!=0) {
				UserSession.ensureInstance().setMessageCount(0);
			};
			messageIcon.setImageResource(R.drawable.notice);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		UserSession.ensureInstance().addActivity(this);
		initTabs();
		registerMessageReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears every static flag this class sets, so a later MainActivity starts as if fresh.
		HomePageActivity.firstResume = true;
		unregisterReceiver(messageReceiver);
		isRunning = false;
		jpushConnected = false;
	}

	@Override
	protected void onPause() {
		isResumed = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		isResumed = true;
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		isRunning = true;
		boolean connected = JPushInterface
				.getConnectionState(getApplicationContext());
		if (!jpushConnected) {
			if (!connected) {
				JPushInterface.init(getApplicationContext());
			} else {
				jpushConnected = true;
				// 设置推送别名：有用户ID时用用户ID，否则用默认值
				if (!"".equals(UserSession.ensureInstance().getUserId())) {
					handler.sendMessage(handler.obtainMessage(
							1001,
							UserSession.ensureInstance().getUserId()));

				} else {
					handler.sendMessage(handler.obtainMessage(
							1001, "PICC"));
				}
			}
		}
		// The icon is refreshed on every start so it matches any count change made while the
		// activity was hidden.
		if (UserSession.ensureInstance().getMessageCount()!=0) {
			messageIcon.setImageResource(R.drawable.newmg);
		}else {
			messageIcon.setImageResource(R.drawable.notice);

		}
	}

	@Override
	public void onTabChanged(String tabId) {
		if (tabId.equals("my")) {
			myTabIcon.setImageResource(R.drawable.page_label_my_checked);
			myTabView
					.setBackgroundResource(R.drawable.page_label_bg_item_checked);
		} else {
			myTabIcon.setImageResource(R.drawable.page_label_my_unchecked);
			myTabView
					.setBackgroundResource(R.color.tab_bg_unchecked);
		}

		if (tabId.equals("homepage")) {
			homeTabIcon.setImageResource(R.drawable.page_label_home_checked);
			homeTabView
					.setBackgroundResource(R.drawable.page_label_bg_item_checked);
		} else {
			homeTabIcon.setImageResource(R.drawable.page_label_home_unchecked);
			homeTabView
					.setBackgroundResource(R.color.tab_bg_unchecked);
		}

		if (tabId.equals("discover")) {
			discoverTabIcon
					.setImageResource(R.drawable.page_label_find_checked);
			discoverTabView
					.setBackgroundResource(R.drawable.page_label_bg_item_checked);
		} else {
			discoverTabIcon
					.setImageResource(R.drawable.page_label_find_unchecked);
			discoverTabView
					.setBackgroundResource(R.color.tab_bg_unchecked);
		}
	}

	/**
	 * Scales only the view's height so it keeps the btn_photo_cancel drawable's aspect ratio at
	 * one fifth of the screen width. Example: screen 1080 gives 216; a 108x54 drawable gives fill
	 * 2.0 and a height of 108. The width is left as it is, and the integer division means 1082
	 * also yields 216.
	 */
	public void setSuitView(View view) {
		int ScreenWidth = FreeApplication.getScreenWidth() / 5;
		Drawable drawable = getResources().getDrawable(
				R.drawable.btn_photo_cancel);
		double fill = (double) ScreenWidth
				/ (double) drawable.getIntrinsicWidth();
		android.view.ViewGroup.LayoutParams pic = view.getLayoutParams();
		pic.height = (int) (fill * (double) drawable.getIntrinsicHeight());
		view.setLayoutParams(pic);
	}

	/**
	 * Static nested class that keeps an explicit reference to the activity whose message icon it
	 * updates.
	 */
	public static class MessageReceiver extends BroadcastReceiver {
		 public MessageReceiver(MainActivity mainActivity) {
			activity = mainActivity;
		
		}
		final MainActivity activity;
		@Override

		public void onReceive(Context context, Intent intent) {
			if ("com.example.piccclub.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
				String messge = intent.getStringExtra("message");
				String extras = intent.getStringExtra("extras");
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				if (!StringUtil.isEmpty(extras)) {
					showMsg.append("extras : " + extras + "\n");
				}
				// The icon depends only on the session's message count, not on the content of the
				// intent.
				if (UserSession.ensureInstance().getMessageCount()!=0) {
					activity.messageIcon.setImageResource(R.drawable.newmg);
				}else {
					activity.messageIcon.setImageResource(R.drawable.notice);
				}
			}
		}
	}
}
