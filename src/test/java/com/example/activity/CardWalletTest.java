package com.example.activity;

import static com.example.activity.MyTabAccountTest.fromMyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.example.fragment.NewMyUseCard;
import com.example.fragment.OtherToMe;
import com.example.server.AppDriver;
import com.example.server.CardMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The card wallet's jobs, each from its entry of the My tab. */
@RunWith(RobolectricTestRunner.class)
public class CardWalletTest {
	private CardMessages cards;

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
		cards = AppDriver.server().part(CardMessages.class);
	}

	/** My tab → 卡券包, kept as a controller: the wallet is resumed when a gift is done. */
	private static ActivityController<MyCardActivity> openWallet(String userId) {
		AppDriver.signInAs(userId);
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.my_item_card).performClick();
		return Robolectric.buildActivity(MyCardActivity.class, shadowOf(my).getNextStartedActivity()).setup();
	}

	private static MyGetRecordsActivity openRecords(String userId) {
		AppDriver.signInAs(userId);
		return fromMyTab(R.id.my_item_get_records, MyGetRecordsActivity.class);
	}

	@Test
	public void cardsByState() {
		MyCardActivity wallet = openWallet("10001").get();
		AppDriver.idleUntil("the packs", () -> AppDriver.texts(wallet).contains("洗车礼包(2)"));
		assertTrue(AppDriver.texts(wallet).contains("美容礼包(1)"));
		ViewPager pager = (ViewPager) wallet.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		AppDriver.idleUntil("the used card", () -> AppDriver.texts(wallet).contains("1001-2025-0004"));
		pager.setCurrentItem(2);
		AppDriver.idleUntil("the expired card", () -> AppDriver.texts(wallet).contains("2001-2024-0005"));
		assertFalse(AppDriver.texts(wallet).contains("1001-2026-0001"));
	}

	@Test
	public void emptyListsSayThereIsNothing() {
		MyCardActivity wallet = openWallet("10002").get();
		AppDriver.idleUntil("the packs", () -> AppDriver.texts(wallet).contains("洗车礼包(1)"));
		((ViewPager) wallet.findViewById(R.id.pager)).setCurrentItem(1);
		AppDriver.idleUntil("the empty list", () -> AppDriver.texts(wallet).contains("暂无数据，点击刷新"));
	}

	/** The first card of the first pack (S10001), its detail, then 赠送. */
	private static GiveActivity openGive(MyCardActivity wallet) {
		AppDriver.idleUntil("the packs", () -> AppDriver.texts(wallet).contains("洗车礼包(2)"));
		NewMyUseCard usable = (NewMyUseCard) MyCardActivity.getFragments(wallet).get(0);
		ExpandableListView packs = NewMyUseCard.getListView(usable);
		packs.expandGroup(0);
		packs.performItemClick(null, packs.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		CardDetailActivity detail = AppDriver.next(wallet, CardDetailActivity.class);
		assertTrue(AppDriver.texts(detail).contains("免费洗车一次"));
		detail.findViewById(R.id.give_btn).performClick();
		return AppDriver.next(detail, GiveActivity.class);
	}

	private static void giveTo(GiveActivity give, String phone) {
		((EditText) give.findViewById(R.id.give_phone)).setText(phone);
		give.findViewById(R.id.accept_btn).performClick();
	}

	@Test
	public void giveACardAndAcceptItOnTheOtherAccount() throws Exception {
		ActivityController<MyCardActivity> wallet = openWallet("10001");
		GiveActivity give = openGive(wallet.get());
		giveTo(give, "13907910002");
		AppDriver.idleUntil("the gift", give::isFinishing);
		assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
		// back on the wallet, the card has left its pack
		wallet.pause().resume();
		AppDriver.idleUntil("the packs", () -> AppDriver.texts(wallet.get()).contains("洗车礼包(1)"));

		MyGetRecordsActivity records = openRecords("10002");
		AppDriver.idleUntil("the received gift", () -> AppDriver.texts(records).contains("来自\"10001\"的赠送"));
		OtherToMe received = (OtherToMe) MyGetRecordsActivity.getFragments(records).get(0);
		ListView list = OtherToMe.getListView(received);
		list.getChildAt(1).findViewById(R.id.button_accept).performClick();
		AppDriver.idleUntil("the accepted gift", () -> AppDriver.texts(records).contains("已接受赠送"));
		assertEquals("10002", cards.card("S10001").getString("user_id"));

		// the sender's records show the answer
		MyGetRecordsActivity sent = openRecords("10001");
		((ViewPager) sent.findViewById(R.id.viewPager)).setCurrentItem(1);
		AppDriver.idleUntil("the sent gift", () -> AppDriver.texts(sent).contains("对方已接受赠送"));
		assertTrue(AppDriver.texts(sent).contains("送给\"13907910002\""));
	}

	@Test
	public void refuseAGiftFromItsDetail() throws Exception {
		giveTo(openGive(openWallet("10001").get()), "13907910002");
		AppDriver.idleUntil("the gift", () -> cards.card("S10001").has("gift"));

		MyGetRecordsActivity records = openRecords("10002");
		AppDriver.idleUntil("the received gift", () -> AppDriver.texts(records).contains("来自\"10001\"的赠送"));
		ListView list = OtherToMe.getListView((OtherToMe) MyGetRecordsActivity.getFragments(records).get(0));
		list.performItemClick(list.getChildAt(1), 1, 0);
		GetDetailActivity detail = AppDriver.next(records, GetDetailActivity.class);
		detail.findViewById(R.id.refuse_btn).performClick();
		AppDriver.idleUntil("the refusal", () -> AppDriver.texts(detail).contains("已拒绝接受赠送"));
		assertEquals("10001", cards.card("S10001").getString("user_id"));
		assertFalse(cards.card("S10001").has("gift"));

	}

	@Test
	public void giveRefusesAnEmptyOrUnknownPhone() throws Exception {
		GiveActivity give = openGive(openWallet("10001").get());
		giveTo(give, " ");
		assertEquals("手机号码不为空！", ShadowToast.getTextOfLatestToast());
		giveTo(give, "13900000000");
		AppDriver.idleUntil("the refusal", () -> "该手机号不是会员，无法赠送".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(give.isFinishing());
		assertFalse(cards.card("S10001").has("gift"));
	}
}
