package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.piccclub.R;
import com.example.server.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class DiscoverPagesTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	@Test
	public void designatedDriverPageTakesTheLocationAndThePhone() {
		AppDriver.signInAs("10001");
		ChauffeurDriveActivity coupons = AppDriver.open(HomeTabTest.home(), R.id.socialmedia_publish, ChauffeurDriveActivity.class);
		EChauffeurActivity driver = AppDriver.open(coupons, R.id.chauffeur_call_button, EChauffeurActivity.class);
		WebView web = driver.findViewById(R.id.e_chauffeur_webview);
		AppDriver.idleUntil("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals("http://h5.edaijia.cn/newapp/index.html?os=android&lng=115.858197&lat=28.682892&from=YOUR_PARTNER_ID&phone="
				+ UserSession.ensureInstance().getUserName(), shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void merchantPagesMarkTheSessionActiveOnTheirButton() {
		Class[] pages = { FootActivity.class, SuperActivity.class, PlayActivity.class, RefuleActivity.class };
		int[] buttons = { R.id.buy, R.id.buy_btn, R.id.starter_start, R.id.refule_act_partnar };
		String[] titles = { "美食", "商超", "休闲娱乐", "加油" };
		for (int i = 0; i < pages.length; i++) {
			UserSession.ensureInstance().setActive(false);
			Activity page = (Activity) Robolectric.buildActivity(pages[i]).setup().get();
			assertTrue(AppDriver.texts(page).contains(titles[i]));
			page.findViewById(buttons[i]).performClick();
			assertTrue(UserSession.ensureInstance().isActive());
			assertTrue(page.isFinishing());
		}
		GiftShopActivity gifts = Robolectric.buildActivity(GiftShopActivity.class).setup().get();
		gifts.findViewById(R.id.back_button).performClick();
		assertTrue(gifts.isFinishing());
		assertFalse(Robolectric.buildActivity(PrivateCarActivity.class).setup().get().isFinishing());
	}

	private static Intent call(Activity activity, int button) {
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void serviceScreensCallTheirNumbers() {
		Intent alliance = call(Robolectric.buildActivity(SelfDrivingAllianceActivity.class).setup().get(), R.id.dark_dialog_call_button);
		assertEquals("tel:00000000002", alliance.getDataString());
		ServiceActivity serviceScreen = Robolectric.buildActivity(ServiceActivity.class).setup().get();
		assertFalse("no call before the call permission is granted", Intent.ACTION_CALL.equals(call(serviceScreen, R.id.dialog_btn_call).getAction()));
		ShadowActivity.PermissionsRequest asked = shadowOf(serviceScreen).getLastRequestedPermission();
		assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
		shadowOf(serviceScreen.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		serviceScreen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		Intent service = shadowOf(serviceScreen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, service.getAction());
		assertEquals("tel:95518", service.getDataString());

		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		assertTrue(AppDriver.texts(more).contains("当前版本：V1.1"));
		assertEquals("tel:00001234567", call(more, R.id.contact_item).getDataString());
		more.findViewById(R.id.switch_button).performClick();
		assertEquals("开", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qrPictureIsDownloadedAndShown() throws Exception {
		AppDriver.signInAs("10001");
		ScannCodeActivity code = AppDriver.open(StoresTest.tab("my"), R.id.my_item_qr, ScannCodeActivity.class);
		assertTrue(AppDriver.texts(code).contains("二维码推广"));
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(ShadowDialog.getShownDialogs().contains(wait));
		AppDriver.idleUntil("the wait dialog to close", () -> !wait.isShowing());
		assertNotNull(((ImageView) code.findViewById(R.id.scan_code_image)).getDrawable());
		code.findViewById(R.id.common_detail_bar_back_button).performClick();
		assertTrue(code.isFinishing());
	}

	@Test
	public void readListOpensEmpty() throws Exception {
		AppDriver.signInAs("10001");
		MyReadActivity read = AppDriver.open(StoresTest.tab("my"), R.id.my_item_read, MyReadActivity.class);
		assertTrue(AppDriver.texts(read).contains("我看过的"));
		read.findViewById(R.id.txt_left).performClick();
		assertTrue(read.isFinishing());
	}
}
