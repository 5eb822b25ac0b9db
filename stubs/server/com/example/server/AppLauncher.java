package com.example.server;

import android.app.Activity;
import android.app.TabActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.example.piccclub.MainActivity;

/**
 * Starts the server replacement and the app under Robolectric (its manifest's Application, then its
 * launcher activity), runs the splash on to the main tabs and prints the screens shown and their
 * texts. Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppLauncher.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		AppDriver.freshStart();
		Activity splash = AppDriver.launch();
		System.out.println("== " + splash.getClass().getSimpleName() + "\n" + AppDriver.texts(splash));
		MainActivity main = AppDriver.next(splash, MainActivity.class);
		Activity home = AppDriver.currentTab((TabActivity) main);
		System.out.println("== " + main.getClass().getSimpleName() + ", tab " + main.getTabHost().getCurrentTabTag()
				+ ": " + home.getClass().getSimpleName() + "\n" + AppDriver.texts(home));
	}
}
