package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.example.server.AppDriver;
import com.example.server.CarMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimeAxisTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	@Test
	public void showsTheNextMaintenanceAndReloadsAfterTheMileageChanges() throws Exception {
		AppDriver.signInAs("10001");
		TimeAxisActivity axis = open();
		String texts = AppDriver.texts(axis);
		assertTrue(texts, texts.contains("卡罗拉 2014款 1.6L 自动GL\n"));
		assertTrue(texts, texts.contains("1.2万\n"));
		assertTrue(texts, texts.contains("1.5万\n公里\n· 更换机油\n· 更换机油滤清器\n· 更换空气滤清器\n您拥有 1张优惠券\n·  保养工时8折券\n进入卡券包\n2.0万\n公里\n"));
		assertTrue(texts, texts.contains("2027.05.20\n") && texts.contains("· 路桥代缴时间\n进入编辑\n"));

		axis.findViewById(R.id.mileage_input_value).performClick();
		EditText mileage = (EditText) axis.findViewById(R.id.mileage_input);
		mileage.setText("16000");
		axis.findViewById(R.id.confirm_layout).performClick();
		AppDriver.idleUntil("reload", () -> AppDriver.texts(axis).contains("您拥有 3张优惠券"));
		assertEquals("16000", AppDriver.server().part(CarMessages.class).cars.getJSONObject("10001").getString("real_kilometre"));
		assertEquals("16000公里", mileage.getText().toString());

		axis.findViewById(R.id.mileage_input_value).performClick();
		mileage.setText("41000");
		axis.findViewById(R.id.confirm_layout).performClick();
		AppDriver.idleUntil("no maintenance left", () -> AppDriver.texts(axis).contains("暂无保养信息！"));
		assertEquals("", ((TextView) axis.findViewById(R.id.left_date_red)).getText().toString());
		assertEquals("", ((TextView) axis.findViewById(R.id.right_date_red)).getText().toString());

		axis.findViewById(R.id.mileage_input_value).performClick();
		mileage.setText("9960");
		axis.findViewById(R.id.confirm_layout).performClick();
		assertEquals("1万", ((TextView) axis.findViewById(R.id.mileage_unit)).getText().toString());
		AppDriver.idleUntil("reload", () -> !TimeAxisActivity.getProgressDialog(axis).isShowing());
	}

	@Test
	public void aMemberWithoutACarIsToldToSetItUp() {
		AppDriver.signInAs("10002");
		open();
		assertEquals("请先完善车辆资料", ShadowToast.getTextOfLatestToast());
	}

	/** Home tab → 车保时间轴, once the member's stars (which give the tile its car type) are answered. */
	private static TimeAxisActivity open() {
		HomeActivity home = HomeTabTest.home();
		AppDriver.idleUntil("the stars", () -> HomeActivity.getStarsInfo(home) != null);
		TimeAxisActivity axis = AppDriver.open(home, R.id.promotion_change_num, TimeAxisActivity.class);
		AppDriver.idleUntil("time axis", () -> !TimeAxisActivity.getProgressDialog(axis).isShowing());
		return axis;
	}
}
