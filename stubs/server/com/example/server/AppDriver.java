package com.example.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTabHost;

import unnamed.UserSession;

/**
 * Runs the app under Robolectric the way Android would, against the server replacement: used by
 * the launcher and by the tests.
 */
public final class AppDriver {
	private static final long TIMEOUT_MS = 20000;

	private AppDriver() {
	}

	public static GatewayServer server() {
		return GatewayServer.get();
	}

	/**
	 * A new Application runs for each test, but the app's own singletons would keep the last one's
	 * session: they are cleared, and the server goes back to its seed data.
	 */
	public static void freshStart() throws Exception {
		Field session = UserSession.class.getDeclaredField("instance");
		session.setAccessible(true);
		session.set(null, null);
		Field prefs = UserSession.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		prefs.set(null, null);
		UserSession.getInstance(RuntimeEnvironment.getApplication());
		// the image file cache then lies in Robolectric's own folders, as on a phone with storage
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server().reset();
	}

	/** Signs in as the app records a sign-in: the member's id and name kept in the session. */
	public static void signInAs(String userId) {
		JSONObject member = server().part(Members.class).byId(userId);
		UserSession.getInstance(RuntimeEnvironment.getApplication()).saveUser(userId, member.optString("user_name"));
	}

	/** Starts the activity that the manifest names as the launcher. */
	public static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, main).setup().get();
	}

	/** Runs the main looper until the condition holds, giving request threads time to answer. */
	public static void idleUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until the activity starts one of the given type, and starts it as Android would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		final Intent[] started = new Intent[1];
		idleUntil(type.getSimpleName() + " to be started from " + from.getClass().getSimpleName(), () -> {
			Intent intent = shadowOf(from).getNextStartedActivity();
			if (intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
				started[0] = intent;
			}
			return started[0] != null;
		});
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** Clicks the view with this id, as a user would, and starts the activity it opens. */
	public static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		from.findViewById(id).performClick();
		return next(from, type);
	}

	/** The activity of the current tab: Robolectric does not start a TabActivity's children. */
	public static Activity currentTab(TabActivity main) throws Exception {
		TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(main.getTabHost())).getCurrentTabSpec();
		Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity child = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(main).setCurrentActivity(child);
		return child;
	}

	/** The texts a user sees on the activity's screen, one per line. */
	public static String texts(Activity activity) {
		StringBuilder sb = new StringBuilder();
		collect(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}
}
