package com.example.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.example.server.AccountMessages;
import com.example.server.AppDriver;
import com.example.server.Members;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules registration and the password reset rest on, on the screens themselves. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	/** Types into the field with this id, inside the row with that id (0: anywhere on the screen). */
	static void type(Activity activity, int row, int id, String text) {
		View parent = row == 0 ? activity.getWindow().getDecorView() : activity.findViewById(row);
		((EditText) parent.findViewById(id)).setText(text);
	}

	static void waitForToast(String text) {
		AppDriver.idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Asks for the SMS code on that button and returns the code the server sent. */
	static String smsCode(Activity activity, int button, String phone) {
		activity.findViewById(button).performClick();
		AppDriver.idleUntil("the countdown", () -> !activity.findViewById(button).isEnabled());
		return AppDriver.server().part(AccountMessages.class).codes.get(phone);
	}

	@Test
	public void registrationRefusesABadPhoneAndAWrongCode() {
		LogingActivity register = Robolectric.buildActivity(LogingActivity.class).setup().get();
		type(register, R.id.register_layout_2, R.id.edt, "12907910099");
		register.findViewById(R.id.verify_code_btn).performClick();
		waitForToast("手机号码不合法！");
		assertTrue(AppDriver.server().part(AccountMessages.class).codes.isEmpty());

		type(register, R.id.register_layout_2, R.id.edt, "13907910099");
		String code = smsCode(register, R.id.verify_code_btn, "13907910099");
		type(register, 0, R.id.sms_code_edittext, "111111".equals(code) ? "222222" : "111111");
		type(register, R.id.register_layout_4, R.id.password_edt, "pass123");
		type(register, R.id.register_layout_5, R.id.password_edt, "pass123");
		register.findViewById(R.id.register_bt).performClick();
		waitForToast("验证码错误");
		assertNull(AppDriver.server().part(Members.class).byName("13907910099"));
	}

	@Test
	public void resetRefusesPasswordsOutsideSixToSixteenLettersOrDigits() {
		ForGetActivity reset = Robolectric.buildActivity(ForGetActivity.class).setup().get();
		type(reset, 0, R.id.intro_register_phone, "13907910002");
		type(reset, 0, R.id.code, "123456");
		String[] refused = {"abc12", "abc_123", "abcdefgh123456789"};
		for (String password : refused) {
			ShadowToast.reset();
			type(reset, 0, R.id.password, password);
			type(reset, 0, R.id.password1, password);
			reset.findViewById(R.id.register).performClick();
			waitForToast("密码格式不正确(6-16位字母或数字)");
		}
	}
}
