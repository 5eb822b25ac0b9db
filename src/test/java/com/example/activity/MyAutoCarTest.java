package com.example.activity;

import static com.example.activity.MyTabAccountTest.fromMyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.server.AppDriver;
import com.example.server.CarMessages;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyAutoCarTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	@Test
	public void addsACarThroughBrandTypeYearAndSpecAndShowsItInMyCar() throws Exception {
		AppDriver.signInAs("10002");
		MyAutoCarActivity car = openMyCar();
		car.findViewById(R.id.end_tv).performClick();
		car.findViewById(R.id.car_model).performClick();

		CarBrandActivity brand = AppDriver.next(car, CarBrandActivity.class);
		AppDriver.idleUntil("brands", () -> CarBrandActivity.getAdapter(brand) != null);
		CarTypeActivity type = pick(brand, (ListView) brand.findViewById(R.id.car_brand_list), "大众", CarTypeActivity.class);
		CarYearActivity year = pick(type, choices(type), "朗逸", CarYearActivity.class);
		CarSpecSelectActivity spec = pick(year, choices(year), "2015款", CarSpecSelectActivity.class);
		ListView specs = choices(spec);
		specs.performItemClick(null, position(specs, "朗逸 2015款 1.6L 自动舒适版"), 0);
		spec.findViewById(R.id.car_choice_confirm).performClick();
		giveBack(spec, year);
		giveBack(year, type);
		giveBack(type, brand);
		giveBack(brand, car);
		assertEquals("朗逸 2015款 1.6L 自动舒适版", text(car, R.id.car_model));

		((EditText) car.findViewById(R.id.car_plate).findViewById(R.id.item_content)).setText("赣A88888");
		((EditText) car.findViewById(R.id.car_chassis).findViewById(R.id.item_content)).setText("654321");
		car.findViewById(R.id.ren_bao).performClick();
		car.findViewById(R.id.my_car_tab2).performClick();
		AppDriver.idleUntil("date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2027, 4, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		car.findViewById(R.id.my_car_tab2).findViewById(R.id.switchCB).performClick();
		car.findViewById(R.id.save_tv).performClick();
		AppDriver.idleUntil("saved", () -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));

		JSONObject saved = AppDriver.server().part(CarMessages.class).cars.getJSONObject("10002");
		assertEquals("601", saved.getString("car_id"));
		assertEquals("6", saved.getString("car_brand_id"));
		assertEquals("20270520", saved.getString("car_audit_date"));
		MyAutoCarActivity again = openMyCar();
		assertEquals("朗逸 2015款 1.6L 自动舒适版", text(again, R.id.car_model));
		assertEquals("赣A88888", text(again, R.id.car_plate));
		assertEquals("2027-05-20", ((TextView) again.findViewById(R.id.my_car_tab2).findViewById(R.id.sub_title_name)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.ren_bao)).isChecked());
	}

	@Test
	public void chassisMustBeSixDigitsAndPlateIsCutToTenCharacters() throws Exception {
		AppDriver.signInAs("10001");
		MyAutoCarActivity car = openMyCar();
		car.findViewById(R.id.end_tv).performClick();
		EditText plate = (EditText) car.findViewById(R.id.car_plate).findViewById(R.id.item_content);
		plate.setText("赣A123456789");
		assertEquals("赣A12345678", plate.getText().toString());
		((EditText) car.findViewById(R.id.car_chassis).findViewById(R.id.item_content)).setText("12345");
		car.findViewById(R.id.save_tv).performClick();
		assertEquals("车架号后6位必须为6位数字", ShadowToast.getTextOfLatestToast());
		assertEquals("赣A12345", AppDriver.server().part(CarMessages.class).cars.getJSONObject("10001").getString("car_license_no"));
	}

	@Test
	public void aLoadedCarWithAPlateButNoChassisStillShowsItsPlate() throws Exception {
		AppDriver.signInAs("10001");
		AppDriver.server().part(CarMessages.class).cars.getJSONObject("10001").remove("car_chassis_no");
		MyAutoCarActivity car = openMyCar();
		assertEquals("赣A12345", text(car, R.id.car_plate));
		assertEquals("", text(car, R.id.car_chassis));
	}

	private static MyAutoCarActivity openMyCar() {
		MyAutoCarActivity car = fromMyTab(R.id.my_item_car, MyAutoCarActivity.class);
		AppDriver.idleUntil("car info", () -> !MyAutoCarActivity.getProgressDialog(car).isShowing());
		return car;
	}

	private static ListView choices(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.car_choice_list);
		AppDriver.idleUntil("choices", () -> list.getAdapter().getCount() > 0);
		return list;
	}

	private static <T extends Activity> T pick(Activity from, ListView list, String name, Class<T> next) {
		list.performItemClick(null, position(list, name), 0);
		return AppDriver.next(from, next);
	}

	private static int position(ListView list, String name) {
		int label = list.getId() == R.id.car_brand_list ? R.id.car_brand_name : R.id.car_model_text;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((TextView) list.getAdapter().getView(i, null, list).findViewById(label)).getText().toString())) {
				return i;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	/** Hands a finished screen's result to the screen that started it, as Android does. */
	private static void giveBack(Activity child, Activity parent) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static String text(Activity activity, int row) {
		return ((TextView) activity.findViewById(row).findViewById(R.id.item_content)).getText().toString();
	}
}
