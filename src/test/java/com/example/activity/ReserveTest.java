package com.example.activity;

import static com.example.server.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.server.AppDriver;
import com.example.server.WashMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReserveTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
		AppDriver.signInAs("10002");
	}

	/** Discover → 附近商家 → the first store → 预约. */
	private static ReserveActivity openReserve() throws Exception {
		ShoppingActivity shopping = StoresTest.nearbyStores();
		StoreInformationActivity store = StoresTest.storeDetails(shopping, ShoppingActivity.getStoreListView(shopping), 1);
		return open(store, R.id.in_shop_reserverd, ReserveActivity.class);
	}

	private static String submit(ReserveActivity reserve, String person, String phone, String content) {
		ShadowToast.reset();
		((TextView) reserve.findViewById(R.id.service_listview_image_layout_input1)).setText(person);
		((TextView) reserve.findViewById(R.id.accident_record_content)).setText(phone);
		((TextView) reserve.findViewById(R.id.accident_report_map_location_info_panel_edittext)).setText(content);
		reserve.findViewById(R.id.marker_report_button).performClick();
		AppDriver.idleUntil("toast", () -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void reservingAtAStoreShowsItInMyReservationsBesideARepliedOne() throws Exception {
		ReserveActivity reserve = openReserve();
		assertEquals("预约成功！", submit(reserve, "王明", "13907910002", "周日下午洗车打蜡"));
		assertTrue(reserve.isFinishing());

		MyReserveActivity mine = open(Robolectric.buildActivity(MyActivity.class).setup().get(), R.id.my_item_reserve,
				MyReserveActivity.class);
		AppDriver.idleUntil("reservations", () -> MyReserveActivity.getAdapter(mine).getCount() == 2);
		String screen = AppDriver.texts(mine);
		assertTrue(screen, screen.contains("八一洗车美容中心") && screen.contains("等待受理...") && screen.contains("王明")
				&& screen.contains("周日下午洗车打蜡"));
		assertTrue(screen, screen.contains("红谷滩保养中心") && screen.contains("预约成功") && screen.contains("已为您预留周六九点")
				&& screen.contains("2026-03-01 12:00:00"));
	}

	@Test
	public void aMissingOrWrongFieldIsRefusedBeforeSending() throws Exception {
		ReserveActivity reserve = openReserve();
		assertEquals("联系人不能为空！", submit(reserve, " ", "13907910001", "洗车"));
		assertEquals("手机号不能为空！", submit(reserve, "王明", "", "洗车"));
		assertEquals("手机号不合法！", submit(reserve, "王明", "12345", "洗车"));
		assertEquals("请输入预约内容！", submit(reserve, "王明", "13907910001", ""));
		// 65 Chinese characters pass the 128-character filter but are 130 GBK bytes
		assertEquals("预约内容超过限制，请重新输入", submit(reserve, "王明", "13907910001", new String(new char[65]).replace('\0', '洗')));
		assertFalse(reserve.isFinishing());
		assertEquals(1, AppDriver.server().part(WashMessages.class).reservations.length());
	}
}
