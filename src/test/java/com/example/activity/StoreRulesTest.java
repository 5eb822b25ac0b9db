package com.example.activity;

import static com.example.activity.StoresTest.nearbyStores;
import static com.example.activity.StoresTest.pick;
import static com.example.activity.StoresTest.row;
import static com.example.activity.StoresTest.storeDetails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.model.AllStoresInfo;
import com.example.server.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the store jobs rest on: distance text, an empty search, sign-in before booking, an unknown card. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	@Test
	public void distanceIsShownInKilometresFromTheLocation() throws Exception {
		System.setProperty("location.latitude", "28.6950");
		System.setProperty("location.longitude", "115.9500");
		try {
			ShoppingActivity shopping = nearbyStores();
			assertEquals("青山湖洗车", row(shopping, 0, R.id.name_txt));
			assertEquals("0.00km", row(shopping, 0, R.id.date_txt));
			assertEquals("青山湖保养维修", row(shopping, 1, R.id.name_txt));
			assertEquals("2.03km", row(shopping, 1, R.id.date_txt));
		} finally {
			System.clearProperty("location.latitude");
			System.clearProperty("location.longitude");
		}
	}

	@Test
	public void searchWithoutResultsTellsSoAndKeepsTheList() throws Exception {
		ShoppingActivity shopping = nearbyStores();
		pick(shopping, R.id.area, "青云谱区");
		StoresTest.waitForRows(shopping, 2);
		pick(shopping, R.id.type, "汽车用品");
		AppDriver.idleUntil("no result", () -> "没有找到符合条件的商家".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, ShoppingActivity.getStoresAdapter(shopping).getCount());
	}

	@Test
	public void bookingAndKeepingNeedSignInThenBookingOpensTheFormUnlessTheStoreTakesNone() throws Exception {
		ShoppingActivity shopping = nearbyStores();
		StoreInformationActivity store = storeDetails(shopping, ShoppingActivity.getStoreListView(shopping), 1);
		store.findViewById(R.id.in_shop_reserverd).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
		store.findViewById(R.id.favorite).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
		AppDriver.signInAs("10001");
		store.findViewById(R.id.in_shop_reserverd).performClick();
		Intent booking = shadowOf(store).getNextStartedActivity();
		assertEquals(ReserveActivity.class.getName(), booking.getComponent().getClassName());
		assertEquals("S001", ((AllStoresInfo) booking.getSerializableExtra("StoresInfo")).getBranch_id());
		// the third nearest, 东湖汽车用品, takes no booking
		StoreInformationActivity noBooking = storeDetails(shopping, ShoppingActivity.getStoreListView(shopping), 3);
		assertFalse(noBooking.findViewById(R.id.in_shop_reserverd).isEnabled());
	}

	@Test
	public void unknownCardShowsTheServersText() {
		Robolectric.buildActivity(StoresActivity.class, new Intent().putExtra("content_id", "V9999")).setup();
		AppDriver.idleUntil("error", () -> "该卡暂无适用门店".equals(ShadowToast.getTextOfLatestToast()));
	}
}
