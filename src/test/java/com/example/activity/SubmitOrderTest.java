package com.example.activity;

import static com.example.server.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.example.server.AppDriver;
import com.example.server.OrderMessages;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Ordering a Home promotion's coupon (the count, the total, and the order that payment then gets), then a store's free coupon. */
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

		// a store's free coupon: Discover → 附近商家 → 八一洗车美容中心 → 免费洗车一次
		ShoppingActivity shopping = StoresTest.nearbyStores();
		StoreInformationActivity store = StoresTest.storeDetails(shopping, ShoppingActivity.getStoreListView(shopping), 1);
		AppDriver.idleUntil("coupons", () -> StoreInformationActivity.getCouponAdapter(store).getCount() == 3);
		ListView coupons = StoreInformationActivity.getCouponList(store);
		coupons.getAdapter().getView(2, null, coupons).performClick();
		CouponItemActivity free = AppDriver.next(store, CouponItemActivity.class);
		SubmitOrderActivity freeSubmit = open(free, R.id.coupon_item_buy, SubmitOrderActivity.class);
		freeSubmit.findViewById(R.id.order_submit_btn).performClick();
		PaymentActivity freePayment = AppDriver.next(freeSubmit, PaymentActivity.class);
		assertTrue(AppDriver.texts(freePayment), AppDriver.texts(freePayment).contains("￥0.00"));
		JSONObject freeOrder = AppDriver.server().part(OrderMessages.class).order(freePayment.getIntent().getStringExtra("certNo"));
		assertEquals("免费洗车一次", freeOrder.getJSONArray("CONTLIST").getJSONObject(0).getString("content_name"));
	}
}
