package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.example.activity.AccountRulesTest.smsCode;
import static com.example.activity.AccountRulesTest.type;
import static com.example.activity.AccountRulesTest.waitForToast;
import static com.example.server.AppDriver.open;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.example.server.AppDriver;
import com.example.server.Members;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

/** The account jobs, each from the My tab as the tab host starts it. */
@RunWith(RobolectricTestRunner.class)
public class MyTabAccountTest {
	private Members members;

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
		members = AppDriver.server().part(Members.class);
	}

	/** The My tab as the tab host starts it, then the screen its entry opens. */
	static <T extends Activity> T fromMyTab(int entry, Class<T> type) {
		return open(Robolectric.buildActivity(MyActivity.class).setup().get(), entry, type);
	}

	private LoginActivity loginFromMyTab() {
		return fromMyTab(R.id.my_item_personal, LoginActivity.class);
	}

	@Test
	public void entriesOpenTheirScreensOrTheLoginWhenSignedOut() {
		int[] entries = { R.id.my_item_personal, R.id.my_item_member, R.id.my_item_car, R.id.my_item_order, R.id.my_item_card,
				R.id.my_item_vip, R.id.my_item_collect, R.id.my_item_read, R.id.my_item_get_records, R.id.my_item_reserve, R.id.my_item_qr };
		Class[] screens = { PersonalActivity.class, MemberInfoActivity.class, MyAutoCarActivity.class, MyOrdersActivity.class,
				MyCardActivity.class, MyVipActivity.class, MyCollectActivity.class, MyReadActivity.class, MyGetRecordsActivity.class,
				MyReserveActivity.class, ScannCodeActivity.class };
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		for (int entry : entries) {
			assertEquals(LoginActivity.class.getName(), started(my, entry));
		}
		AppDriver.signInAs("10001");
		for (int i = 0; i < entries.length; i++) {
			assertEquals(screens[i].getName(), started(my, entries[i]));
		}
	}

	private static String started(Activity from, int id) {
		from.findViewById(id).performClick();
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	static void signIn(LoginActivity login, String name, String password) {
		type(login, 0, R.id.edit_text, name);
		type(login, 0, R.id.edit_text_pwd, password);
		login.findViewById(R.id.btn_login).performClick();
	}

	@Test
	public void register() throws Exception {
		ActivityController<HomeActivity> homeTab = Robolectric.buildActivity(HomeActivity.class).setup();
		LogingActivity register = open(loginFromMyTab(), R.id.right_title_name, LogingActivity.class);
		type(register, R.id.register_layout_1, R.id.edt, "13907910099");
		type(register, R.id.register_layout_2, R.id.edt, "13907910099");
		type(register, 0, R.id.sms_code_edittext, smsCode(register, R.id.verify_code_btn, "13907910099"));
		type(register, R.id.register_layout_4, R.id.password_edt, "pass123");
		type(register, R.id.register_layout_5, R.id.password_edt, "pass123");
		register.findViewById(R.id.register_bt).performClick();
		AppDriver.idleUntil("registration", register::isFinishing);
		JSONObject member = members.byName("13907910099");
		assertEquals("pass123", member.getString("pwd"));
		assertEquals(member.getString("user_id"), UserSession.ensureInstance().getUserId());
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		homeTab.pause().resume();
		assertEquals(View.GONE, homeTab.get().findViewById(R.id.logging_register_layout).getVisibility());
	}

	@Test
	public void signIn() {
		ActivityController<MyActivity> myTab = Robolectric.buildActivity(MyActivity.class).setup();
		LoginActivity login = open(myTab.get(), R.id.my_item_personal, LoginActivity.class);
		signIn(login, "13907910001", "abc123");
		AppDriver.idleUntil("sign-in", login::isFinishing);
		assertEquals("10001", UserSession.ensureInstance().getUserId());
		myTab.pause().resume();
		assertTrue(AppDriver.texts(myTab.get()).contains("13907910001"));
	}

	@Test
	public void unknownUserAndWrongPasswordAreRefused() {
		LoginActivity login = loginFromMyTab();
		signIn(login, "13907919999", "abc123");
		waitForToast("用户不存在");
		signIn(login, "13907910001", "abc124");
		waitForToast("用户名或密码错误");
		assertFalse(login.isFinishing());
		assertEquals("未登录", UserSession.ensureInstance().getUserName());
	}

	@Test
	public void signOut() {
		AppDriver.signInAs("10001");
		PersonalActivity personal = fromMyTab(R.id.my_item_personal, PersonalActivity.class);
		AppDriver.idleUntil("the profile", () -> AppDriver.texts(personal).contains("139*****001"));
		personal.findViewById(R.id.personal_exit).performClick();
		AppDriver.idleUntil("sign-out", personal::isFinishing);
		assertEquals("", UserSession.ensureInstance().getUserId());
		assertEquals("未登录", UserSession.ensureInstance().getUserName());
	}

	@Test
	public void resetForgottenPassword() throws Exception {
		ForGetActivity reset = open(loginFromMyTab(), R.id.login_forget, ForGetActivity.class);
		type(reset, 0, R.id.intro_register_phone, "13907910002");
		type(reset, 0, R.id.code, smsCode(reset, R.id.verification_code, "13907910002"));
		type(reset, 0, R.id.password, "newpw88");
		type(reset, 0, R.id.password1, "newpw88");
		reset.findViewById(R.id.register).performClick();
		AppDriver.idleUntil("the reset", reset::isFinishing);
		assertEquals("密码重置成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("newpw88", members.byId("10002").getString("pwd"));
	}

	@Test
	public void changePassword() throws Exception {
		AppDriver.signInAs("10001");
		UserSession.getInstance(RuntimeEnvironment.getApplication()).savePublicKey(AppDriver.server().publicKey());
		PersonalActivity personal = fromMyTab(R.id.my_item_personal, PersonalActivity.class);
		ChangePwdActivity change = open(personal, R.id.inflatedPwd, ChangePwdActivity.class);
		type(change, 0, R.id.old_pwd, "abc999");
		type(change, 0, R.id.password, "abc456");
		type(change, 0, R.id.password1, "abc456");
		change.findViewById(R.id.register).performClick();
		waitForToast("原密码错误");
		type(change, 0, R.id.old_pwd, "abc123");
		change.findViewById(R.id.register).performClick();
		waitForToast("修改成功！");
		assertEquals("abc456", members.byId("10001").getString("pwd"));
	}

	@Test
	public void editMemberInfo() throws Exception {
		AppDriver.signInAs("10001");
		MemberInfoActivity info = fromMyTab(R.id.my_item_member, MemberInfoActivity.class);
		TextView name = (TextView) info.findViewById(R.id.name_row).findViewById(R.id.item_value);
		AppDriver.idleUntil("the profile", () -> "王明".equals(name.getText().toString()));
		info.findViewById(R.id.right_text).performClick();
		type(info, R.id.city_row, R.id.item_value, "九江");
		info.findViewById(R.id.sex_row).findViewById(R.id.sex_switch).performClick();
		info.findViewById(R.id.birthday_row).performClick();
		AppDriver.idleUntil("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(1991, 4, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TextView birthday = (TextView) info.findViewById(R.id.birthday_row).findViewById(R.id.item_content);
		AppDriver.idleUntil("the birthday", () -> "1991-05-20".equals(birthday.getText().toString()));
		info.findViewById(R.id.done).performClick();
		waitForToast("修改成功！");
		JSONObject member = members.byId("10001");
		assertEquals("九江", member.getString("city"));
		assertEquals("2", member.getString("sex"));
		assertEquals("19910520", member.getString("user_birthday"));
		assertEquals("王明", member.getString("real_name"));
	}
}
