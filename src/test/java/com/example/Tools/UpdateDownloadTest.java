package com.example.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.piccclub.MainActivity;
import com.example.piccclub.R;
import com.example.server.AppDriver;
import com.example.server.StartMessages;
import com.example.view.MyProgressBar;

import java.io.File;
import java.util.Scanner;
import java.util.zip.ZipFile;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	@Test
	public void confirmedUpdateDownloadsWithProgressAndOpensTheInstaller() throws Exception {
		Activity splash = launchOffering("2.1");
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.update_confirm).performClick();
		MyProgressBar bar = dialog.findViewById(R.id.update_progress);
		assertEquals(View.VISIBLE, bar.getVisibility());

		Intent[] install = new Intent[1];
		AppDriver.idleUntil("the installer", () -> (install[0] = shadowOf(splash).getNextStartedActivity()) != null);
		assertEquals(100, bar.getProgress());
		File apk = new File(UpdataManager.getApkPath());
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals(Uri.fromFile(apk), install[0].getData());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		try (ZipFile zip = new ZipFile(apk); Scanner in = new Scanner(zip.getInputStream(zip.getEntry("assets/release.json")), "UTF-8")) {
			assertEquals("2.1", new JSONObject(in.useDelimiter("\\A").next()).getString("soft_ver"));
		}
	}

	@Test
	public void aFailedDownloadClosesTheDialogAsACancelDoes() throws Exception {
		Activity splash = launchOffering("2.1");
		Dialog dialog = ShadowDialog.getLatestDialog();
		AppDriver.server().part(StartMessages.class).publish("2.2", 0, "修复已知问题");
		dialog.findViewById(R.id.update_confirm).performClick();
		AppDriver.idleUntil("the dialog to close", () -> !dialog.isShowing());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void versionsCompareByNumberNotByText() throws Exception {
		launchOffering("10.0");
	}

	/** Publishes a release of the given version, starts the app and waits for its update dialog. */
	private static Activity launchOffering(String version) throws Exception {
		AppDriver.server().part(StartMessages.class).publish(version, 0, "修复已知问题");
		Activity splash = AppDriver.launch();
		AppDriver.idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
		return splash;
	}
}
