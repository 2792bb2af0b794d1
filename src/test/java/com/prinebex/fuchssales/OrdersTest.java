/*
 * Robolectric tests that drive the orders tab the way a user would. Each test logs in and syncs,
 * opens the orders DataActivity, then starts the customer and product pickers from it. Finished
 * pickers' results are handed back to the tab by hand. The helpers lay lists out at a fixed size
 * so rows exist, tap rows, and answer the quantity dialog. The main looper is drained after each
 * action so queued work runs before anything is asserted.
 */
package com.prinebex.fuchssales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinebex.fuchscustomclasses.Product;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OrdersTest extends AppTestBase {

	/**
	 * Rebuilt for every test by openOrders, so no test sees another's selections.
	 */
	private DataActivity orders;

	@Before
	public void openOrders() {
		LoginActivity launcher = logInAndSync();
		launcher.findViewById(R.id.orders_button).performClick();
		orders = startNext(launcher, DataActivity.class);
		idle();
	}

	private static void idle() {
		// Runs every task queued on the main looper, so clicks, adapter updates and dialogs settle
		// before the next step reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lays the list out tall enough for every row and returns the row at the position. */
	private static View row(ListView list, int position) {
		// A ListView creates no child rows until it is measured and laid out, so without this
		// getChildAt would return null; 4000 pixels of height leaves room for every row.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		// Child views are indexed from the first visible row, so subtracting it turns an adapter
		// position into a child index; with position 2 and first visible 0 this gives child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void tap(ListView list, int position) {
		list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
		idle();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Hands the finished picker's result back to the orders tab as Android would. */
	private void deliverResult(Activity picker, Intent request) {
		// The picker must already have called finish, so its result code and intent are final.
		assertTrue(picker.isFinishing());
		// Robolectric does not return results between activities itself; passing the original
		// request lets the shadow match it and call the orders tab's result handler.
		shadowOf(orders).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		idle();
	}

	/** Taps the product row and answers the quantity dialog with the given text and OK. */
	private static void chooseQuantity(ListView list, int position, String quantity) {
		tap(list, position);
		// The tap opened this dialog, so it is the latest one.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.quantity_input)).setText(quantity);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static boolean ticked(ListView list, int position) {
		return ((CheckBox) row(list, position).findViewById(R.id.checkBoxProduct)).isChecked();
	}

	@Test
	public void pickedCustomerAndProductsShowAsOrderLinesWithTotals() {
		orders.findViewById(R.id.selectCustomer).performClick();
		// The request is peeked rather than taken and kept, so deliverResult can later match the
		// picker's result to it.
		Intent customerRequest = shadowOf(orders).peekNextStartedActivityForResult().intent;
		SelectCustomerActivity customers = startNext(orders, SelectCustomerActivity.class);
		tap((ListView) customers.findViewById(R.id.pending_customers_lv), 1);
		deliverResult(customers, customerRequest);
		assertEquals("Delta Garage", ((TextView) orders.findViewById(R.id.customer_name)).getText().toString());

		orders.findViewById(R.id.selectProducts).performClick();
		Intent productsRequest = shadowOf(orders).peekNextStartedActivityForResult().intent;
		SelectProductsActivity picker = startNext(orders, SelectProductsActivity.class);
		ListView products = (ListView) picker.findViewById(R.id.select_products_lv);
		// The expected line totals come from these numbers: 3 × 23.50 = 70.5 and 4 × 18.00 = 72.0.
		chooseQuantity(products, 0, "3");   // 1001 at 23.50
		chooseQuantity(products, 2, "4");   // 1003 at 18.00
		assertTrue(ticked(products, 0));
		// Row 1 was never given a quantity, so it stays unticked and must not become an order
		// line.
		assertFalse(ticked(products, 1));
		assertTrue(ticked(products, 2));
		picker.findViewById(R.id.done_button).performClick();
		deliverResult(picker, productsRequest);

		ListView lines = (ListView) orders.findViewById(R.id.selectedProductsListFinal);
		// Only the two ticked products become lines, in picker order.
		assertEquals(2, lines.getAdapter().getCount());
		View first = row(lines, 0), second = row(lines, 1);
		assertEquals(Arrays.asList("Synthetic Engine Oil 5W-30", "3", "70.5€"),
				Arrays.asList(text(first, R.id.lblListItem), text(first, R.id.quantity), text(first, R.id.total_price)));
		assertEquals(Arrays.asList("Gear Oil 75W-90", "4", "72.0€"),
				Arrays.asList(text(second, R.id.lblListItem), text(second, R.id.quantity), text(second, R.id.total_price)));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void onlyAWholeNumberAboveZeroSelectsAProductAndALaterOneReplacesIt() {
		orders.findViewById(R.id.selectProducts).performClick();
		SelectProductsActivity picker = startNext(orders, SelectProductsActivity.class);
		ListView products = (ListView) picker.findViewById(R.id.select_products_lv);
		// Zero and empty text are both rejected, so neither row is ticked.
		chooseQuantity(products, 0, "0");
		chooseQuantity(products, 1, "");
		assertFalse(ticked(products, 0));
		assertFalse(ticked(products, 1));

		chooseQuantity(products, 2, "2");
		// A second valid quantity for the same row replaces the first rather than adding to it.
		chooseQuantity(products, 2, "5");
		chooseQuantity(products, 2, "0");   // ignored: keeps 5
		picker.findViewById(R.id.done_button).performClick();

		// The result is read straight from the picker without delivering it, since only the
		// picker's output is checked here.
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The extra comes back as a plain Serializable, hence the unchecked cast this method
		// suppresses.
		List<Product> chosen = (ArrayList<Product>) result.getSerializableExtra("selectedProducts");
		assertEquals(1, chosen.size());
		assertEquals(1003, chosen.get(0).getProduct_id());
		HashMap<String, String> expected = new HashMap<>();
		expected.put("1003", "5");
		// Quantities are keyed by product id as a string, so 1003 maps to "5".
		assertEquals(expected, result.getSerializableExtra("selectedQuantities"));
	}
}
