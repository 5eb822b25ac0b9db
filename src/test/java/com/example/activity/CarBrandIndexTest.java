package com.example.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.model.CarInformation;
import com.example.server.AppDriver;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarBrandIndexTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
		AppDriver.signInAs("10001");
	}

	@Test
	public void brandsAreSortedByPinyinAndTheSideBarJumpsToALetter() {
		CarBrandActivity brand = Robolectric.buildActivity(CarBrandActivity.class).setup().get();
		AppDriver.idleUntil("brands", () -> CarBrandActivity.getAdapter(brand) != null);
		ArrayList cars = CarBrandActivity.getCarInfos(brand);
		StringBuilder order = new StringBuilder();
		for (int i = 0; i < cars.size(); i++) {
			CarInformation car = (CarInformation) cars.get(i);
			order.append(car.getName_first_letter()).append(car.getCar_brand_name()).append(' ');
		}
		assertEquals("A奥迪 B宝马 B本田 B比亚迪 D大众 F丰田 JJeep J吉利 X现代 X雪佛兰 ", order.toString());
		assertEquals(Integer.valueOf(1), CarBrandActivity.getLetterIndex(brand).get("B"));
		assertEquals(Integer.valueOf(8), CarBrandActivity.getLetterIndex(brand).get("X"));
		assertEquals(null, CarBrandActivity.getLetterIndex(brand).get("E"));

		ListView list = CarBrandActivity.getListView(brand);
		View header = list.getAdapter().getView(2, null, list).findViewById(R.id.name_first_letter);
		assertEquals(View.GONE, header.getVisibility());
		LinearLayout sideBar = (LinearLayout) CarBrandActivity.getSideBar(brand);
		// A bar whose height is no multiple of its 27 letters; the touch is at the middle of X as drawn.
		sideBar.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(422, View.MeasureSpec.EXACTLY));
		sideBar.layout(0, 0, 30, 422);
		View x = sideBar.getChildAt(23);
		float y = (x.getTop() + x.getBottom()) / 2f;
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, y, 0));
		TextView letter = CarBrandActivity.getEmptyView(brand);
		assertEquals("X", letter.getText().toString());
		assertEquals(View.VISIBLE, letter.getVisibility());
		assertEquals(8, list.getSelectedItemPosition());
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, y, 0));
		assertEquals(View.GONE, letter.getVisibility());
	}
}
