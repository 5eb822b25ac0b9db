package com.example.piccclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.Tools.UpdataDialog;
import com.example.activity.HomeActivity;
import com.example.activity.MyActivity;
import com.example.activity.MyMessageActivity;
import com.example.activity.NewDiscoverActivity;
import com.example.model.AreaInfo;
import com.example.model.ClassType;
import com.example.server.AppDriver;
import com.example.server.StartMessages;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import unnamed.ReflectDao;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	@Test
	public void launchLoadsReferenceDataAndOpensTheThreeTabs() throws Exception {
		Activity splash = AppDriver.launch();
		MainActivity main = AppDriver.next(splash, MainActivity.class);
		assertTrue(splash.isFinishing());
		ShadowTabHost tabs = Shadow.extract(main.getTabHost());
		assertTrue(AppDriver.currentTab(main) instanceof HomeActivity);
		assertEquals(NewDiscoverActivity.class.getName(), contentOf(tabs.getSpecByTag("discover")));
		assertEquals(MyActivity.class.getName(), contentOf(tabs.getSpecByTag("my")));
		ArrayList areas = ReflectDao.getInstance().queryByUserId(AreaInfo.class, "", ReflectDao.getInstance().getDatabase());
		assertEquals("全部地区", ((AreaInfo) areas.get(0)).getArea());
		assertEquals(6, areas.size());
		assertEquals(4, ReflectDao.getInstance().queryByUserId(ClassType.class, "", ReflectDao.getInstance().getDatabase()).size());
	}

	@Test
	public void switchingTabsRestylesTheIconsAndTheMessageIconOpensTheMessages() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getTabHost().setCurrentTabByTag("my");
		assertTrue(AppDriver.currentTab(main) instanceof MyActivity);
		assertEquals(R.drawable.page_label_my_checked, iconOf(main, 2));
		assertEquals(R.drawable.page_label_home_unchecked, iconOf(main, 0));
		main.findViewById(R.id.textview_right).performClick();
		AppDriver.next(main, MyMessageActivity.class);
	}

	@Test
	public void optionalUpdateShowsTheDialogAndClosingItEntersTheApp() throws Exception {
		AppDriver.server().part(StartMessages.class).publish("9.0", 0, "修复若干问题");
		Activity splash = AppDriver.launch();
		UpdataDialog dialog = updateDialog();
		assertEquals("新版本：9.0", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
		assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
		dialog.findViewById(R.id.update_close).performClick();
		AppDriver.next(splash, MainActivity.class);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void compulsoryUpdateKeepsTheUserOut() throws Exception {
		AppDriver.server().part(StartMessages.class).publish("9.0", 1, "必须更新");
		Activity splash = AppDriver.launch();
		UpdataDialog dialog = updateDialog();
		Button close = (Button) dialog.findViewById(R.id.update_close);
		assertEquals("关闭", close.getText().toString());
		close.performClick();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void anErrorAnswerIsShownAndTheAppStillOpens() throws Exception {
		AppDriver.server().part(StartMessages.class).regions.remove("3610");
		Activity splash = AppDriver.launch();
		AppDriver.next(splash, MainActivity.class);
		assertEquals("该地区暂无区域信息", ShadowToast.getTextOfLatestToast());
	}

	private static String contentOf(TabHost.TabSpec spec) {
		return ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent().getComponent().getClassName();
	}

	/** The drawable resource shown as the icon of the n-th tab's indicator. */
	private static int iconOf(MainActivity main, int n) {
		ShadowTabHost tabs = Shadow.extract(main.getTabHost());
		String tag = n == 0 ? "homepage" : n == 1 ? "discover" : "my";
		View indicator = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabs.getSpecByTag(tag))).getIndicatorAsView();
		ImageView icon = (ImageView) indicator.findViewById(R.id.pic);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	private static UpdataDialog updateDialog() {
		AppDriver.idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return (UpdataDialog) dialog;
	}
}
