package com.example.activity;

import static com.example.activity.MyTabAccountTest.fromMyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.ListView;

import com.example.server.AppDriver;
import com.example.server.CardMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** VIP cards, their balance and use. */
@RunWith(RobolectricTestRunner.class)
public class VipCardTest {
	private CardMessages cards;

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
		cards = AppDriver.server().part(CardMessages.class);
	}

	/** My tab → 会员卡 (a row the tab hides, its listener set all the same), until the list shows the card. */
	private MyVipActivity openVipCards(String userId, String name) {
		AppDriver.signInAs(userId);
		MyVipActivity vip = fromMyTab(R.id.my_item_vip, MyVipActivity.class);
		AppDriver.idleUntil("the VIP cards", () -> AppDriver.texts(vip).contains(name));
		return vip;
	}

	private VipCardInfoActivity openFirstCard(MyVipActivity vip) {
		ListView list = (ListView) vip.findViewById(R.id.list);
		list.performItemClick(list.getChildAt(1), 1, 0);
		return AppDriver.next(vip, VipCardInfoActivity.class);
	}

	@Test
	public void vipCardWithItsBalance() throws Exception {
		MyVipActivity vip = openVipCards("10001", "金卡会员");
		// the card asks for its balance when it opens, so a payment since the list shows
		cards.card("S10006").put("balance", 10000);
		VipCardInfoActivity info = openFirstCard(vip);
		AppDriver.idleUntil("the balance", () -> AppDriver.texts(info).contains("￥100.00"));
		info.findViewById(R.id.balance).performClick();
		BalanceActivity balance = AppDriver.next(info, BalanceActivity.class);
		assertTrue(AppDriver.texts(balance).contains("￥100.00"));
	}

	@Test
	public void useACardUntilItsUsesRunOut() throws Exception {
		VipCardInfoActivity info = openFirstCard(openVipCards("10002", "银卡会员"));
		for (int uses = 1; uses <= 2; uses++) {
			info.findViewById(R.id.use_card).performClick();
			UseCouponActivity use = AppDriver.next(info, UseCouponActivity.class);
			ImageView code = (ImageView) use.findViewById(R.id.coupon_detial);
			AppDriver.idleUntil("the redeem code", () -> code.getDrawable() != null);
			assertEquals(2 - uses, cards.card("S10007").getInt("limit_count"));
		}
		info.findViewById(R.id.use_card).performClick();
		AppDriver.next(info, UseCouponActivity.class);
		AppDriver.idleUntil("the refusal", () -> "该卡券不可使用".equals(ShadowToast.getTextOfLatestToast()));
	}
}
