package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.fragment.HappyFragment;
import com.example.fragment.HappyFragmentSec;
import com.example.server.AppDriver;
import com.example.server.StoreMessages;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserSession;

/** The home tab's jobs, from the tab as the tab host starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	/** The home tab, once the promotions have been answered. */
	static HomeActivity home() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppDriver.idleUntil("the promotions", () -> home.findViewById(R.id.promotion_loading).getVisibility() == View.GONE);
		return home;
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheMembersStarsAndPromotions() {
		AppDriver.signInAs("10001");
		HomeActivity home = home();
		View root = home.getWindow().getDecorView();
		AppDriver.idleUntil("the stars", () -> "4".equals(text(root, R.id.qbcount)));
		assertEquals("赣A12345   卡罗拉 2014款 1.6L 自动GL", text(root, R.id.car_type_number));
		assertEquals(5, (int) ((RatingBar) home.findViewById(R.id.custom_star)).getRating());
		assertEquals("     320", text(root, R.id.car_type_star_num));
		assertEquals("3", text(root, R.id.ddcount));
		assertEquals("2", text(root, R.id.tqcount));
		assertEquals("车主权益包", text(home.findViewById(R.id.promotion_bottom_left), R.id.coupon_title));
		assertEquals("￥99.00", text(home.findViewById(R.id.promotion_bottom_left), R.id.coupon_price));
	}

	@Test
	public void fiveStarsOpenBothPrivileges() {
		AppDriver.signInAs("10001");
		HomeActivity home = home();
		AppDriver.idleUntil("the stars", () -> "2".equals(text(home.getWindow().getDecorView(), R.id.tqcount)));
		PrivilegeActivity privilege = AppDriver.open(home, R.id.tqcount, PrivilegeActivity.class);
		VipPrivilegeActivity page = AppDriver.open(privilege, R.id.privilege_dredge, VipPrivilegeActivity.class);
		assertEquals("http://site.memberhub.example/vip_right/index.html", shadowOf((WebView) page.findViewById(R.id.privilege_webView)).getLastLoadedUrl());
		TravelActivity travel = AppDriver.open(privilege, R.id.privilege_trip, TravelActivity.class);
		assertTrue(shadowOf((WebView) travel.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("classid=5"));
	}

	@Test
	public void oldHomePageShowsTheCarBrandAfterSignInAndOpensTheWash() {
		MyTabAccountTest.signIn(MyTabAccountTest.fromMyTab(R.id.my_item_personal, LoginActivity.class), "13907910001", "abc123");
		AppDriver.idleUntil("the member id", () -> "10001".equals(UserSession.ensureInstance().getMemberId()));
		HomePageActivity.firstResume = true;
		HomePageActivity page = homePage();
		AppDriver.idleUntil("the brand picture", () -> shadowOf(((ImageView) page.findViewById(R.id.item_content))
				.getDrawable()).getCreatedFromResId() != R.drawable.banner1);
		assertEquals("丰田", HomePageActivity.getCarBrand(page).getBrandName());
		WashCarActivity wash = AppDriver.open(page, R.id.one, WashCarActivity.class);
		assertTrue(shadowOf((WebView) wash.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/mobile/13907910001"));
	}

	@Test
	public void changeFlipsToTheNextPromotions() throws Exception {
		JSONArray promotions = AppDriver.server().part(StoreMessages.class).stores.getJSONObject(0).getJSONArray("coupons");
		for (String name : new String[] { "精致洗车", "空调清洗", "四轮定位" }) {
			promotions.put(new JSONObject().put("content_type", "N004").put("content_name", name).put("sale_amt", 5000));
		}
		HomeActivity home = home();
		home.findViewById(R.id.promotion_change).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("四轮定位", text(home.findViewById(R.id.promotion_bottom_left), R.id.coupon_title));
		assertEquals("车主权益包", text(home.findViewById(R.id.promotion_bottom_middle), R.id.coupon_title));
		assertEquals("精致洗车", text(home.findViewById(R.id.promotion_bottom_right), R.id.coupon_title));
	}

	@Test
	public void promotionOpensItsDetail() {
		CouponItemActivity item = AppDriver.open(home(), R.id.promotion_bottom_left, CouponItemActivity.class);
		String texts = AppDriver.texts(item);
		assertTrue(texts, texts.contains("车主权益包\n￥99.00\n洗车五次加打蜡一次"));
		AppDriver.open(item, R.id.coupon_item_detail, ImageDetailsActivity.class);
	}

	@Test
	public void chauffeurTileFollowsTheMembersECoupons() {
		AppDriver.signInAs("10001");
		ChauffeurDriveActivity drive = AppDriver.open(home(), R.id.socialmedia_publish, ChauffeurDriveActivity.class);
		ListView list = (ListView) drive.findViewById(R.id.chauffeur_coupon_list);
		assertEquals(1, list.getAdapter().getCount());
		AppDriver.signInAs("10002");
		AppDriver.open(home(), R.id.socialmedia_publish, EChauffeurActivity.class);
	}

	@Test
	public void signedOutOffersLoginAndRegister() {
		HomeActivity home = home();
		String texts = AppDriver.texts(home);
		assertTrue(texts, texts.contains("登录\n注册"));
		AppDriver.open(home, R.id.login_button, LoginActivity.class);
		AppDriver.open(home, R.id.register_button, LogingActivity.class);
		AppDriver.open(home, R.id.promotion_change_num, LoginActivity.class);
	}

	@Test
	public void roadHelpDials() {
		RoadHelpActivity help = AppDriver.open(home(), R.id.car_wrap_help, RoadHelpActivity.class);
		help.findViewById(R.id.bottom_button).performClick();
		Intent dial = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:000000001", dial.getDataString());
	}

	/** The older home page: nothing in the app starts it, so it opens from its manifest entry. */
	private static HomePageActivity homePage() {
		return Robolectric.buildActivity(HomePageActivity.class).setup().get();
	}

	@Test
	public void happyPagesLoadTheirLists() {
		HappyActivity happy = AppDriver.open(homePage(), R.id.six, HappyActivity.class);
		ViewPager pager = (ViewPager) happy.findViewById(R.id.view_pager);
		HappyFragment first = (HappyFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
		HappyFragmentSec second = (HappyFragmentSec) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
		assertEquals(2, pager.getAdapter().getCount());
		assertTrue(shadowOf(first.webView).getLastLoadedUrl().endsWith("classid=24"));
		assertEquals(null, shadowOf(HappyFragmentSec.getWebView(second)).getLastLoadedUrl());
		pager.setCurrentItem(1);
		assertTrue(shadowOf(HappyFragmentSec.getWebView(second)).getLastLoadedUrl().endsWith("classid=19"));
	}

	@Test
	public void carKeeperServicesDialTheirHotline() {
		LaunchActivity launch = AppDriver.open(homePage(), R.id.four, LaunchActivity.class);
		PiccServerActivity service = AppDriver.open(launch, R.id.btn_05, PiccServerActivity.class);
		assertEquals("酒后代驾", text(service.getWindow().getDecorView(), R.id.header_title));
		service.findViewById(R.id.hotline).performClick();
		assertEquals("tel:05550000000", shadowOf(service).getNextStartedActivity().getDataString());
		SecretaryServiceActivity secretary = AppDriver.open(launch, R.id.btn_02, SecretaryServiceActivity.class);
		secretary.findViewById(R.id.dark_dialog_call_button).performClick();
		assertEquals("tel:00000", shadowOf(secretary).getNextStartedActivity().getDataString());
	}

	@Test
	public void dailyPromotionOpensItsPage() {
		BJDBActivity page = AppDriver.open(home(), R.id.daily_promotion, BJDBActivity.class);
		assertEquals("每日优惠", text(page.getWindow().getDecorView(), R.id.title));
	}
}
