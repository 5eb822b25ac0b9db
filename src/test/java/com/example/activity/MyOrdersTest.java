package com.example.activity;

import static com.example.activity.MyTabAccountTest.fromMyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.example.fragment.OrdersPaid;
import com.example.fragment.OrdersUnpaid;
import com.example.piccclub.R;
import com.example.server.AppDriver;
import com.example.server.OrderMessages;
import com.unionpay.UPPayAssistEx;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
		AppDriver.signInAs("10001");
		UPPayAssistEx.setPluginInstalled(true);
		UPPayAssistEx.setPayResult(null);
		OrdersPaid.autoLoad = false;
	}

	private MyOrdersActivity openOrders() {
		MyOrdersActivity orders = fromMyTab(R.id.my_item_order, MyOrdersActivity.class);
		OrdersUnpaid unpaid = (OrdersUnpaid) MyOrdersActivity.getFragments(orders).get(0);
		AppDriver.idleUntil("unpaid orders", () -> OrdersUnpaid.getAdapter(unpaid).getCount() > 0);
		return orders;
	}

	private OrdersPaid openPaidTab(MyOrdersActivity orders) {
		OrdersPaid paid = (OrdersPaid) MyOrdersActivity.getFragments(orders).get(1);
		tab(orders, "已付款").performClick();
		AppDriver.idleUntil("paid orders", () -> OrdersPaid.getOrders(paid) != null);
		return paid;
	}

	private static View tab(MyOrdersActivity orders, String title) {
		ArrayList found = new ArrayList();
		orders.findViewById(R.id.indicator).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
		return (View) found.get(0);
	}

	/** Opens the payment of the first unpaid order (D2026030210450001, two car wash coupons at 15.00). */
	private PaymentActivity openPayment() {
		MyOrdersActivity orders = openOrders();
		OrdersUnpaid unpaid = (OrdersUnpaid) MyOrdersActivity.getFragments(orders).get(0);
		OrdersUnpaid.getListView(unpaid).performItemClick(null, 1, 0);
		PaymentActivity pay = AppDriver.next(orders, PaymentActivity.class);
		AppDriver.idleUntil("payment channels", () -> PaymentActivity.getListView(pay).getAdapter() != null);
		return pay;
	}

	private static String payAndReadResult(PaymentActivity pay) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		pay.findViewById(R.id.pay_commit).performClick();
		AppDriver.idleUntil("pay result", () -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& "支付结果通知".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static String status(String certNo) {
		return AppDriver.server().part(OrderMessages.class).order(certNo).optString("status");
	}

	@Test
	public void listsUnpaidOrdersThenPaidOnTheSecondTabAndOpensOne() {
		MyOrdersActivity orders = openOrders();
		String unpaid = AppDriver.texts(orders);
		assertTrue(unpaid, unpaid.contains("精致洗车券") && unpaid.contains("总价:￥30.00") && unpaid.contains("汽车打蜡套餐"));
		// the paid tab loads only once it is chosen
		assertTrue(unpaid, !unpaid.contains("四轮定位服务券"));

		OrdersPaid paid = openPaidTab(orders);
		assertEquals(1, OrdersPaid.getAdapter(paid).getCount());
		OrdersPaid.getListView(paid).performItemClick(null, 1, 0);
		String details = AppDriver.texts(AppDriver.next(orders, OrdersInfoActivity.class));
		assertTrue(details, details.contains("四轮定位服务券") && details.contains("￥68.00") && details.contains("D2026021516300003")
				&& details.contains("2026-02-15 16:30:00") && details.contains("交易成功"));
	}

	@Test
	public void aMemberWithoutPaidOrdersSeesAnEmptyList() throws Exception {
		AppDriver.freshStart();
		AppDriver.signInAs("10002");
		OrdersPaid paid = openPaidTab(openOrders());
		assertEquals(0, OrdersPaid.getAdapter(paid).getCount());
	}

	private static void touch(View view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void swipingAnOrderShowsButtonsThatAnswerThroughTheFragmentsListener() {
		OrdersUnpaid unpaid = (OrdersUnpaid) MyOrdersActivity.getFragments(openOrders()).get(0);
		ListView list = OrdersUnpaid.getListView(unpaid);
		AppDriver.idleUntil("rows", () -> list.getChildCount() > 2);
		View row = list.getChildAt(1);
		float y = row.getTop() + row.getHeight() / 2f;
		touch(list, MotionEvent.ACTION_DOWN, 250, y);
		touch(list, MotionEvent.ACTION_MOVE, 100, y);
		touch(list, MotionEvent.ACTION_UP, 100, y);
		touch(row.findViewById(222222), MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals("Action_2", ShadowToast.getTextOfLatestToast());
		touch(row.findViewById(111111), MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals("Delete", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payingThroughTheStandInEndsCancelledAndUnpaid() {
		PaymentActivity pay = openPayment();
		String screen = AppDriver.texts(pay);
		assertTrue(screen, screen.contains("精致洗车券") && screen.contains("x2") && screen.contains("￥30.00") && screen.contains("银联手机支付"));

		assertEquals("您取消了支付", payAndReadResult(pay));
		assertEquals("01", status("D2026030210450001"));
		String tn = AppDriver.server().part(OrderMessages.class).payments.keys().next();
		assertEquals("cancel", AppDriver.server().part(OrderMessages.class).payments.optJSONObject(tn).optString("pay_result"));
	}

	@Test
	public void eachResultIsShownAndOnlySuccessPays() {
		PaymentActivity pay = openPayment();
		UPPayAssistEx.setPayResult("fail");
		assertEquals("支付失败！", payAndReadResult(pay));
		UPPayAssistEx.setPayResult("unknown");
		assertEquals("", payAndReadResult(pay));
		assertEquals("01", status("D2026030210450001"));
		UPPayAssistEx.setPayResult("success");
		assertEquals("支付成功！", payAndReadResult(pay));
		assertEquals("12", status("D2026030210450001"));
	}

	@Test
	public void aMissingPlugInIsOfferedForInstallThenPays() {
		PaymentActivity pay = openPayment();
		UPPayAssistEx.setPluginInstalled(false);
		pay.findViewById(R.id.pay_commit).performClick();
		AppDriver.idleUntil("install prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("完成购买需要安装银联支付控件，是否安装？", shadowOf(prompt).getMessage().toString());
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppDriver.idleUntil("install", () -> !prompt.isShowing());

		assertEquals("您取消了支付", payAndReadResult(pay));
	}

	@Test
	public void anOrderPaidMeanwhileIsRefused() throws Exception {
		PaymentActivity pay = openPayment();
		AppDriver.server().part(OrderMessages.class).order("D2026030210450001").put("status", "12");
		pay.findViewById(R.id.pay_commit).performClick();
		AppDriver.idleUntil("refusal", () -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
