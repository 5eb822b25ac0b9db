package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.example.server.AppDriver;
import com.example.server.Members;
import com.example.server.MoveCarMessages;

import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Asking for a blocking car to be moved: 自助移车 → 我要移车, a photo, the plate, submit. */
@RunWith(RobolectricTestRunner.class)
public class MoveCarRequestTest {
	private MoveCarMessages server;

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
		server = AppDriver.server().part(MoveCarMessages.class);
	}

	/** Home → 自助移车 → 我要移车, once located and given a transaction id. */
	static SelfMoveCarActivity openForm() {
		MoveCarActivity moveCar = AppDriver.open(HomeTabTest.home(), R.id.car_move, MoveCarActivity.class);
		SelfMoveCarActivity form = AppDriver.open(moveCar, R.id.self_move_car, SelfMoveCarActivity.class);
		AppDriver.idleUntil("a transaction id", () -> SelfMoveCarActivity.getImageName(form) != null);
		return form;
	}

	/** Taps 拍照; the camera writes a 1600 x 1200 picture where it was asked to and reports back. */
	static void takePhoto(SelfMoveCarActivity form) throws Exception {
		form.findViewById(R.id.up_image).performClick();
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream out = new FileOutputStream(output.getPath());
		Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
	}

	static void submit(SelfMoveCarActivity form, String plate) {
		((EditText) form.findViewById(R.id.edit_plate)).setText(plate);
		form.findViewById(R.id.btn_submit_report).performClick();
	}

	@Test
	public void aRequestWithItsPhotoIsStoredForTheMember() throws Exception {
		AppDriver.signInAs("10002");
		SelfMoveCarActivity form = openForm();
		String transId = SelfMoveCarActivity.getImageName(form);
		takePhoto(form);
		form.findViewById(R.id.btn_self_move_car_cartype).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0);
		submit(form, "A1234");
		AppDriver.idleUntil("the form to close", form::isFinishing);

		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		JSONObject record = server.record(transId);
		assertEquals("10002", record.getString("user_no"));
		assertEquals("13907910002", record.getString("tel_no"));
		assertEquals("闽DA1234", record.getString("car_no"));
		assertEquals("01", record.getString("car_type"));
		assertEquals("江西省南昌市东湖区八一大道", record.getString("address_desc"));
		assertEquals("2", record.getString("current_step"));
		Bitmap photo = BitmapFactory.decodeByteArray(server.photos.get(transId), 0, server.photos.get(transId).length);
		assertEquals(800, photo.getWidth());
		assertEquals(600, photo.getHeight());
	}

	@Test
	public void thePlateAndThePhoneAreChecked() throws Exception {
		AppDriver.signInAs("10001");
		SelfMoveCarActivity form = openForm();
		String transId = SelfMoveCarActivity.getImageName(form);
		submit(form, "");
		assertEquals("请输入车牌号！", ShadowToast.getTextOfLatestToast());
		assertNull(server.photos.get(transId));

		takePhoto(form);
		submit(form, "A12");
		AppDriver.idleUntil("the error answer", () -> "车牌号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		assertNull(server.record(transId));

		JSONObject member = AppDriver.server().part(Members.class).add("wangming", "abc123");
		AppDriver.signInAs(member.getString("user_id"));
		submit(form, "A1234");
		AppDriver.idleUntil("the error answer", () -> "联系电话格式不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(server.record(transId));
	}
}
