package com.prinebex.fuchssales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import salesapi.SalesApiStub;

/**
 * Runs each test against the stand-in sales API on a free local port, with Constant pointed at
 * it, and drives the app from its launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected SalesApiStub api;

	@Before
	public void startApi() throws Exception {
		// Port 0 lets the system choose a free port, so test runs do not collide.
		api = SalesApiStub.start(0);
		// Must come before any activity is built, because the app reads its server URLs from
		// Constant.
		api.pointAppAtThis();
	}

	@After
	public void stopApi() {
		api.stop();
	}

	/** Idles the main looper until the condition holds, so AsyncTasks can report back. */
	protected static void waitFor(BooleanSupplier condition) {
		// A 20-second deadline: a condition that never holds fails the test instead of hanging it.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Idling runs work posted to the main thread, such as an AsyncTask's onPostExecute.
			// The sleep gives the background thread time to finish.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Types the credentials into the launcher and presses log in; returns the launcher. */
	protected static LoginActivity logIn(String username, String password) {
		// setup takes the activity through create, start and resume, as launching it would.
		LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) launcher.findViewById(R.id.username)).setText(username);
		((EditText) launcher.findViewById(R.id.password)).setText(password);
		launcher.findViewById(R.id.login_button).performClick();
		return launcher;
	}

	/** Starts the activity that the given one started last, with its intent, and returns it. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class is checked before building, so a wrong screen fails naming both classes.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Logs john in and runs the menu's synchronize until that screen finishes. */
	protected static LoginActivity logInAndSync() {
		LoginActivity launcher = logIn("john", "secret1");
		// The menu showing means the login task has reported success.
		waitFor(() -> launcher.findViewById(R.id.menu_layout).isShown());
		launcher.findViewById(R.id.synchronize_button).performClick();
		SynchronizeDataActivity sync = startNext(launcher, SynchronizeDataActivity.class);
		// The synchronize screen finishes itself once its work is done.
		waitFor(sync::isFinishing);
		return launcher;
	}
}
