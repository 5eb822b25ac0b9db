package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.example.server.AppDriver;
import com.example.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 自助移车 shows the latest request; 历史订单 pages through all of them, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MoveRecordTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
		AppDriver.signInAs("10001");
	}

	/** Home → 自助移车, once its latest request is shown. */
	static MoveCarActivity openMoveCar() {
		MoveCarActivity moveCar = AppDriver.open(HomeTabTest.home(), R.id.car_move, MoveCarActivity.class);
		AppDriver.idleUntil("the latest request", () -> moveCar.findViewById(R.id.first_record).getVisibility() == View.VISIBLE);
		return moveCar;
	}

	@Test
	public void theRecordsArePagedAndOpenTheirDetail() {
		MoveCarActivity moveCar = openMoveCar();
		String latest = AppDriver.texts(moveCar);
		assertTrue(latest, latest.contains("已开始\n2025-11-21 09:20") && latest.contains("车牌：闽DL1357\n当前状态：已通知车主尽快前来移车"));

		moveCar.findViewById(R.id.right_text).performClick();
		MoveRecordActivity history = AppDriver.next(moveCar, MoveRecordActivity.class);
		XListView list = (XListView) history.findViewById(R.id.orders);
		TextView footer = (TextView) list.findViewById(R.id.xlistview_footer_hint_textview);
		AppDriver.idleUntil("the first page", () -> MoveRecordActivity.getRecordList(history) != null);
		assertEquals(10, MoveRecordActivity.getRecordList(history).size());
		assertEquals("查看更多", footer.getText().toString());

		((View) footer.getParent().getParent()).performClick();
		AppDriver.idleUntil("the last page", () -> MoveRecordActivity.getRecordList(history).size() == 11);
		assertEquals("已加载全部", footer.getText().toString());

		// the oldest, last row: position 0 is the list's header
		list.performItemClick(null, 11, 0);
		NewRecordDetailActivity detail = AppDriver.next(history, NewRecordDetailActivity.class);
		assertTrue(AppDriver.texts(detail).contains("车牌：闽DA1234"));
	}
}
