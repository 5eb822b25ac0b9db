package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.model.WashRecordInfo;
import com.example.server.AppDriver;
import com.example.server.WashMessages;
import com.example.view.XListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WashCarTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
		AppDriver.signInAs("10001");
	}

	private static WashMessages server() {
		return AppDriver.server().part(WashMessages.class);
	}

	/** Home → 上门洗车 once the member's car is known; waits for the coupons and the located address, and picks tomorrow. */
	private static NewWashCarActivity openWash() {
		HomeActivity home = HomeTabTest.home();
		AppDriver.idleUntil("the member's car", () -> HomeActivity.getStarsInfo(home) != null);
		NewWashCarActivity wash = AppDriver.open(home, R.id.car_wash, NewWashCarActivity.class);
		AppDriver.idleUntil("coupons and address", () -> NewWashCarActivity.getCoupons(wash) != null
				&& NewWashCarActivity.getAddressEdit(wash).length() > 0);
		NewWashCarActivity.getDateSpinner(wash).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		return wash;
	}

	private static String submit(NewWashCarActivity wash, String toast) {
		wash.findViewById(R.id.submit).performClick();
		AppDriver.idleUntil("toast", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(toast));
		return ShadowToast.getTextOfLatestToast();
	}

	private static String footer(XListView list) {
		ListAdapter adapter = list.getAdapter();
		return ((TextView) adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.xlistview_footer_hint_textview)).getText().toString();
	}

	@Test
	public void bookingAWashWithACouponShowsItInTheRecords() throws Exception {
		NewWashCarActivity wash = openWash();
		assertEquals("提示：目前拥有1张洗车券", NewWashCarActivity.getCouponHint(wash).getText().toString());
		((TextView) wash.findViewById(R.id.locate_details)).setText("3号楼车库");

		submit(wash, "下单成功");
		WashCarRecordActivity records = AppDriver.next(wash, WashCarRecordActivity.class);
		assertTrue(wash.isFinishing());
		AppDriver.idleUntil("records", () -> WashCarRecordActivity.getAdapter(records).getCount() == 1);
		String screen = AppDriver.texts(records);
		assertTrue(screen, screen.contains("赣A12345") && screen.contains("江西省南昌市东湖区八一大道 3号楼车库")
				&& screen.contains("普通洗 洗车券支付") && screen.contains("待上门"));
		JSONObject record = server().records.getJSONObject(0);
		assertEquals(NewWashCarActivity.getDates(wash)[1], record.getString("get_car_date"));
		assertTrue(server().coupons.getJSONObject(0).getBoolean("used"));
	}

	@Test
	public void aMissingFieldOrPaymentIsRefusedBeforeSending() {
		NewWashCarActivity wash = openWash();
		NewWashCarActivity.getAddressEdit(wash).setText(" ");
		assertEquals("请输入地址！", submit(wash, "请输入地址！"));
		NewWashCarActivity.getAddressEdit(wash).setText("八一大道1号");
		((TextView) wash.findViewById(R.id.car_number)).setText("");
		submit(wash, "请输车牌号！");
		((TextView) wash.findViewById(R.id.car_number)).setText("赣A12345");

		// choosing another style clears the payment, and only the VIP wash takes a coupon
		wash.findViewById(R.id.basic_wash_layout).performClick();
		wash.findViewById(R.id.coupon_pay_layout).performClick();
		assertEquals("提示：服务不支持抵用券支付，请选择其他支付方式！", NewWashCarActivity.getCouponHint(wash).getText().toString());
		submit(wash, "请输选择支付方式！");
		assertEquals(0, server().records.length());
	}

	@Test
	public void aCouponUsedUpMeanwhileIsRefusedAndNotOfferedAgain() throws Exception {
		NewWashCarActivity wash = openWash();
		server().coupons.getJSONObject(0).put("used", true);
		submit(wash, "洗车券不可用");
		assertFalse(wash.isFinishing());
		assertNull(shadowOf(wash).getNextStartedActivity());

		NewWashCarActivity again = openWash();
		again.findViewById(R.id.VIP_wash_layout).performClick();
		again.findViewById(R.id.coupon_pay_layout).performClick();
		assertEquals("提示：目前没有可用的洗车券", NewWashCarActivity.getCouponHint(again).getText().toString());
		assertEquals(0, server().records.length());
	}

	@Test
	public void recordsArePagedAndAnEmptyHistorySaysSo() throws Exception {
		NewWashCarActivity wash = openWash();
		WashCarRecordActivity empty = AppDriver.open(wash, R.id.right_text, WashCarRecordActivity.class);
		AppDriver.idleUntil("empty records", () -> "暂无数据，点击刷新".equals(footer(WashCarRecordActivity.getListView(empty))));

		for (int i = 1; i <= 11; i++) {
			server().book(new JSONObject().put("user_no", "10001").put("car_number", "赣A0000" + i).put("style", "4")
					.put("pay_type", "rmb").put("address_ofen", "八一大道").put("get_car_date", "2026/03/0" + (i % 9 + 1))
					.put("get_car_time", "09:00-09:30"));
		}
		WashCarRecordActivity records = AppDriver.open(wash, R.id.right_text, WashCarRecordActivity.class);
		XListView list = WashCarRecordActivity.getListView(records);
		AppDriver.idleUntil("first page", () -> WashCarRecordActivity.getAdapter(records).getCount() == 10);
		assertEquals("查看更多", footer(list));
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		AppDriver.idleUntil("second page", () -> WashCarRecordActivity.getAdapter(records).getCount() == 11);
		assertEquals("已加载全部", footer(list));
		assertEquals("赣A00001", ((WashRecordInfo) WashCarRecordActivity.getAdapter(records).getItem(10)).getCar_number());
	}
}
