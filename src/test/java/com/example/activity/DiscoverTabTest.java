package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.example.piccclub.R;
import com.example.server.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	private static void assertOpens(Activity discover, int entry, Class<?> screen, String extra, String value) {
		discover.findViewById(entry).performClick();
		Intent intent = shadowOf(discover).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(value, intent.getStringExtra(extra));
	}

	/** The stores screens are tested where they are written; the travel page opens here. */
	private static void assertEntries(Activity discover, int shops, int brandsType1, int brandsType2, int travel) {
		assertOpens(discover, shops, ShoppingActivity.class, "title", "附近商家");
		assertOpens(discover, brandsType1, BrandInfoActivity.class, "activityType", "1");
		assertOpens(discover, brandsType2, BrandInfoActivity.class, "activityType", "2");
		discover.findViewById(travel).performClick();
		WebView web = AppDriver.next(discover, TravelActivity.class).findViewById(R.id.webView);
		assertEquals("http://203.0.113.10/index.php?g=Wap&m=Jlb&a=yyllists&token=jlbaa&classid=5", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void discoverEntriesOpenTheirScreens() {
		assertEntries(Robolectric.buildActivity(NewDiscoverActivity.class).setup().get(), R.id.img1, R.id.img2, R.id.img3, R.id.img4);
		// the older form of the tab, which nothing starts, opens the same screens
		assertEntries(Robolectric.buildActivity(DiscoverActivity.class).setup().get(), R.id.shangjia, R.id.mscathy, R.id.conetent, R.id.discover);
	}
}
