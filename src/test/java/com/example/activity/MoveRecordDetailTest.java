package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.model.MoveRecordInfo;
import com.example.server.AppDriver;
import com.example.server.MoveCarMessages;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One request's steps, and its end: 结束移车 / 移车失败, or the older screen's 同意 / 拒绝. */
@RunWith(RobolectricTestRunner.class)
public class MoveRecordDetailTest {
	private static final String OPEN_REQUEST = "202511210920000011";

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
		AppDriver.signInAs("10001");
	}

	private static JSONObject record() {
		return AppDriver.server().part(MoveCarMessages.class).record(OPEN_REQUEST);
	}

	@Test
	public void theLatestRequestIsEndedOrFailedFromItsDetail() throws Exception {
		endFromDetail(R.id.end_message, "移车结束", "1");
		AppDriver.freshStart();
		AppDriver.signInAs("10001");
		ShadowToast.reset();
		endFromDetail(R.id.end_move, "移车失败", "3");
	}

	/** Ends the open request with one of the detail's two actions; its last step then reads the result. */
	private static void endFromDetail(int action, String result, String status) throws Exception {
		MoveCarActivity moveCar = MoveRecordTest.openMoveCar();
		moveCar.findViewById(R.id.first_record).performClick();
		NewRecordDetailActivity detail = AppDriver.next(moveCar, NewRecordDetailActivity.class);
		AppDriver.idleUntil("the steps", () -> NewRecordDetailActivity.getDataList(detail) != null);
		String steps = AppDriver.texts(detail);
		assertTrue(steps, steps.contains("2025-11-21 09:20:00\n已通知车主尽快前来移车\n对方已回复所发出的通知\n移车结果"));

		detail.findViewById(action).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.clear_dialog_confirm).performClick();
		AppDriver.idleUntil("the answer", () -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.action_layout).getVisibility());
		String ended = AppDriver.texts(detail);
		assertTrue(ended, ended.contains(result));
		assertEquals("5", record().getString("current_step"));
		assertEquals(status, record().getString("current_step_status"));
		assertEquals(result, record().getString("message_desc"));
	}

	@Test
	public void theOlderDetailScreenTakesTheAnswer() throws Exception {
		MoveRecordInfo info = new MoveRecordInfo();
		info.setTrans_id(OPEN_REQUEST);
		info.setCar_no("闽DL1357");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("moveRecord", info);
		RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();
		View answer = detail.findViewById(R.id.refule_result);
		AppDriver.idleUntil("the steps", () -> answer.getVisibility() == View.VISIBLE);

		detail.findViewById(R.id.refule_act_reject).performClick();
		AppDriver.idleUntil("the answer", () -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(AppDriver.texts(detail).contains("移车失败"));
		assertEquals("3", record().getString("current_step_status"));
	}
}
