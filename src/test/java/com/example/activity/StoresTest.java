package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.example.model.AllStoresInfo;
import com.example.model.CouponInfo;
import com.example.model.MyCardInfo;
import com.example.piccclub.MainActivity;
import com.example.server.AppDriver;
import com.example.server.StoreMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The store jobs, each from where the app starts it: list, filters, paging, details, maps, coupons by brand, card stores, kept stores. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	/**
	 * Starts the app as Android does and shows the main screen's tab with this tag (homepage,
	 * discover, my) as the tab host starts it: the splash first stores the class types and regions
	 * the store filters offer.
	 */
	static Activity tab(String tag) throws Exception {
		MainActivity main = AppDriver.next(AppDriver.launch(), MainActivity.class);
		main.getTabHost().setCurrentTabByTag(tag);
		return AppDriver.currentTab(main);
	}

	static ShoppingActivity nearbyStores() throws Exception {
		ShoppingActivity shopping = AppDriver.open(tab("discover"), R.id.img1, ShoppingActivity.class);
		waitForRows(shopping, 10);
		return shopping;
	}

	static void waitForRows(ShoppingActivity shopping, int rows) {
		AppDriver.idleUntil(rows + " stores", () -> ShoppingActivity.getStoresAdapter(shopping).getCount() == rows
				&& !ShoppingActivity.getProgressDialog(shopping).isShowing());
	}

	/** Opens a filter's pop-up list and picks the entry with this text, as a tap would. */
	static void pick(ShoppingActivity shopping, int filter, String text) {
		shopping.findViewById(filter).performClick();
		ListView list = (ListView) ShoppingActivity.getPopupWindow(shopping).getContentView().findViewById(R.id.popup_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.pop_text);
			if (text.equals(row.getText().toString())) {
				row.performClick();
				return;
			}
		}
		throw new AssertionError("no entry " + text);
	}

	static String row(ShoppingActivity shopping, int index, int id) {
		return ((TextView) ShoppingActivity.getStoresAdapter(shopping).getView(index, null, null).findViewById(id)).getText()
				.toString();
	}

	static StoreInformationActivity storeDetails(Activity from, ListView list, int position) {
		list.performItemClick(null, position, 0);
		return AppDriver.next(from, StoreInformationActivity.class);
	}

	@Test
	public void storeListByAreaAndCategory() throws Exception {
		ShoppingActivity shopping = nearbyStores();
		assertEquals("附近商家", ((TextView) shopping.findViewById(R.id.title)).getText().toString());
		assertEquals("八一洗车美容中心", row(shopping, 0, R.id.name_txt));
		pick(shopping, R.id.area, "东湖区");
		waitForRows(shopping, 3);
		pick(shopping, R.id.type, "洗车美容");
		waitForRows(shopping, 1);
		assertEquals("八一洗车美容中心", row(shopping, 0, R.id.name_txt));
		assertEquals("洗车美容", ((TextView) shopping.findViewById(R.id.sort_category_value)).getText().toString());
	}

	@Test
	public void sortBySales() throws Exception {
		ShoppingActivity shopping = nearbyStores();
		pick(shopping, R.id.sort, "销售");
		AppDriver.idleUntil("sorted by sales", () -> "青云谱加油站".equals(row(shopping, 0, R.id.name_txt)));
		assertEquals("红谷滩加油站", row(shopping, 1, R.id.name_txt));
	}

	@Test
	public void pagingToTheLastPage() throws Exception {
		ShoppingActivity shopping = nearbyStores();
		View footerHint = shopping.findViewById(R.id.loadingmore_hint);
		assertEquals(View.GONE, footerHint.getVisibility());
		ShoppingActivity.getStoreListView(shopping).loadMore();
		waitForRows(shopping, 12);
		assertEquals("青山湖洗车", row(shopping, 11, R.id.name_txt));
		// the last page leaves the footer's "no more" hint
		assertEquals(View.VISIBLE, footerHint.getVisibility());
	}

	@Test
	public void storeDetailsWithCouponsAndItsMap() throws Exception {
		ShoppingActivity shopping = nearbyStores();
		StoreInformationActivity store = storeDetails(shopping, ShoppingActivity.getStoreListView(shopping), 1);
		AppDriver.idleUntil("coupons", () -> StoreInformationActivity.getCouponAdapter(store).getCount() == 3);
		String texts = AppDriver.texts(store);
		assertTrue(texts, texts.contains("八一洗车美容中心") && texts.contains("电话：0791-86210001"));
		ListView coupons = StoreInformationActivity.getCouponList(store);
		View first = coupons.getAdapter().getView(0, null, coupons);
		// the maintenance card (N002) sorts before the package (N004) and the free coupon (N001)
		assertEquals("小保养卡", ((TextView) first.findViewById(R.id.coupon_title)).getText().toString());
		assertEquals("￥299.00", ((TextView) first.findViewById(R.id.count)).getText().toString());
		first.performClick();
		CouponInfo coupon = (CouponInfo) shadowOf(store).getNextStartedActivity().getSerializableExtra("couponInfo");
		assertEquals("K1002", coupon.getContent_id());

		StoreMapActivity map = AppDriver.open(store, R.id.in_shop_address, StoreMapActivity.class);
		BaiduMap baiduMap = StoreMapActivity.getBaiduMap(map);
		assertEquals(1, baiduMap.getMarkers().size());
		baiduMap.performMarkerClick((Marker) baiduMap.getMarkers().get(0));
		assertEquals("八一洗车美容中心", StoreMapActivity.getNameText(map).getText().toString());
		StoreMapActivity.getInfoView(map).performClick();
		assertEquals("S001", ((AllStoresInfo) AppDriver.next(map, StoreInformationActivity.class).getIntent()
				.getSerializableExtra("StoresInfo")).getBranch_id());
	}

	@Test
	public void mapMarkersAndTappingOne() throws Exception {
		MapActivity map = AppDriver.open(nearbyStores(), R.id.branch_list_map, MapActivity.class);
		BaiduMap baiduMap = MapActivity.getBaiduMap(map);
		// the stores within 5 km of the stand-in location
		AppDriver.idleUntil("markers", () -> baiduMap.getMarkers().size() == 8);
		baiduMap.performMarkerClick((Marker) baiduMap.getMarkers().get(1));
		View popup = baiduMap.getInfoWindow().getView();
		assertEquals("东湖汽车保养店", ((TextView) popup.findViewById(R.id.popup_text_title)).getText().toString());
		popup.performClick();
		StoreInformationActivity store = AppDriver.next(map, StoreInformationActivity.class);
		assertTrue(AppDriver.texts(store).contains("东湖汽车保养店"));
	}

	@Test
	public void couponsByBrandAndPackagesByBrand() throws Exception {
		Activity discover = tab("discover");
		BrandInfoActivity brands = AppDriver.open(discover, R.id.img2, BrandInfoActivity.class);
		AppDriver.idleUntil("merchants", () -> AppDriver.texts(brands).contains("红谷滩洗车"));
		String texts = AppDriver.texts(brands);
		assertTrue(texts, texts.contains("CHE优惠套餐") && texts.contains("免费洗车一次") && texts.contains("免费检测"));
		assertTrue(texts, !texts.contains("车主权益包"));
		brands.findViewById(R.id.content_main).performClick();
		assertEquals("K1001", ((CouponInfo) shadowOf(brands).getNextStartedActivity().getSerializableExtra("couponInfo"))
				.getContent_id());
		// the tab's next entry lists the packages
		BrandInfoActivity packages = AppDriver.open(discover, R.id.img3, BrandInfoActivity.class);
		AppDriver.idleUntil("packages", () -> AppDriver.texts(packages).contains("精洗套餐"));
		assertFalse(AppDriver.texts(packages).contains("免费洗车一次"));
	}

	@Test
	public void olderCouponListFromItsManifestEntry() {
		AgencyActivity agency = Robolectric.buildActivity(AgencyActivity.class).setup().get();
		AppDriver.idleUntil("merchants", () -> AgencyActivity.getAdapter(agency).getCount() == 3);
		assertTrue(AppDriver.texts(agency).contains("免费检测"));
		for (int press = 0; press < 2; press++) {
			assertTrue(!agency.isFinishing());
			agency.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			agency.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertTrue(agency.isFinishing());
	}

	@Test
	public void storesForACard() throws Exception {
		AppDriver.signInAs("10001");
		MyVipActivity cards = AppDriver.open(tab("my"), R.id.my_item_vip, MyVipActivity.class);
		AppDriver.idleUntil("the card", () -> AppDriver.texts(cards).contains("金卡会员"));
		ListView list = (ListView) cards.findViewById(R.id.list);
		list.performItemClick(list.getChildAt(1), 1, 0);
		StoresActivity stores = AppDriver.open(AppDriver.next(cards, VipCardInfoActivity.class), R.id.stores, StoresActivity.class);
		AppDriver.idleUntil("card stores", () -> AppDriver.texts(stores).contains("红谷滩保养中心"));
		StoresActivity.getListView(stores).performItemClick(null, 2, 0);
		StoreMapActivity map = AppDriver.next(stores, StoreMapActivity.class);
		assertEquals("S005", StoreMapActivity.getStore(map).getBranch_id());
	}

	@Test
	public void bindingACardToAStore() {
		AppDriver.signInAs("10001");
		MyCardInfo card = new MyCardInfo();
		card.setContent_id("V1001");
		card.setSys_no("900001");
		BindingStoreActivity binding = Robolectric.buildActivity(BindingStoreActivity.class,
				new Intent().putExtra("myCardInfo", card)).setup().get();
		AppDriver.idleUntil("stores to bind", () -> BindingStoreActivity.getListView(binding).getAdapter() != null);
		BindingStoreActivity.getListView(binding).performItemClick(null, 1, 0);
		AppDriver.idleUntil("binding", binding::isFinishing);
		assertEquals(220, shadowOf(binding).getResultCode());
		assertEquals("S005", AppDriver.server().part(StoreMessages.class).bindings.get("900001"));
		assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myKeptStores() throws Exception {
		AppDriver.signInAs("10001");
		ShoppingActivity shopping = nearbyStores();
		StoreInformationActivity store = storeDetails(shopping, ShoppingActivity.getStoreListView(shopping), 2);
		store.findViewById(R.id.favorite).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		MyCollectActivity kept = AppDriver.open(tab("my"), R.id.my_item_collect, MyCollectActivity.class);
		assertTrue(AppDriver.texts(kept).contains("东湖汽车保养店"));
		((ListView) kept.findViewById(R.id.list)).performItemClick(null, 1, 0);
		assertTrue(AppDriver.texts(AppDriver.next(kept, StoreInformationActivity.class)).contains("东湖汽车保养店"));
	}
}
