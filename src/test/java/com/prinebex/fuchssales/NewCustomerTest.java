/*
 * Every test opens the wizard through openNewCustomer, which records the launcher and the
 * DataActivity in fields so that a test can later sync again and open the pending list. A tab is
 * identified by the fragment currently in framelayout_newcustomer, and a failed check by the text
 * of the latest toast. Child screens such as DeliveryPlaceActivity are started with startNext, and
 * their results are handed back to the wizard explicitly by returnResult. Helpers that change
 * input idle the main looper so that listeners and fragment changes run before the next check.
 */
package com.prinebex.fuchssales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinebex.fuchscustomclasses.Constant;
import com.prinebex.fuchscustomclasses.Customer;
import com.prinebex.fuchscustomclasses.DeliveryPlace;
import com.prinebex.fuchscustomclasses.IOUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The new-customer wizard (general, financial, delivery, contacts, specific tabs) driven from the
 * customers screen as a user would, and the rules each tab checks before it moves on.
 */
public class NewCustomerTest extends AppTestBase {

	/**
	 * These are set by openNewCustomer; the first test uses them to run the sync again and open
	 * the pending customers.
	 */
	private LoginActivity launcher;
	private DataActivity data;

	@Test
	public void newCustomerEnteredThroughAllTabsIsPendingAfterTheNextSync() throws Exception {
		NewCustomerActivity nc = openNewCustomer();

		fillGeneral(nc);
		// Emptying only the name after a fully filled general tab isolates the name check.
		type(nc, R.id.customer_name, "");
		click(nc, R.id.nextbutton);
		assertToast(nc, R.string.customer_name_empty);
		// A failed check has to leave the general tab in place.
		assertTrue(tab(nc) instanceof NewCustomerGeneralFragment);
		type(nc, R.id.customer_name, "Olive Grove Motors");
		click(nc, R.id.nextbutton);

		// passFinancial first checks the empty credit limit message, then fills the three
		// financial fields and moves on.
		passFinancial(nc);

		assertTrue(tab(nc) instanceof NewCustomerDeliveryFragment);
		// Saving the delivery tab with no places is refused.
		click(nc, R.id.save_button);
		assertToast(nc, R.string.empty_delivery_places_list);
		click(nc, R.id.add_delivery_place_btn);
		DeliveryPlaceActivity place = startNext(nc, DeliveryPlaceActivity.class);
		fillPlaceAtPrimaryAddress(place, "Main depot");
		select(place, R.id.delivery_type_spinner, 1); // Courier, an agent type; type 0 is not one
		assertTrue(place.findViewById(R.id.agent_layout).isShown());
		// The agent fields show only for an agent delivery type, so the type is chosen before they
		// are typed.
		typeAgent(place);
		click(place, R.id.save_btn);
		assertTrue(place.isFinishing()); // no empty_agent_country_message: the country stayed set
		returnResult(nc, place);
		// The saved place appears in the delivery list only after its result is handed back.
		assertEquals(1, list(nc, R.id.delivery_places_listview).getCount());
		click(nc, R.id.save_button);

		assertTrue(tab(nc) instanceof NewCustomerSupervisorFragment);
		click(nc, R.id.save_button);
		assertToast(nc, R.string.supervisor_list_empty_message);
		// A ten-digit phone passes the length check that a nine-digit one fails in the contacts
		// test.
		addContact(nc, "6970000000");
		click(nc, R.id.save_button);

		assertTrue(tab(nc) instanceof NewCustomerSpecificFragment);
		// Going back from the specific tab has to land on contacts, with that tab marked selected.
		click(nc, R.id.backbutton);
		assertTrue(tab(nc) instanceof NewCustomerSupervisorFragment);
		assertTrue(nc.findViewById(R.id.contactstab).isSelected());
		// Saving contacts again returns to the specific tab, where the equipment field is filled
		// and the customer is saved.
		click(nc, R.id.save_button);
		type(nc, R.id.equipment, "2 lifts");
		click(nc, R.id.save_button);
		// The save completes asynchronously, so the test waits for the wizard to finish before it
		// reads the toast.
		waitFor(nc::isFinishing);
		assertEquals("New customer entry completed successfully!", ShadowToast.getTextOfLatestToast());

		// What AddCustomerTask sent, as the stand-in serves it back
		JSONArray sent = new JSONObject(IOUtils.getUrlResponse(Constant.Get_Pending_Customers + "?salesmanID=1"))
				.getJSONArray("pending_customers");
		// The newest entry is taken to be the last one in the pending_customers array.
		JSONObject added = sent.getJSONObject(sent.length() - 1);
		assertEquals("Olive Grove Motors", added.getString("customer_name"));
		// The customer code is never typed; it is expected to follow from the chosen third
		// category.
		assertEquals("0203", added.getString("customer_code"));

		// After another sync the pending list is expected to include the new customer.
		launcher.findViewById(R.id.synchronize_button).performClick();
		SynchronizeDataActivity sync = startNext(launcher, SynchronizeDataActivity.class);
		waitFor(sync::isFinishing);
		data.findViewById(R.id.pending_customers_btn).performClick();
		ListView pending = list(startNext(data, PendingCustomersActivity.class), R.id.pending_customers_lv);
		// The new customer is matched by company name anywhere in the list, because the order of
		// pending customers is not asserted.
		boolean listed = false;
		for (int i = 0; i < pending.getCount(); i++) {
			listed |= ((Customer) pending.getItemAtPosition(i)).getCompany().equals("Olive Grove Motors");
		}
		assertTrue(listed);
	}

	@Test
	public void generalTabChecksRequiredFieldsBeforeLengths() {
		NewCustomerActivity nc = openNewCustomer();
		click(nc, R.id.nextbutton);
		// with everything empty the area placeholder is the message shown
		assertToast(nc, R.string.empty_geogrpos_message);

		fillGeneral(nc);
		// An eight-digit tax number fails the nine-digit rule only once every required field is
		// filled, which shows the required fields are checked first.
		type(nc, R.id.customer_afm, "12345678");
		click(nc, R.id.nextbutton);
		assertToast(nc, R.string.new_customer_afm_digits_validation);
		type(nc, R.id.customer_afm, "123456789");
		// With a valid tax number the fax length check is reached next, and an eight-digit fax is
		// rejected.
		type(nc, R.id.customer_fax, "21055500");
		click(nc, R.id.nextbutton);
		assertToast(nc, R.string.new_customer_fax_digits_validation);
		assertTrue(tab(nc) instanceof NewCustomerGeneralFragment);
	}

	@Test
	public void switchingTabsKeepsWhatWasEntered() {
		NewCustomerActivity nc = openNewCustomer();
		fillGeneral(nc);
		// The tax office picked at position 1 has to stay selected after the round trip.
		select(nc, R.id.customer_doy, 1);
		click(nc, R.id.nextbutton);
		type(nc, R.id.credit_limit, "4000");
		type(nc, R.id.current_goal, "1000");
		// Going back from the financial tab has to restore the general tab's texts and spinner
		// selections.
		click(nc, R.id.backbutton);

		assertTrue(tab(nc) instanceof NewCustomerGeneralFragment);
		assertEquals("Olive Grove Motors", text(nc, R.id.customer_name));
		assertEquals("7", text(nc, R.id.customer_address_number));
		assertEquals(1, ((Spinner) nc.findViewById(R.id.geogrpos)).getSelectedItemPosition());
		// The cascading category spinners have to restore the third category too, instead of
		// resetting it to the first entry.
		assertEquals("ΠΡΑΤΗΡΙΟ ΥΓΡΩΝ ΚΑΥΣΙΜΩΝ", ((Spinner) nc.findViewById(R.id.third_category)).getSelectedItem());
		assertEquals("Piraeus B", ((Spinner) nc.findViewById(R.id.customer_doy)).getSelectedItem());
		click(nc, R.id.nextbutton);

		assertTrue(tab(nc) instanceof NewCustomerFinancialFragment);
		// The financial values typed before leaving are expected back on return.
		assertEquals("4000", text(nc, R.id.credit_limit));
		assertEquals("1000", text(nc, R.id.current_goal));
		type(nc, R.id.year_goal, "12000");
		click(nc, R.id.nextbutton);
		assertTrue(tab(nc) instanceof NewCustomerDeliveryFragment);
	}

	@Test
	public void categoriesBroughtBackFromAnotherTabFitTheShorterListsPickedAfterwards() {
		NewCustomerActivity nc = openNewCustomer();
		fillGeneral(nc);
		select(nc, R.id.general_category, 2);
		select(nc, R.id.second_category, 11); // 9 third categories
		select(nc, R.id.third_category, 8);
		click(nc, R.id.nextbutton);
		click(nc, R.id.backbutton);
		// Position 8 is the last of the nine third categories, and it has to survive a trip to the
		// financial tab and back.
		assertEquals(8, ((Spinner) nc.findViewById(R.id.third_category)).getSelectedItemPosition());

		select(nc, R.id.second_category, 12); // a single third category
		// Switching to a second category that has one third category resets the selection to 0
		// instead of keeping an out-of-range 8.
		assertEquals(0, ((Spinner) nc.findViewById(R.id.third_category)).getSelectedItemPosition());
		select(nc, R.id.general_category, 0); // 10 second categories
		// In the same way, the second category falls back to 0 when the general category changes.
		assertEquals(0, ((Spinner) nc.findViewById(R.id.second_category)).getSelectedItemPosition());
	}

	@Test
	public void aSalesmanWithoutVirtualSalesmenGetsPastTheGeneralTab() {
		// This logs in with another account, one without virtual salesmen, and skips the sync that
		// the other tests run.
		LoginActivity nick = logIn("nick", "secret3");
		waitFor(() -> nick.findViewById(R.id.menu_layout).isShown());
		NewCustomerActivity nc = openNewCustomer(nick);
		fillGeneral(nc);
		click(nc, R.id.nextbutton);
		// Reaching the financial tab shows that the general tab does not require a virtual
		// salesman.
		assertTrue(tab(nc) instanceof NewCustomerFinancialFragment);
	}

	@Test
	public void specialPriceNeedsAListedProductAtNoLessThanItsMinimum() {
		NewCustomerActivity nc = openNewCustomer();
		fillGeneral(nc);
		click(nc, R.id.nextbutton);
		type(nc, R.id.credit_limit, "4000");
		type(nc, R.id.current_goal, "1000");
		type(nc, R.id.year_goal, "12000");

		// a product typed in full keeps its minimum; the next row's product is picked first
		AutoCompleteTextView product = (AutoCompleteTextView) nc.findViewById(R.id.product_autocomplete);
		// The text is set without picking a suggestion, so the product is matched by its full
		// name.
		product.setText("Gear Oil 75W-90");
		type(nc, R.id.pricelist_specialprices, "14");
		click(nc, R.id.addspecialprices);
		AutoCompleteTextView second = (AutoCompleteTextView) secondPriceRow(nc).getChildAt(1);
		second.setText("Mineral");
		pick(second, 0);
		click(nc, R.id.nextbutton);
		// A price of 14 is below this product's minimum, and the toast names the product.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Gear Oil 75W-90"));

		// the added row's price takes decimals, also once brought back from another tab
		TextView secondPrice = (TextView) secondPriceRow(nc).getChildAt(0);
		secondPrice.setText("");
		// Keys are pressed instead of calling setText so the field's key listener applies: the
		// letter is dropped and the decimal point kept.
		press(secondPrice, "24.5x");
		assertEquals("24.5", secondPrice.getText().toString());
		// Leaving the tab and coming back rebuilds the row, which has to keep both the value and
		// the decimal key handling.
		click(nc, R.id.backbutton);
		click(nc, R.id.nextbutton);
		secondPrice = (TextView) secondPriceRow(nc).getChildAt(0);
		assertEquals("24.5", secondPrice.getText().toString());
		secondPrice.setText("");
		press(secondPrice, "24.5x");
		assertEquals("24.5", secondPrice.getText().toString());

		product = (AutoCompleteTextView) nc.findViewById(R.id.product_autocomplete);
		product.setText("Gear Oil 7");
		// Picking a suggestion fills in the full name and the product's suggested price.
		pick(product, 0);
		assertEquals("Gear Oil 75W-90", product.getText().toString());
		assertEquals("22.0", text(nc, R.id.pricelist_specialprices)); // its suggested price
		type(nc, R.id.pricelist_specialprices, "14.5"); // minimum is 15.0
		click(nc, R.id.nextbutton);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Gear Oil 75W-90"));
		assertTrue(tab(nc) instanceof NewCustomerFinancialFragment);

		// A name one character off from a listed product no longer matches any product.
		product.setText("Gear Oil 75W-99");
		click(nc, R.id.nextbutton);
		assertToast(nc, R.string.wrong_product_id_message);

		product.setText("Gear Oil 75W-90");
		// A price exactly at the minimum is accepted.
		type(nc, R.id.pricelist_specialprices, "15");
		click(nc, R.id.nextbutton);
		assertTrue(tab(nc) instanceof NewCustomerDeliveryFragment);
	}

	@Test
	public void deliveryPlacesTakeAListedCarrierByNameAndAreEditedInPlace() {
		NewCustomerActivity nc = openNewCustomer();
		fillGeneral(nc);
		click(nc, R.id.nextbutton);
		passFinancial(nc);

		// The first place uses the primary address; the second uses a courier agent.
		addPlaceAtPrimaryAddress(nc, "Main depot");

		click(nc, R.id.add_delivery_place_btn);
		DeliveryPlaceActivity second = startNext(nc, DeliveryPlaceActivity.class);
		fillPlaceAtPrimaryAddress(second, "Courier point");
		select(second, R.id.delivery_type_spinner, 1);
		click(second, R.id.save_btn);
		// An agent delivery type with no agent name is refused.
		assertToast(second, R.string.empty_agent_name_message);
		AutoCompleteTextView agent = (AutoCompleteTextView) second.findViewById(R.id.delivery_place_agent_name);
		agent.setText("Speedy");
		// Picking a listed carrier hides the inner agent fields, and its id is set on the place.
		pick(agent, 0);
		assertFalse(second.findViewById(R.id.agent_layout_inside).isShown());
		click(second, R.id.save_btn);
		assertTrue(second.isFinishing());
		DeliveryPlace courierPoint = (DeliveryPlace) shadowOf(second).getResultIntent().getSerializableExtra("newDeliveryPlace");
		assertEquals(7, courierPoint.getAgencyNameID());
		returnResult(nc, second);

		ListView places = list(nc, R.id.delivery_places_listview);
		// Tapping a listed place opens DeliveryPlaceActivity filled in with that place.
		shadowOf(places).performItemClick(0);
		DeliveryPlaceActivity edit = startNext(nc, DeliveryPlaceActivity.class);
		assertEquals("Main depot", text(edit, R.id.delivery_place_fullname));
		type(edit, R.id.delivery_place_fullname, "North depot");
		click(edit, R.id.save_btn);
		// An edit comes back under updatedDeliveryPlace and replaces the place at its position
		// instead of adding a new one.
		returnResult(nc, edit);

		places = list(nc, R.id.delivery_places_listview);
		assertEquals(2, places.getCount());
		// The order is kept, so the edited place stays first.
		assertEquals("North depot", ((DeliveryPlace) places.getItemAtPosition(0)).getFullTitle());
		assertEquals("Courier point", ((DeliveryPlace) places.getItemAtPosition(1)).getFullTitle());

		// a carrier typed over the listed one is no longer that carrier
		shadowOf(places).performItemClick(1);
		DeliveryPlaceActivity retyped = startNext(nc, DeliveryPlaceActivity.class);
		typeAgent(retyped);
		click(retyped, R.id.save_btn);
		// The result intent is read before it is handed back, and the carrier id is expected to
		// have dropped to 0.
		assertEquals(0, ((DeliveryPlace) shadowOf(retyped).getResultIntent().getSerializableExtra("updatedDeliveryPlace")).getAgencyNameID());
		returnResult(nc, retyped);

		// saved again unchanged, both addresses stay as they were
		shadowOf(list(nc, R.id.delivery_places_listview)).performItemClick(1);
		DeliveryPlaceActivity unchanged = startNext(nc, DeliveryPlaceActivity.class);
		click(unchanged, R.id.save_btn);
		DeliveryPlace kept = (DeliveryPlace) shadowOf(unchanged).getResultIntent().getSerializableExtra("updatedDeliveryPlace");
		// The place's own address comes from the primary address, and the agent's comes from the
		// street and number typed by typeAgent.
		assertEquals("Olive Street 7", kept.getFullAddress());
		assertEquals("Port Road 3", kept.getAgencyAddress());
	}

	@Test
	public void contactsNeedAFullPhoneAndAWholeAddressAndCanBeDeleted() {
		NewCustomerActivity nc = openNewCustomer();
		fillGeneral(nc);
		click(nc, R.id.nextbutton);
		passFinancial(nc);
		addPlaceAtPrimaryAddress(nc, "Main depot");
		click(nc, R.id.save_button);

		// Nine digits fail the phone length check.
		addContact(nc, "697000000");
		assertToast(nc, R.string.supervisor_phone_length_message);
		type(nc, R.id.supervisor_phone, "6970000000");
		type(nc, R.id.supervisor_city, "Athens"); // a city without a street
		click(nc, R.id.add_supervisor);
		assertToast(nc, R.string.supervisor_empty_address_message);
		assertEquals(0, list(nc, R.id.supervisors_list).getCount());
		// With the city cleared the contact is accepted, so an address with no parts is allowed
		// but a partial one is not.
		type(nc, R.id.supervisor_city, "");
		click(nc, R.id.add_supervisor);
		ListView contacts = list(nc, R.id.supervisors_list);
		assertEquals(1, contacts.getCount());
		assertEquals("", text(nc, R.id.supervisor_phone)); // cleared for the next one

		// Deleting asks for confirmation, and the positive button of the latest dialog confirms
		// it.
		contacts.getChildAt(0).findViewById(R.id.delete_supervisor).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, list(nc, R.id.supervisors_list).getCount());
		click(nc, R.id.save_button);
		// With its only contact deleted, the tab refuses to save again.
		assertToast(nc, R.string.supervisor_list_empty_message);
	}

	// ---------------------------------------------------------------- helpers

	/** Launcher, customers button, DataActivity's add button; returns once the general tab shows. */
	private NewCustomerActivity openNewCustomer() {
		return openNewCustomer(logInAndSync());
	}

	private NewCustomerActivity openNewCustomer(LoginActivity from) {
		launcher = from;
		launcher.findViewById(R.id.customers_button).performClick();
		// Peeking checks the customers screen number without consuming the intent that startNext
		// reads next.
		assertEquals(0, shadowOf(launcher).peekNextStartedActivity().getIntExtra("EXTRAS", -1));
		data = startNext(launcher, DataActivity.class);
		data.findViewById(R.id.addNewCustomer).performClick();
		NewCustomerActivity nc = startNext(data, NewCustomerActivity.class);
		// The general fragment may not be attached right after the activity starts, so this waits
		// for it.
		waitFor(() -> tab(nc) instanceof NewCustomerGeneralFragment);
		return nc;
	}

	private static void fillGeneral(NewCustomerActivity nc) {
		type(nc, R.id.customer_name, "Olive Grove Motors");
		type(nc, R.id.customer_afm, "987654321");
		type(nc, R.id.customer_address, "Olive Street");
		type(nc, R.id.customer_address_number, "7");
		type(nc, R.id.customer_address_pc, "11142");
		type(nc, R.id.customer_area_city, "Athens");
		type(nc, R.id.customer_phone, "2105550000");
		type(nc, R.id.customer_email, "office@olive.example");
		// The area and the second category are picked by position, and the third category by its
		// text.
		select(nc, R.id.geogrpos, 1);
		select(nc, R.id.second_category, 1); // fuel trade
		selectText(nc, R.id.third_category, "ΠΡΑΤΗΡΙΟ ΥΓΡΩΝ ΚΑΥΣΙΜΩΝ"); // code 0203
	}

	private static void passFinancial(NewCustomerActivity nc) {
		assertTrue(tab(nc) instanceof NewCustomerFinancialFragment);
		click(nc, R.id.nextbutton);
		assertToast(nc, R.string.credit_limit_empty);
		type(nc, R.id.credit_limit, "4000");
		type(nc, R.id.current_goal, "1000");
		type(nc, R.id.year_goal, "12000");
		click(nc, R.id.nextbutton);
	}

	/** Adds a delivery place at the customer's primary address through DeliveryPlaceActivity. */
	private static void addPlaceAtPrimaryAddress(NewCustomerActivity nc, String name) {
		click(nc, R.id.add_delivery_place_btn);
		DeliveryPlaceActivity place = startNext(nc, DeliveryPlaceActivity.class);
		fillPlaceAtPrimaryAddress(place, name);
		click(place, R.id.save_btn);
		returnResult(nc, place);
	}

	private static void fillPlaceAtPrimaryAddress(DeliveryPlaceActivity place, String name) {
		type(place, R.id.delivery_place_fullname, name);
		// Ticking sameAddressCheckbox takes the address from the customer's general tab.
		click(place, R.id.sameAddressCheckbox);
		type(place, R.id.delivery_supervisor_name, "Nikos");
		type(place, R.id.delivery_place_supervisor_phone, "2105550001");
	}

	/** Types an agent that is not in the carrier list, with its address and supervisor. */
	private static void typeAgent(DeliveryPlaceActivity place) {
		type(place, R.id.delivery_place_agent_name, "Island Movers");
		type(place, R.id.delivery_place_agent_address, "Port Road");
		type(place, R.id.delivery_place_agent_addressnum, "3");
		type(place, R.id.delivery_place_agent_postcode, "18531");
		type(place, R.id.delivery_place_agent_city, "Piraeus");
		select(place, R.id.agent_geogrpos_spinner, 1);
		type(place, R.id.delivery_agent_supervisor_name, "Kostas");
		type(place, R.id.delivery_place_agent_supervisor_phone, "2104000000");
	}

	private static void addContact(NewCustomerActivity nc, String phone) {
		type(nc, R.id.supervisor_name, "Eleni");
		type(nc, R.id.supervisor_surname, "Papa");
		type(nc, R.id.supervisor_phone, phone);
		select(nc, R.id.person_types_spinner, 1);
		click(nc, R.id.add_supervisor);
	}

	/** Hands the finished DeliveryPlaceActivity's result back, as Android would. */
	private static void returnResult(NewCustomerActivity nc, DeliveryPlaceActivity place) {
		// The DeliveryPlaceActivity's start intent is passed as the request, and its recorded
		// result code and data are delivered to the wizard's onActivityResult.
		shadowOf(nc).receiveResult(place.getIntent(), shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
		idle();
	}

	/** Waits until the typed text leaves one suggestion, opens the list and taps it. */
	private static void pick(AutoCompleteTextView field, int position) {
		// Filtering is asynchronous; waiting for a single suggestion makes sure position 0 is the
		// intended item.
		waitFor(() -> field.getAdapter().getCount() == 1);
		field.showDropDown();
		idle();
		// The popup is read through the private mPopup field by reflection.
		ListView suggestions = ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
		shadowOf(suggestions).performItemClick(position);
		idle();
	}

	private static ViewGroup secondPriceRow(NewCustomerActivity nc) {
		// In the returned row, child 0 is the price field and child 1 is the product field.
		return (ViewGroup) ((ViewGroup) nc.findViewById(R.id.specialPriceLayout)).getChildAt(0);
	}

	/** Presses the keys for the given characters on the field, as the keyboard would. */
	private static void press(TextView field, String keys) {
		// The events come from the virtual keyboard map, so each character becomes key down and up
		// events that pass through the field's key listener.
		for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(keys.toCharArray())) {
			field.dispatchKeyEvent(key);
		}
	}

	private static Fragment tab(NewCustomerActivity nc) {
		return nc.getSupportFragmentManager().findFragmentById(R.id.framelayout_newcustomer);
	}

	private static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * setText skips the key listener, which is why press exists for keyed input.
	 */
	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void select(Activity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		// Idling lets the spinner's selection listener run, since other spinners depend on it.
		idle();
	}

	@SuppressWarnings("unchecked")
	private static void selectText(Activity a, int id, String text) {
		Spinner spinner = (Spinner) a.findViewById(id);
		// This looks up the text's position in the spinner's ArrayAdapter; text that is missing
		// gives -1.
		select(a, id, ((ArrayAdapter<String>) spinner.getAdapter()).getPosition(text));
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling after a click lets posted work and fragment changes finish.
		idle();
	}

	private static void assertToast(Activity a, int message) {
		// Only the latest toast is compared, so each check has to follow the action that should
		// raise it.
		assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
	}
}
