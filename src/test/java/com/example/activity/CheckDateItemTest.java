package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.example.server.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckDateItemTest {

	@Test
	public void picksADate() {
		CheckDateItemActivity check = Robolectric.buildActivity(CheckDateItemActivity.class).setup().get();
		check.findViewById(R.id.check_date_button).performClick();
		AppDriver.idleUntil("date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2027, 0, 9);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("年检日期：2027-01-09", ((TextView) check.findViewById(R.id.check_date_text)).getText().toString());
	}
}
