/*
 * Robolectric tests of syncing against a local SalesApiStub server. They check what lands in the
 * device database for the logged-in salesman, and that other salesmen's rows stay out. snapshot
 * flattens customer names and per-customer and catalog counts into one string. Tests compare that
 * string before and after a repeat sync, a rejected or unreachable server, and a data file with
 * missing fields. Comparing the strings shows the stored data was neither duplicated nor lost.
 */
package com.prinebex.fuchssales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinebex.fuchscustomclasses.Customer;
import com.prinebex.fuchscustomclasses.DatabaseHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import salesapi.SalesApiStub;

public class SyncTest extends AppTestBase {

	@Test
	public void syncStoresTheLoggedInSalesmansDataAndFinishes() {
		LoginActivity launcher = logInAndSync();
		DatabaseHelper db = new DatabaseHelper(launcher);

		assertEquals(Arrays.asList("Acme Auto Service", "Delta Garage", "Northern Transport SA"),
				names(db.getAllCustomers()));
		assertEquals(Arrays.asList("Blue Lake Cafe"), names(db.getAllPendingCustomers()));
		assertEquals(Arrays.asList("George Brown", "Helen Gray"), values(db.getCustomersPersons(101), "person_name"));
		// Card entries are expected in this order, payment before invoice.
		assertEquals(Arrays.asList("PAY-2001", "INV-1001"), values(db.getCustomersCard(101), "tradecode"));
		assertEquals(Arrays.asList("B-5001"), values(db.getCustomersBill(101), "bill_number"));
		assertEquals(2, db.getCustomerSpecialPrices(101).size());
		assertEquals(7, db.getAllProducts().size());
		assertEquals(9, db.getAllCategories().size());

		// salesman 2's customers (201, 202) and everything behind them stay off john's device
		for (int other : new int[] {201, 202}) {
			assertTrue(db.getCustomersPersons(other).isEmpty());
			assertTrue(db.getCustomersCard(other).isEmpty());
			assertTrue(db.getCustomersBill(other).isEmpty());
			assertTrue(db.getCustomerSpecialPrices(other).isEmpty());
		}
	}

	@Test
	public void aSecondSyncReplacesRatherThanDuplicates() {
		LoginActivity launcher = logInAndSync();
		String first = snapshot(launcher);
		sync(launcher);
		// Any duplicated rows would raise a count and change the snapshot string.
		assertEquals(first, snapshot(launcher));
	}

	@Test
	public void aRejectedOrUnreachableServerStillFinishesTheScreenAndKeepsTheData() {
		LoginActivity launcher = logInAndSync();
		String synced = snapshot(launcher);

		// the server answers status 0 ("Unknown salesman") to every per-salesman list
		launcher.getSharedPreferences("MyPreferences", 0).edit().putString("salesmanID", "9").commit();
		// commit writes synchronously, so this sync already reads the changed id.
		sync(launcher);
		assertEquals(synced, snapshot(launcher));

		// With the stub stopped, the next sync cannot reach any server.
		api.stop();
		sync(launcher);
		assertEquals(synced, snapshot(launcher));
	}

	@Test
	public void aListWithAnIncompleteEntryKeepsTheStoredDataAndSaysSo() throws Exception {
		LoginActivity launcher = logInAndSync();
		String synced = snapshot(launcher);

		// the server leaves a field out of one of john's products, customers and special prices
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(SalesApiStub.DEFAULT_DATA_FILE)), StandardCharsets.UTF_8));
		data.getJSONArray("products").getJSONObject(6).remove("code");
		data.getJSONArray("customers").getJSONObject(2).remove("afm");
		data.getJSONArray("special_prices").getJSONObject(3).remove("price");
		Path incomplete = Files.createTempFile("sales-data", ".json");
		Files.write(incomplete, data.toString().getBytes(StandardCharsets.UTF_8));
		api.stop();
		api = SalesApiStub.start(0, incomplete.toString());
		api.pointAppAtThis();

		sync(launcher);
		assertEquals(synced, snapshot(launcher));
		// The failed sync must both keep the old data and show the sync error toast.
		assertEquals(launcher.getString(R.string.sync_data_error), ShadowToast.getTextOfLatestToast());
		Files.delete(incomplete);
	}

	private static void sync(LoginActivity launcher) {
		launcher.findViewById(R.id.synchronize_button).performClick();
		SynchronizeDataActivity sync = startNext(launcher, SynchronizeDataActivity.class);
		// The sync screen finishes itself when done, so isFinishing marks the end of the sync.
		waitFor(sync::isFinishing);
	}

	/**
	 * For customer 101 the four counts are persons 2, card 2, bills 1 and special prices 2, which
	 * append as 2212.
	 */
	private static String snapshot(LoginActivity launcher) {
		DatabaseHelper db = new DatabaseHelper(launcher);
		StringBuilder s = new StringBuilder();
		s.append(names(db.getAllCustomers())).append(names(db.getAllPendingCustomers()));
		for (int id : new int[] {101, 102, 103}) {
			s.append(db.getCustomersPersons(id).size()).append(db.getCustomersCard(id).size())
					.append(db.getCustomersBill(id).size()).append(db.getCustomerSpecialPrices(id).size());
		}
		s.append(db.getAllProducts().size()).append('/').append(db.getAllCategories().size());
		// Closes the helper this call opened.
		db.close();
		return s.toString();
	}

	private static List<String> names(List<Customer> customers) {
		List<String> names = new ArrayList<>();
		for (Customer c : customers) names.add(c.getCompany());
		return names;
	}

	private static List<String> values(List<HashMap<String, String>> rows, String key) {
		List<String> values = new ArrayList<>();
		for (HashMap<String, String> row : rows) values.add(row.get(key));
		return values;
	}
}
