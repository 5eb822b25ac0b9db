package com.example.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.example.activity.MyCardActivity;
import com.example.activity.MyGetRecordsActivity;
import com.example.activity.MyMessageActivity;
import com.example.model.OfflineMessage;
import com.example.piccclub.MainActivity;
import com.example.piccclub.R;
import com.example.server.AppDriver;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ReflectDao;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
		app = RuntimeEnvironment.getApplication();
		AppDriver.signInAs("10001");
	}

	/** Delivers a JPush broadcast to the app as the push service would. */
	private void deliver(String action, String message) {
		Intent intent = new Intent(action);
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String message(String typeId, String title, String userId) {
		return "{\"type_id\":\"" + typeId + "\",\"title\":\"" + title + "\",\"content\":\"" + title + "的内容\""
				+ (userId == null ? "" : ",\"user_id\":\"" + userId + "\"") + "}";
	}

	private int stored(String userId) throws Exception {
		ReflectDao dao = ReflectDao.getInstance();
		return dao.queryByUserId(OfflineMessage.class, userId, dao.getDatabase()).size();
	}

	private MyMessageActivity openMessages() {
		return Robolectric.buildActivity(MyMessageActivity.class).setup().get();
	}

	private ListView list(MyMessageActivity screen) {
		return (ListView) screen.findViewById(R.id.list_message);
	}

	@Test
	public void deliveredPushesAreListedNewestFirst() throws Exception {
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, message("1004", "卡券到账", "10001"));
		assertEquals(1, UserSession.ensureInstance().getMessageCount());
		MyMessageActivity screen = openMessages();
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, message("1006", "好友赠送", null));

		String texts = AppDriver.texts(screen);
		assertTrue(texts, texts.indexOf("好友赠送") >= 0 && texts.indexOf("好友赠送") < texts.indexOf("卡券到账"));
		assertTrue(texts.contains("卡券到账的内容"));
		assertEquals(0, UserSession.ensureInstance().getMessageCount());
		assertEquals(2, stored("10001"));
	}

	@Test
	public void aDeliveredPushSwitchesTheMainMessageIconUntilItIsOpened() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ImageView icon = (ImageView) main.findViewById(R.id.textview_right);
		assertEquals(R.drawable.notice, shadowOf(icon.getDrawable()).getCreatedFromResId());

		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, message("1004", "卡券到账", null));
		assertEquals(R.drawable.newmg, shadowOf(icon.getDrawable()).getCreatedFromResId());

		icon.performClick();
		MyMessageActivity screen = AppDriver.next(main, MyMessageActivity.class);
		assertTrue(AppDriver.texts(screen).contains("卡券到账"));
		assertEquals(R.drawable.notice, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(0, UserSession.ensureInstance().getMessageCount());
	}

	@Test
	public void openingAMessageStartsTheScreenItsTypeNames() throws Exception {
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, message("1004", "卡券到账", null));
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, message("1006", "好友赠送", null));
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, message("1001", "公告", null));
		MyMessageActivity screen = openMessages();
		ListView list = list(screen);

		list.performItemClick(null, 1, 0);
		assertNull(shadowOf(screen).getNextStartedActivity());
		list.performItemClick(null, 2, 0);
		assertEquals(MyGetRecordsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(null, 3, 0);
		Intent cards = shadowOf(screen).getNextStartedActivity();
		assertEquals(MyCardActivity.class.getName(), cards.getComponent().getClassName());
		assertEquals("卡券包", cards.getStringExtra("title_name"));
	}

	@Test
	public void clearingAfterConfirmingEmptiesTheList() throws Exception {
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, message("1004", "卡券到账", null));
		MyMessageActivity screen = openMessages();

		screen.findViewById(R.id.txt_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.clear_dialog_cancel).performClick();
		assertEquals(1, list(screen).getAdapter().getCount() - 2);

		screen.findViewById(R.id.txt_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.clear_dialog_confirm).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(!AppDriver.texts(screen).contains("卡券到账"));
		assertEquals(0, stored("10001"));
	}

	@Test
	public void openingANotificationShowsTheMessagesThenBackGoesToMain() throws Exception {
		MainActivity.isRunning = false;
		deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MyMessageActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(opened.getBooleanExtra("isMessgae", false));

		MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class, opened).setup().get();
		screen.findViewById(R.id.txt_left).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void onlyTheSignedInUsersOwnMessagesAreStoredAndCounted() throws Exception {
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, message("1004", "给别人的", "10002"));
		assertEquals(0, UserSession.ensureInstance().getMessageCount());
		assertEquals(0, stored("10001"));
		assertEquals(1, stored("10002"));

		UserSession.ensureInstance().saveUser("", "未登录");
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, message("1004", "未登录时的", null));
		assertEquals(0, UserSession.ensureInstance().getMessageCount());
		assertEquals(0, stored(""));
	}

	@Test
	public void aMoveCarPushIsOnlyBroadcast() throws Exception {
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, message("1009", "移车进度", "10001"));
		assertEquals(0, UserSession.ensureInstance().getMessageCount());
		assertEquals(0, stored("10001"));
		boolean broadcast = false;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			broadcast |= "com.example.piccclub.MESSAGE_RECEIVED_ACTION".equals(sent.getAction())
					&& sent.getStringExtra("message").contains("移车进度");
		}
		assertTrue(broadcast);
	}
}
