package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.example.piccclub.R;
import com.example.server.AppDriver;
import com.example.view.ProgressWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The Discover tab's travel entry; its store and brand entries are StoresTest's. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {
	private static final String TRAVEL = "http://203.0.113.10/index.php?g=Wap&m=Jlb&a=yyllists&token=jlbaa&classid=5";

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	/** Robolectric's WebView hands no keys on: the back key goes to the key listener the page set. */
	private static boolean back(WebView web) {
		View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
		return listener.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void travelPageLoadsItsAddressAndBackStepsThroughThePagesVisited() throws Exception {
		TravelActivity travel = AppDriver.open(StoresTest.tab("discover"), R.id.img4, TravelActivity.class);
		assertTrue(AppDriver.texts(travel).contains("景点游游乐"));
		WebView web = travel.findViewById(R.id.webView);
		assertEquals(TRAVEL, shadowOf(web).getLastLoadedUrl());
		ProgressBar bar = ProgressWebView.getProgressBar((ProgressWebView) web);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(40, bar.getProgress());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, bar.getVisibility());

		// the pages the user went through, as a WebView records them
		shadowOf(web).pushEntryToHistory(TRAVEL);
		shadowOf(web).pushEntryToHistory("http://203.0.113.10/index.php?g=Wap&m=Jlb&a=yyldetail&id=7");
		assertTrue(back(web));
		assertEquals(TRAVEL, web.getUrl());
		assertFalse(back(web));
	}

	private static void assertOpens(Activity discover, int entry, Class<?> screen, String extra, String value) {
		discover.findViewById(entry).performClick();
		Intent intent = shadowOf(discover).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(value, intent.getStringExtra(extra));
	}

	@Test
	public void olderFormOfTheTabFromItsManifestEntryOpensTheSameScreens() {
		Activity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
		assertOpens(discover, R.id.shangjia, ShoppingActivity.class, "title", "附近商家");
		assertOpens(discover, R.id.mscathy, BrandInfoActivity.class, "activityType", "1");
		assertOpens(discover, R.id.conetent, BrandInfoActivity.class, "activityType", "2");
		assertOpens(discover, R.id.discover, TravelActivity.class, "title", null);
	}
}
