package com.example.activity;

import static com.example.server.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.example.server.AppDriver;
import com.example.server.OrderMessages;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Ordering a Home promotion's coupon: the count, the total, and the order that payment then gets. */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	@Test
	public void submitAnOrder() throws Exception {
		AppDriver.signInAs("10001");
		CouponItemActivity item = open(HomeTabTest.home(), R.id.promotion_bottom_left, CouponItemActivity.class);
		SubmitOrderActivity submit = open(item, R.id.coupon_item_buy, SubmitOrderActivity.class);
		submit.findViewById(R.id.order_minus).performClick();
		assertEquals("数量最小为1", ShadowToast.getTextOfLatestToast());
		submit.findViewById(R.id.order_plus).performClick();
		assertTrue(AppDriver.texts(submit).contains("￥198.00"));
		submit.findViewById(R.id.order_submit_btn).performClick();
		PaymentActivity payment = AppDriver.next(submit, PaymentActivity.class);
		JSONObject order = AppDriver.server().part(OrderMessages.class).order(payment.getIntent().getStringExtra("certNo"));
		assertEquals(2, order.getJSONArray("CONTLIST").length());
		assertEquals("10001", order.getString("cert_owner_id"));
	}
}
