package com.example.activity;

import static com.example.activity.HomeTabTest.home;
import static com.example.server.AppDriver.open;
import static com.example.activity.HomeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.example.server.AppDriver;
import com.example.server.HomeMessages;
import com.example.server.Members;
import com.example.server.StoreMessages;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the home jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
	private HomeMessages server;

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
		server = AppDriver.server().part(HomeMessages.class);
	}

	@Test
	public void onePromotionFillsOneTileAndCannotChange() {
		HomeActivity home = home();
		assertEquals(View.GONE, home.findViewById(R.id.promotion_bottom_middle).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.promotion_bottom_right).getVisibility());
		home.findViewById(R.id.promotion_change).performClick();
		assertEquals("没有可以更换的内容！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noPromotionsHideTheChange() throws Exception {
		JSONArray stores = AppDriver.server().part(StoreMessages.class).stores;
		for (int i = 0; i < stores.length(); i++) {
			stores.getJSONObject(i).put("coupons", new JSONArray());
		}
		assertEquals(View.GONE, home().findViewById(R.id.promotion_change).getVisibility());
	}

	@Test
	public void belowFiveStarsOnePrivilegeAndNoCreditHidden() {
		AppDriver.signInAs("10002");
		HomeActivity home = home();
		View root = home.getWindow().getDecorView();
		AppDriver.idleUntil("the stars", () -> "1".equals(text(root, R.id.tqcount)));
		assertEquals(View.INVISIBLE, home.findViewById(R.id.credit_layout).getVisibility());
		assertEquals("点击左方车标设置车型！", text(root, R.id.car_type_number));
	}

	@Test
	public void signingOutResetsTheHeader() {
		AppDriver.signInAs("10001");
		HomeActivity home = home();
		View root = home.getWindow().getDecorView();
		AppDriver.idleUntil("the stars", () -> "4".equals(text(root, R.id.qbcount)));
		home.sendBroadcast(new Intent("com.piccclub.LOGIN_OUT"));
		AppDriver.idleUntil("the reset", () -> "0".equals(text(root, R.id.qbcount)));
		assertEquals("点击左方车标设置车型！", text(root, R.id.car_type_number));
		assertEquals(View.INVISIBLE, home.findViewById(R.id.message_notice_icon).getVisibility());
	}

	@Test
	public void eDaijiaErrorIsShownAndOpensEChauffeur() throws Exception {
		AppDriver.server().part(Members.class).add("wangming", "abc123");
		AppDriver.signInAs(AppDriver.server().part(Members.class).byName("wangming").getString("user_id"));
		open(home(), R.id.socialmedia_publish, EChauffeurActivity.class);
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void usedUpECouponsLeaveForEChauffeur() throws Exception {
		AppDriver.signInAs("10001");
		ActivityController<ChauffeurDriveActivity> drive = Robolectric.buildActivity(ChauffeurDriveActivity.class,
				new Intent().putExtra("ECoupons", new ArrayList())).setup();
		server.ecoupons.getJSONArray("13907910001").getJSONObject(0).put("status", 2);
		drive.pause().stop().restart().start().resume();
		AppDriver.next(drive.get(), EChauffeurActivity.class);
		assertTrue(drive.get().isFinishing());
	}
}
