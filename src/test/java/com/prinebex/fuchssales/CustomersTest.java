/*
 * These Robolectric tests cover the customers screen, reached through login, sync and the menu's
 * customers button: the list with its search filter, the profile's tabs, and the pending customers
 * list. Each test starts from openCustomers, which idles the main looper so the DataActivity list
 * is built before any rows are read. The rows helper populates a ListView before reading it,
 * because row views exist only once they are created from the adapter.
 */
package com.prinebex.fuchssales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CustomersTest extends AppTestBase {

	@Test
	public void listShowsOwnCustomersFiltersBySearchAndOpensTheTappedOne() {
		DataActivity data = openCustomers();
		ListView list = (ListView) data.findViewById(R.id.customersList);
		assertEquals(Arrays.asList("Acme Auto Service", "Delta Garage", "Northern Transport SA"),
				rows(list, R.id.lblListItem));

		SearchView search = (SearchView) data.findViewById(R.id.searchCustomers);
		search.setQuery("GARAGE", false);
		// Filtering runs asynchronously, so the test waits for the adapter count instead of
		// reading the rows at once.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(Arrays.asList("Delta Garage"), rows(list, R.id.lblListItem));

		// the tapped row of the filtered list is the customer that opens
		shadowOf(list).performItemClick(0);
		CustomerProfileActivity profile = startNext(data, CustomerProfileActivity.class);
		idle();
		// The title is expected to carry a leading space before the company name.
		assertEquals(" Delta Garage", profile.getTitle().toString());
		assertEquals("Delta Garage", text(profile, R.id.company_name_new));

		search.setQuery("", false);
		// Clearing the query has to bring back all three customers.
		waitFor(() -> list.getAdapter().getCount() == 3);
	}

	@Test
	public void profileTabsShowTheCustomersDetailsPersonsPricesCardAndBills() {
		DataActivity data = openCustomers();
		ListView list = (ListView) data.findViewById(R.id.customersList);
		// Reading the rows first creates the row views, so performItemClick finds a row at
		// position 0.
		rows(list, R.id.lblListItem);
		shadowOf(list).performItemClick(0);
		CustomerProfileActivity profile = startNext(data, CustomerProfileActivity.class);
		idle();

		assertEquals("Acme Auto Service", text(profile, R.id.company_name_new));
		assertEquals("30101", text(profile, R.id.customer_code));
		assertEquals("Attica Athens", text(profile, R.id.customer_city));
		assertEquals(Arrays.asList("George Brown", "Helen Gray"),
				rows(profile, R.id.personsList, R.id.person_name));

		tab(profile, R.id.addressesTab);
		assertEquals("Prefers morning deliveries", text(profile, R.id.customer_remarks));

		tab(profile, R.id.specifictab);
		// The discount is expected to be formatted with a space before the percent sign.
		assertEquals("5 %", text(profile, R.id.customer_discount));
		assertEquals("Credit 30 days", text(profile, R.id.customer_payment_description));
		assertEquals("Speedy Courier", text(profile, R.id.customer_carrier_description));
		List<String> prices = rows(profile, R.id.specialPricesList, R.id.special_price_item);
		Collections.sort(prices); // the stored order of special prices is not defined
		assertEquals(Arrays.asList("Gear Oil 75W-90", "Synthetic Engine Oil 5W-30"), prices);

		tab(profile, R.id.cardTab);
		// The remaining balance is expected with the euro sign and two decimals.
		assertEquals("€ 1250.75", text(profile, R.id.customer_remains));
		// Card entries are expected in this order, with the payment before the invoice.
		assertEquals(Arrays.asList("PAY-2001", "INV-1001"),
				rows(profile, R.id.cardListView, R.id.card_tradecode));
		tab(profile, R.id.billsButton);
		ListView bills = (ListView) profile.findViewById(R.id.billsListView);
		assertEquals(Arrays.asList("B-5001"), rows(bills, R.id.bill_number));
		assertEquals(Arrays.asList("2015-03-22"), rows(bills, R.id.expiration_date));
	}

	@Test
	public void pendingButtonListsThePendingCustomers() {
		DataActivity data = openCustomers();
		data.findViewById(R.id.pending_customers_btn).performClick();
		PendingCustomersActivity pending = startNext(data, PendingCustomersActivity.class);
		assertEquals(Arrays.asList("Blue Lake Cafe"),
				rows(pending, R.id.pending_customers_lv, R.id.lblListItem));
	}

	private static DataActivity openCustomers() {
		LoginActivity launcher = logInAndSync();
		launcher.findViewById(R.id.customers_button).performClick();
		DataActivity data = startNext(launcher, DataActivity.class);
		idle();
		return data;
	}

	/**
	 * Idling after each tab click lets the switch finish before any field is read.
	 */
	private static void tab(Activity activity, int button) {
		activity.findViewById(button).performClick();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<String> rows(Activity activity, int listId, int textId) {
		return rows((ListView) activity.findViewById(listId), textId);
	}

	/** Lays the list out and returns the given text of each row it shows. */
	private static List<String> rows(ListView list, int textId) {
		// populateItems creates the row views from the adapter so that getChildCount and
		// getChildAt have rows to return.
		shadowOf(list).populateItems();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
		}
		return texts;
	}
}
