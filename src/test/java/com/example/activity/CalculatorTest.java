package com.example.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.example.server.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	@Test
	public void showsTheMemberInfoOfTheSignedInMember() {
		AppDriver.signInAs("10001");
		CalculatorActivity calculator = open();
		assertEquals("abc123", ((TextView) calculator.findViewById(R.id.calculator_text)).getText().toString());
	}

	@Test
	public void anUnknownMemberGetsTheServiceError() {
		open();
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
	}

	private static CalculatorActivity open() {
		CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
		AppDriver.idleUntil("member info", () -> !CalculatorActivity.getProgressDialog(calculator).isShowing());
		return calculator;
	}
}
