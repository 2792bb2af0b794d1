/*
 * These tests log in through the launcher against the local sales API and check both outcomes.
 * Right credentials show the menu, store the salesman id in the MyPreferences shared preferences,
 * and make each menu button start DataActivity with its screen number. A wrong password keeps the
 * form, shows login_failed and stores no id.
 */
package com.prinebex.fuchssales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

	@Test
	public void rightCredentialsShowTheMenuThatOpensEachScreen() {
		LoginActivity launcher = logIn("john", "secret1");
		waitFor(() -> launcher.findViewById(R.id.menu_layout).isShown());
		assertFalse(launcher.findViewById(R.id.login_form).isShown());
		assertEquals("1", launcher.getSharedPreferences("MyPreferences", 0).getString("salesmanID", null));

		int[] buttons = {R.id.customers_button, R.id.products_button, R.id.orders_button};
		for (int screen = 0; screen < buttons.length; screen++) {
			launcher.findViewById(buttons[screen]).performClick();
			Intent intent = shadowOf(launcher).getNextStartedActivity();
			assertEquals(DataActivity.class.getName(), intent.getComponent().getClassName());
			// Button index i has to map to screen i in the EXTRAS extra: customers 0, products 1,
			// orders 2.
			assertEquals(screen, intent.getIntExtra("EXTRAS", -1));
		}
	}

	@Test
	public void wrongPasswordShowsTheFailureAndKeepsTheForm() {
		LoginActivity launcher = logIn("john", "wrong");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(launcher.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
		assertTrue(launcher.findViewById(R.id.login_form).isShown());
		assertFalse(launcher.findViewById(R.id.menu_layout).isShown());
		assertNull(launcher.getSharedPreferences("MyPreferences", 0).getString("salesmanID", null));
	}
}
