/*
 * Runs a tabbed form for entering a new customer: it downloads lookup lists from the server, holds
 * what the user enters in its own fields, and posts the assembled customer back to the server.
 * onCreate starts GetArraysForNewCustomerData, and its result arrives in
 * onTaskCompleted(JSONObject). That method builds each display list together with a map from
 * description to server code, hides the progress bar and shows the general tab. The public getters
 * and setters expose those lookups and hold the entered values, so they outlive any one tab
 * fragment. addNewCustomerToERP turns stored descriptions into codes through the maps, sends one
 * JSON object with AddCustomerTask, and the outcome comes back in onTaskCompleted(boolean); the
 * maps exist only after the lookup download has been parsed.
 */
package com.prinebex.fuchssales;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.prinebex.fuchsalesconnections.AddCustomerTask;
import com.prinebex.fuchsalesconnections.GetArraysForNewCustomerData;
import com.prinebex.fuchscustomclasses.Constant;
import com.prinebex.fuchscustomclasses.DeliveryPlace;
import com.prinebex.fuchscustomclasses.NetworkChecker;
import com.prinebex.fuchscustomclasses.OnTaskCompleted;
import com.prinebex.fuchscustomclasses.Supervisor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the five tab buttons and takes the async results through the
 * OnTaskCompleted overloads: the lookup download reports with a JSONObject and the customer upload
 * with a boolean.
 */
public class NewCustomerActivity extends ActionBarActivity implements View.OnClickListener, OnTaskCompleted{

	/**
	 * Tab buttons; addFragment keeps exactly one of them selected whenever it runs.
	 */
	private Button generalTab;
	private Button financialTab;
	private Button specifictab;
	private Button deliverytab;
	private Button contactstab;
	private Intent i;
	/**
	 * Set to the fragment that addFragment placed most recently.
	 */
	private Fragment currentFragment;
	private JSONObject jsonresult;
	/**
	 * Display lists filled in onTaskCompleted(JSONObject) in server order. They stay null until
	 * that parse runs, and each one except the clickable shipment list has a matching
	 * description-to-code map below.
	 */
	private List<String> categoriesStringArray;
	private List<String> countriesStringArray;
	private List<String> payment_typesStringArray;
	private List<String> pricelist_typesStringArray;
	private List<String> occupationsStringArray;
	private List<String> geogrposStringArray;
	private List<String> doysStringArray;
	private List<String> pgroupsStringArray;
	private List<String> carriersStringArray;
	private List<String> personTypesArray;
	private List<String> transportationPaymentArray;
	private List<String> transportationShipmentArray;
	private List<String> transportationShipmentClickableArray;
	private EditText fax;
	private EditText telephone;
	private EditText email;
	private EditText companyName;
	private EditText occupation;
	private EditText afm;
	/**
	 * Spins indeterminately from onCreate until the lookup result has been handled.
	 */
	private ProgressBar progressBar;
	private boolean editting = false;
	/**
	 * These three start as empty strings, while the other String fields start as null until a
	 * setter runs.
	 */
	private String cooperationDate = "";
	private String salesmanCode = "";
	private String customerName = "";
	/**
	 * Holds either a description from occupationsStringArray or free text; submission sends the
	 * code when the map knows the value and sends the text otherwise.
	 */
	private String customerProfession;
	private String customerAFM;
	private String customerDOY;
	private String customerAddress;
	private String customerAddressNumber;
	private String customerAddressPC;
	
	/**
	 * Its length decides whether a second address is sent, so it has to be set to a non-null value
	 * before submission.
	 */
	private String customerAddress2;
	private String customerAddressNumberSec;
	private String customerAddressPCSec;
	
	private String customerAreaCity;
	private String customerNomos;
	private String customerCountry;
	private String customerPhone;
	private String yearGoal;
	private String currentGoal;
	private String creditLimit;
	private String pricelistSpecialPrices;
	private String fpaStatus;
	private String customerCode;
	private String customerCategory;
	private String price;
	private String fpa;
	private String paymentTerms;
	
	private String deliveryPaymentType;
	private String deliveryType;
	/**
	 * Courier name and its ID are both sent unchanged; no map lookup is applied to either.
	 */
	private String deliveryCourierName;
	private String deliveryCourierNameID;
	private String deliveryCourierAddress;
	private String deliveryCourierAddressNumber;
	private String deliveryCourierAddressPostCode;
	
	private String accountSupervisor;
	private String accountingPhone;
	/**
	 * Submission fills $accounting_email and $accounting_fax from the first entries of emails and
	 * faxes, not from these two fields.
	 */
	private String accountingEmail;
	private String accountingFax;
	private String eInvoicing;
	/**
	 * Contact lists are sent whole as JSON arrays; emails and faxes need at least one entry
	 * because submission reads element 0 of each.
	 */
	private List<String> phones;
	private List<String> emails;
	private List<String> faxes;
	private List<String> supervPhones;
	private List<String> supervNames;
	private List<String> courierPhones;
	private List<String> courierEmails;
	private List<String> courierFaxes;
	private List<String> alternatives;
	private List<String> alternativesPostCodes;
	private List<String> alternativesNumbers;
	/**
	 * Sent as $catalog, beside prices ($prices) and product_ids ($products).
	 */
	private List<String> timokatalogos;
	private List<Double> allMinimumPrices;
	private List<String> product_ids;
	private List<String> product_names;
	private List<String> prices;
	/**
	 * Index into pgroupsStringArray. Index 0 is the empty-group placeholder, which maps to the
	 * string "NULL".
	 */
	private int groupSpinnerValue;
	private int fpaStatusSpinnerValue;

	private String equipment;
	private String pagia;
	
	/**
	 * Each map turns a display description into its server code. Keys are descriptions, so if two
	 * server entries share a description the list shows both but the map keeps only the code of
	 * the later one.
	 */
	private Map<String, String> categoriesHashMap;
	private Map<String, String> countriesHashMap;
	private Map<String, String> priceListHashmap;
	private Map<String, String> paymentTypesHashmap;
	private Map<String, String> occupationsHashmap;
	private Map<String, String> geogrposHashmap;
	private Map<String, String> doysHashmap;
	private Map<String, String> pgroupsHashmap;
	private Map<String, String> carriersHashMap;
	private Map<String, String> personTypesHashmap;
	/**
	 * Maps each colidsalesman value to a salesman_id, as read from the vsdata array.
	 */
	private Map<String, String> virtualSalesmanData;
	/**
	 * Keyed by "code - name": a salesman with code 7 and name Alex gives the key "7 - Alex", which
	 * maps to that salesman's id.
	 */
	private Map<String, String> virtualSalesmenMap;
	private Map<String, String> transportationPaymentTypes;
	private Map<String, String> transportationShipmentTypes;
	/**
	 * Has to hold one of the "code - name" keys of virtualSalesmenMap, because submission looks
	 * the id up with it.
	 */
	private String colidsalesman;
	
	/**
	 * Spinner positions kept here between tab switches; of these, only groupSpinnerValue is read
	 * when building the submission.
	 */
	private int generalCategorySpinnerValue;
	private int secondCategorySpinnerValue;
	private int thirdCategorySpinnerValue;
	private int categorySpinnerValue;
	private int countrySpinnerValue;
	private int geogrposSpinnerValue;
	private int paymentTermsSpinnerValue;
	private int deliveryPaymentSpinnerValue;
	private int deliveryTypeSpinnerValue;
	/**
	 * Starts as an empty list rather than null.
	 */
	private List<Integer> timokatalogosSpinnerValues = new ArrayList<Integer>();
	private int virtualSalesmanSpinnerValue;
	/**
	 * Created only in addNewCustomerToERP; onTaskCompleted(boolean) and dismissProgressDialog read
	 * it, so they rely on a submission having started first.
	 */
	private ProgressDialog pd;
	/**
	 * Both lists are created in onCreate and sent at submission through each element's toJSON.
	 */
	private ArrayList<Supervisor> allSupervisors;
	private ArrayList<DeliveryPlace> allDeliveryPlaces;
	boolean customerAdditionSuccessfull;
	
	/**
	 * Sets up the layout, starts the lookup download when a network is available, and leaves every
	 * tab deselected with only the general tab enabled.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_customer);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		// The bar keeps spinning until onTaskCompleted(JSONObject) stops and hides it.
		progressBar.setIndeterminate(true);
		
		NetworkChecker nCh = new NetworkChecker(NewCustomerActivity.this);
		// The activity is passed both as context and as the callback, so the parsed result comes
		// back to onTaskCompleted(JSONObject).
		if(nCh.isNetworkOnline()){
			new GetArraysForNewCustomerData(NewCustomerActivity.this,NewCustomerActivity.this).execute(Constant.Get_New_Customer_Arrays);
		}
		else{
			// Without a network no download starts, so the lookup lists and maps stay null and the
			// progress bar is never hidden.
			Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
		}

		generalTab = (Button) findViewById(R.id.generalTab);
		financialTab = (Button) findViewById(R.id.financialTab);
		specifictab = (Button)findViewById(R.id.specific);
		deliverytab = (Button) findViewById(R.id.deliverytab);
		contactstab = (Button) findViewById(R.id.contactstab);
		
		financialTab.setSelected(false);
		specifictab.setSelected(false);
		generalTab.setSelected(false);
		deliverytab.setSelected(false);
		contactstab.setSelected(false);
		
		// The general tab stays enabled. The other four are enabled only when addFragment is
		// called with their ID, so before that they cannot be opened by a click.
		financialTab.setEnabled(false);
		specifictab.setEnabled(false);
		deliverytab.setEnabled(false);
		contactstab.setEnabled(false);
		
		financialTab.setOnClickListener(this);
		specifictab.setOnClickListener(this);
		generalTab.setOnClickListener(this);
		deliverytab.setOnClickListener(this);
		contactstab.setOnClickListener(this);
		
		// Created here so the add, remove and JSON methods already have a list before anything is
		// added.
		allSupervisors = new ArrayList<Supervisor>();
		allDeliveryPlaces = new ArrayList<DeliveryPlace>();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.new_customer, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed and nothing else happens.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Every tab ID goes to addFragment; a click from any other view is ignored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.generalTab:
			addFragment(v.getId());
			break;
		case R.id.financialTab:
			addFragment(v.getId());
			break;
		case R.id.specific:
			addFragment(v.getId());
			break;
		case R.id.deliverytab:
			addFragment(v.getId());
			break;
		case R.id.contactstab:
			addFragment(v.getId());
			break;
		default:
			break;
		}
	}

	/**
	 * Selects the given tab, enables it where the case does so, and swaps a fresh fragment into
	 * the frame. Each call builds a new instance, so anything a fragment kept only in itself is
	 * gone after a switch, while values stored in this activity remain.
	 */
	public void addFragment( int fragmentID){
		Fragment newFragment;

		switch (fragmentID) {
		case R.id.generalTab:
			generalTab.setSelected(true);
			financialTab.setSelected(false);
			specifictab.setSelected(false);
			deliverytab.setSelected(false);
			contactstab.setSelected(false);
			newFragment = new NewCustomerGeneralFragment();
			break;
		case R.id.financialTab:
			generalTab.setSelected(false);
			financialTab.setSelected(true);
			specifictab.setSelected(false);
			deliverytab.setSelected(false);
			contactstab.setSelected(false);
			
			// Opening the financial tab enables both the general and the financial buttons.
			generalTab.setEnabled(true);
			financialTab.setEnabled(true);
			newFragment = new NewCustomerFinancialFragment();
			break;
		case R.id.specific:
			financialTab.setSelected(false);
			generalTab.setSelected(false);
			deliverytab.setSelected(false);
			contactstab.setSelected(false);
			specifictab.setSelected(true);
			
			specifictab.setEnabled(true);
			newFragment = new NewCustomerSpecificFragment();
			break;
		case R.id.deliverytab:
			financialTab.setSelected(false);
			generalTab.setSelected(false);
			specifictab.setSelected(false);
			contactstab.setSelected(false);
			deliverytab.setSelected(true);
			
			deliverytab.setEnabled(true);
			newFragment = new NewCustomerDeliveryFragment();
			break;
		case R.id.contactstab:
			financialTab.setSelected(false);
			generalTab.setSelected(false);
			specifictab.setSelected(false);
			deliverytab.setSelected(false);
			contactstab.setSelected(true);
			
			contactstab.setEnabled(true);
			newFragment = new NewCustomerSupervisorFragment();
			break;
		default:
			// An unknown ID shows the general fragment without changing which button is selected.
			newFragment = new NewCustomerGeneralFragment();
			break;
		}
		this.currentFragment = newFragment;
		// replace takes out the previous fragment. The transaction is not added to the back stack,
		// so Back leaves the activity instead of returning to the previous tab.
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.replace(R.id.framelayout_newcustomer, newFragment);
		trans.commit();
	}

	/**
	 * Acts only when some view has focus, because the window token comes from that view.
	 */
	private void setHideSoftKeyboard() {
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * Finishes the activity whatever ID is reported.
	 */
	@Override
	public void onTaskCompleted(int taskID) {
		finish();
	}

	/**
	 * Result of the customer upload. On success the activity finishes; on failure it stays open
	 * with the entered values still in its fields, so the user can send again.
	 */
	@Override
	public void onTaskCompleted(boolean success) {
		if (pd.isShowing()) {
			pd.dismiss();
		}
		if(success)
		{
			finish();
			Toast.makeText(this,"New customer entry completed successfully!",Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this,"New customer entry failed! Please try again",Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Only logs the request and result codes; no result is handled.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("NEW CUSTOMER ACTIVITY", "RESULTS: "+requestCode+" + "+resultCode);
	}

	/**
	 * Parses the lookup download. Each of the fifteen arrays is fetched first, and any missing key
	 * throws JSONException before the lists are created. After the catch the UI moves on to the
	 * general tab whether or not parsing succeeded.
	 */
	@Override
	public void onTaskCompleted(JSONObject jsonResult) {
		Log.i("NEW CUSTOMER ACTIVITY", "json Result is : "+jsonResult);
		try {
			JSONArray categories = jsonResult.getJSONArray("categories");
			JSONArray countries = jsonResult.getJSONArray("countries");
			JSONArray payment_types = jsonResult.getJSONArray("payment_types");
			JSONArray pricelist_types = jsonResult.getJSONArray("pricelist_types");
			JSONArray occupations = jsonResult.getJSONArray("occupations");
			JSONArray geogrpos = jsonResult.getJSONArray("geogrpos");
			JSONArray doys = jsonResult.getJSONArray("doys");
			JSONArray pgroups = jsonResult.getJSONArray("pgroups");
			JSONArray vsdata = jsonResult.getJSONArray("vsdata");
			JSONArray virtualSalesmen = jsonResult.getJSONArray("virtual_salesmen");
			JSONArray carriers = jsonResult.getJSONArray("carriers");
			JSONArray personTypes = jsonResult.getJSONArray("personTypes");
			JSONArray trnsPaymentTypes = jsonResult.getJSONArray("transportationPaymentTypes");
			JSONArray trnsShipmentTypes = jsonResult.getJSONArray("transportationShipmentTypes");
			JSONArray trnsShipmentTypesClickable = jsonResult.getJSONArray("transportationShipmentTypesClickable");
			
			// Lists and maps are recreated here, so a repeated result replaces the earlier lookups
			// instead of adding to them.
			categoriesStringArray = new ArrayList<String>();
			countriesStringArray = new ArrayList<String>();
			payment_typesStringArray = new ArrayList<String>();
			pricelist_typesStringArray = new ArrayList<String>();
			occupationsStringArray = new ArrayList<String>();
			geogrposStringArray = new ArrayList<String>();
			doysStringArray = new ArrayList<String>();
			pgroupsStringArray = new ArrayList<String>();
			carriersStringArray = new ArrayList<String>();
			personTypesArray = new ArrayList<String>();
			transportationPaymentArray = new ArrayList<String>();
			transportationShipmentArray = new ArrayList<String>();
			transportationShipmentClickableArray = new ArrayList<String>();
			
			categoriesHashMap = new HashMap<String, String>();
			countriesHashMap = new HashMap<String, String>();
			priceListHashmap = new HashMap<String, String>();
			paymentTypesHashmap = new HashMap<String, String>();
			occupationsHashmap = new HashMap<String, String>();
			geogrposHashmap = new HashMap<String, String>();
			doysHashmap = new HashMap<String, String>();
			pgroupsHashmap = new HashMap<String, String>();
			virtualSalesmanData = new HashMap<String, String>();
			virtualSalesmenMap = new HashMap<String, String>();
			carriersHashMap = new HashMap<String, String>();
			personTypesHashmap = new HashMap<String, String>();
			transportationPaymentTypes = new HashMap<String, String>();
			transportationShipmentTypes = new HashMap<String, String>();
			
			
			
			// Keyed by colidsalesman; if a key repeats, the later salesman_id replaces the earlier
			// one.
			for (int i = 0; i < vsdata.length(); i++) {
				JSONObject d = vsdata.getJSONObject(i);
				virtualSalesmanData.put(d.getString("colidsalesman"), d.getString("salesman_id"));
			}
			
			for (int i = 0; i < virtualSalesmen.length(); i++) {
				JSONObject vs = virtualSalesmen.getJSONObject(i);
				// Builds the same "code - name" label that colidsalesman is expected to hold.
				virtualSalesmenMap.put(vs.getString("code")+" - "+vs.getString("name"), vs.getString("id"));
			}
			

			// The list keeps every description in server order, while the map keeps one code per
			// description.
			for (int i = 0; i < categories.length(); i++) {
				JSONObject theCategory = categories.getJSONObject(i);
				categoriesStringArray.add(theCategory.getString("category_descr"));
				categoriesHashMap.put(theCategory.getString("category_descr"), theCategory.getString("category_id"));
			}
			
			for (int i = 0; i < countries.length(); i++) {
				JSONObject theCountry = countries.getJSONObject(i);
				countriesStringArray.add(theCountry.getString("descr"));
				countriesHashMap.put(theCountry.getString("descr"), theCountry.getString("codeid"));
			}
			
			for (int i = 0; i < payment_types.length(); i++) {
				JSONObject thePaymentType = payment_types.getJSONObject(i);
				payment_typesStringArray.add(thePaymentType.getString("descr"));
				paymentTypesHashmap.put(thePaymentType.getString("descr"), thePaymentType.getString("codeid"));
			}
			
			for (int i = 0; i < personTypes.length(); i++) {
				JSONObject thePersonType = personTypes.getJSONObject(i);
				personTypesArray.add(thePersonType.getString("descr"));
				personTypesHashmap.put(thePersonType.getString("descr"), thePersonType.getString("id"));
			}
			
			// A placeholder goes first, so index 0 of the price-list spinner means no price list,
			// and it maps to the text "NULL", not a Java null.
			pricelist_typesStringArray.add(getResources().getString(R.string.empty_pricelist_string));
			priceListHashmap.put(getResources().getString(R.string.empty_pricelist_string), "NULL");
			for (int i = 0; i < pricelist_types.length(); i++) {
				JSONObject thePricelistType = pricelist_types.getJSONObject(i);
				pricelist_typesStringArray.add(thePricelistType.getString("pricelist_type_descr"));
				priceListHashmap.put(thePricelistType.getString("pricelist_type_descr"), thePricelistType.getString("pricelist_type_id"));
			}
			
			for (int i = 0; i < occupations.length(); i++) {
				JSONObject theOccupation = occupations.getJSONObject(i);
				occupationsStringArray.add(theOccupation.getString("descr"));
				occupationsHashmap.put(theOccupation.getString("descr"), theOccupation.getString("codeid"));
			}
			
			for (int i = 0; i < geogrpos.length(); i++) {
				JSONObject theGeogrPos = geogrpos.getJSONObject(i);
				geogrposStringArray.add(theGeogrPos.getString("descr"));
				geogrposHashmap.put(theGeogrPos.getString("descr"), theGeogrPos.getString("codeid"));
			}
			
			for (int i = 0; i < doys.length(); i++) {
				JSONObject theDoys = doys.getJSONObject(i);
				doysStringArray.add(theDoys.getString("descr"));
				doysHashmap.put(theDoys.getString("descr"), theDoys.getString("codeid"));
			}
			
			// Same placeholder scheme for groups: groupSpinnerValue 0 resolves to "NULL" at
			// submission, and index 1 is the first server group.
			pgroupsStringArray.add(getResources().getString(R.string.empty_group_string));
			pgroupsHashmap.put(getResources().getString(R.string.empty_group_string), "NULL");
			for (int i = 0; i < pgroups.length(); i++) {
				JSONObject thePgroup = pgroups.getJSONObject(i);
				pgroupsStringArray.add(thePgroup.getString("descr"));
				pgroupsHashmap.put(thePgroup.getString("descr"), thePgroup.getString("codeid"));
			}
			
			for (int i = 0; i < carriers.length(); i++) {
				JSONObject theCarrier = carriers.getJSONObject(i);
				carriersStringArray.add(theCarrier.getString("descr"));
				carriersHashMap.put(theCarrier.getString("descr"), theCarrier.getString("codeid"));
			}
			
			for (int i = 0; i < trnsPaymentTypes.length(); i++) {
				JSONObject theTrnsPaymentType = trnsPaymentTypes.getJSONObject(i);
				transportationPaymentArray.add(theTrnsPaymentType.getString("descr"));
				transportationPaymentTypes.put(theTrnsPaymentType.getString("descr"), theTrnsPaymentType.getString("codeid"));
			}
			
			for (int i = 0; i < trnsShipmentTypes.length(); i++) {
				JSONObject theTrnsShippmentType = trnsShipmentTypes.getJSONObject(i);
				transportationShipmentArray.add(theTrnsShippmentType.getString("descr"));
				transportationShipmentTypes.put(theTrnsShippmentType.getString("descr"), theTrnsShippmentType.getString("codeid"));
			}
			
			// Only descriptions are kept for this list; no code map is built for it.
			for (int i = 0; i < trnsShipmentTypesClickable.length(); i++) {
				JSONObject theTrnsShippmentTypeClickable = trnsShipmentTypesClickable.getJSONObject(i);
				transportationShipmentClickableArray.add(theTrnsShippmentTypeClickable.getString("descr"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Runs after success or failure alike: it stops the spinner, shows the general tab and
		// hides the keyboard.
		progressBar.setIndeterminate(false);
		progressBar.setVisibility(View.GONE);
		addFragment(R.id.generalTab);
		setHideSoftKeyboard();
	}
	
	/**
	 * Needs pd to have been created by addNewCustomerToERP; it dismisses the dialog only when it
	 * is showing.
	 */
	public void dismissProgressDialog() {
		if(pd.isShowing()){
			pd.dismiss();
		}
	}
	
	/**
	 * Builds the submission from the stored fields. Values chosen from spinners are sent as codes
	 * looked up in the lookup maps, and a description missing from its map gives a null value.
	 * Needs the lookup download to have been parsed first, since all the maps are read.
	 */
	public void addNewCustomerToERP() throws JSONException{
		// The dialog is shown before the network check. It is dismissed below when offline, or
		// else in onTaskCompleted(boolean).
		pd = new ProgressDialog(NewCustomerActivity.this);
		pd.setMessage("Αποστολή των δεδομένων για τον νέο πελάτη...");
		pd.show();
		
		Map<String,Object> data = new HashMap<String, Object>();
		
		data.put("$salesman_code",getSalesmanCode());
		data.put("$customer_name",getCustomerName());
		// Example: a typed value that is not among the occupation descriptions goes out as
		// $profession_text with $profession "NULL", while a listed description goes out as its
		// code with an empty text.
		if(occupationsHashmap.get(getCustomerProfession()) == null){
			data.put("$profession_text",getCustomerProfession());
			data.put("$profession", "NULL");
		} else {
			data.put("$profession", occupationsHashmap.get(getCustomerProfession()));
			data.put("$profession_text", "");
		}

		// Turns the "code - name" label into the virtual salesman's id.
		data.put("$colidsalesman",virtualSalesmenMap.get(getColidsalesman()));
		// Street and number are joined with one space, so "Main" and "5" become "Main 5"; the post
		// code goes in a separate key.
		data.put("$address_prim",getCustomerAddress()+" "+getCustomerAddressNumber());
		data.put("$address_prim_post_code",getCustomerAddressPC());
		data.put("$city", getCustomerAreaCity());
		// The nomos value is looked up in the geogrpos map, so it must be one of the geogrpos
		// descriptions.
		data.put("$area", geogrposHashmap.get(getCustomerNomos()));
		// An empty second address sends "" and leaves out the $address_sec_post_code key entirely.
		if(getCustomerAddress2().length() > 0){
			data.put("$second_address",getCustomerAddress2()+" "+getCustomerAddressNumberSec());
			data.put("$address_sec_post_code",getCustomerAddressPCSec());
		} else {
			data.put("$second_address","");
		}
		data.put("$afm",getCustomerAFM());
		// DOY and country descriptions are turned into codes the same way.
		data.put("$doi",doysHashmap.get(getCustomerDOY()));
		data.put("$country",countriesHashMap.get(getCustomerCountry()));
		data.put("$phone_primary",getCustomerPhone());
		
		// These financial values go out as the strings stored; fpaStatus is sent raw as $fpa_type,
		// while category, price list and payment terms pass through their maps.
		data.put("$fpa",getFpa());
		data.put("$price",getPrice());
		data.put("$credit_limit",getCreditLimit());
		data.put("$current_goal",getCurrentGoal());
		data.put("$year_goal",getYearGoal());
		data.put("$category",categoriesHashMap.get(getCustomerCategory()));
		data.put("$customer_code",getCustomerCode());
		data.put("$pricelist_type",priceListHashmap.get(getPricelistSpecialPrices()));
		data.put("$fpa_type",getFpaStatus());
		data.put("$payment_terms",paymentTypesHashmap.get(getPaymentTerms()));
		
		data.put("$delivery_courier_name",getDeliveryCourierName());
		data.put("$delivery_courier_nameID",getDeliveryCourierNameID());
		data.put("$accounting_supervisor",getAccountSupervisor());
		data.put("$accounting_phone",getAccountingPhone());
		// The first contact email and fax double as the accounting ones, so both lists must have
		// at least one element or get(0) throws.
		data.put("$accounting_email",getEmails().get(0));
		data.put("$accounting_fax",getFaxes().get(0));
		data.put("$e_invoicing",geteInvoicing());
		data.put("$equipment",getEquipment());
		data.put("$pagia",getPagia());
		// Two-step lookup: spinner index to description, then description to code. The index must
		// lie inside pgroupsStringArray, and 0 gives "NULL".
		data.put("$pgroup",pgroupsHashmap.get(getPgroupsStringArray().get(getGroupSpinnerValue())));
		data.put("$contact_phones",getPhones());
		data.put("$contact_emails",getEmails());
		data.put("$contact_faxes",getFaxes());
		data.put("$alternatives",getAlternatives());
		data.put("$alternativesPostCodes",getAlternativesPostCodes());
		data.put("$alternativesNumbers",getAlternativesNumbers());

		data.put("$catalog",getTimokatalogos());
		data.put("$prices",getPrices());
		data.put("$products",getProduct_ids());
		
		// Supervisors and delivery places are sent as arrays of their toJSON objects, in list
		// order.
		data.put("$supervisors_list", getAllSupervisorsJSON());
		data.put("$delivery_places_list", getAllDeliveryPlacesJSON());
		
		Log.i("NEW CUSTOMER ACTIVITY", data.toString());
		NetworkChecker nCh = new NetworkChecker(NewCustomerActivity.this);
		if(nCh.isNetworkOnline()){
			final String urlAddCustomer = Constant.Add_Customer;
			// The map is sent as a JSON object; list values become JSON arrays. The task reports
			// back through onTaskCompleted(boolean).
			new AddCustomerTask(NewCustomerActivity.this,NewCustomerActivity.this).execute(urlAddCustomer,new JSONObject(data).toString());
		}
		else{
			// Dismissed here because no task is started, so no callback will close the dialog.
			pd.dismiss();
			Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * These getters return the live lists and maps built in onTaskCompleted(JSONObject), not
	 * copies, and return null before that runs.
	 */
	public List<String> getCategoriesStringArray() {
		return categoriesStringArray;
	}

	public List<String> getCountriesStringArray() {
		return countriesStringArray;
	}

	public List<String> getPayment_typesStringArray() {
		return payment_typesStringArray;
	}
	
	public List<String> getPricelist_typesStringArray() {
		return pricelist_typesStringArray;
	}
	
	public List<String> getOccupationsStringArray() {
		return occupationsStringArray;
	}

	public List<String> getGeogrposStringArray() {
		return geogrposStringArray;
	}

	public List<String> getDoysStringArray() {
		return doysStringArray;
	}

	public List<String> getPgroupsStringArray() {
		return pgroupsStringArray;
	}
	
	public List<String> getCarriersStringArray() {
		return carriersStringArray;
	}
	
	public Map<String, String> getCarrierHashmap(){
		return carriersHashMap;
	}
	
	public Map<String, String> getCountriesHashmap(){
		return countriesHashMap;
	}
	
	public Map<String, String> getGeogrposHashmap(){
		return geogrposHashmap;
	}
	
	public List<String> getPersonTypesArray() {
		return personTypesArray;
	}
	
	public Map<String, String> getPersonTypesHashmap(){
		return personTypesHashmap;
	}

	/**
	 * cooperationDate is only stored; submission does not read it.
	 */
	public void setCooperationDate(String cooperationDate){
		this.cooperationDate = cooperationDate;
	}
	public void setSalesmanCode(String salesmanCode){
		this.salesmanCode = salesmanCode;
	}
	public void setCustomerName(String customerName){
		this.customerName  = customerName;
	}
	/**
	 * Either an occupation description or free text, as described for submission.
	 */
	public void setCustomerProfession(String customerProfession){
		this.customerProfession = customerProfession;
	}
	public void setCustomerAFM(String customerAFM){
		this.customerAFM = customerAFM;
	}
	public void setCustomerDOY(String customerDOY){
		this.customerDOY = customerDOY;
	}
	public void setCustomerAddress(String customerAddress){
		this.customerAddress = customerAddress;
	}
	/**
	 * Must not be null at submission; an empty string means there is no second address.
	 */
	public void setCustomerAddress2(String customerAddress2){
		this.customerAddress2 = customerAddress2;
	}
	public void setCustomerAreaCity(String customerAreaCity){
		this.customerAreaCity = customerAreaCity;
	}
	/**
	 * Expected to be a description from geogrposStringArray, since submission looks it up in
	 * geogrposHashmap.
	 */
	public void setCustomerNomos(String customerNomos){
		this.customerNomos = customerNomos;
	}
	public void setCustomerCountry(String customerCountry){
		this.customerCountry = customerCountry;
	}
	public void setCustomerPhone(String customerPhone){
		this.customerPhone = customerPhone;
	}
	public String getCooperationDate(){
		return cooperationDate;
	}
	public String getSalesmanCode(){
		return salesmanCode;
	}
	public String getCustomerName(){
		return customerName;
	}
	public String getCustomerProfession(){
		return customerProfession;
	}
	public String getCustomerAFM(){
		return customerAFM;
	}
	public String getCustomerDOY(){
		return customerDOY;
	}
	public String getCustomerAddress(){
		return customerAddress;
	}
	public String getCustomerAddress2(){
		return customerAddress2;
	}
	public String getCustomerAreaCity(){
		return customerAreaCity;
	}
	public String getCustomerNomos(){
		return customerNomos;
	}
	public String getCustomerCountry(){
		return customerCountry;
	}
	public String getCustomerPhone(){
		return customerPhone;
	}
	public String getYearGoal() {
		return yearGoal;
	}
	public void setYearGoal(String yearGoal) {
		this.yearGoal = yearGoal;
	}
	public String getCurrentGoal() {
		return currentGoal;
	}
	public void setCurrentGoal(String currentGoal) {
		this.currentGoal = currentGoal;
	}
	public String getCreditLimit() {
		return creditLimit;
	}
	public void setCreditLimit(String creditLimit) {
		this.creditLimit = creditLimit;
	}
	public String getPricelistSpecialPrices() {
		return pricelistSpecialPrices;
	}
	/**
	 * Expected to be a price-list description; the placeholder entry sends "NULL".
	 */
	public void setPricelistSpecialPrices(String pricelistSpecialPrices) {
		this.pricelistSpecialPrices = pricelistSpecialPrices;
	}
	public String getFpaStatus() {
		return fpaStatus;
	}
	/**
	 * Sent unchanged as $fpa_type, with no map lookup.
	 */
	public void setFpaStatus(String fpaStatus) {
		this.fpaStatus = fpaStatus;
	}
	public String getCustomerCode() {
		return customerCode;
	}
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}
	public String getCustomerCategory() {
		return customerCategory;
	}
	/**
	 * Must match a key of categoriesHashMap, or $category is sent as null.
	 */
	public void setCustomerCategory(String customerCategory) {
		this.customerCategory = customerCategory;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getFpa() {
		return fpa;
	}
	public void setFpa(String fpa) {
		this.fpa = fpa;
	}
	public String getPaymentTerms() {
		return paymentTerms;
	}
	/**
	 * Expected to be a description from payment_typesStringArray, which submission turns into its
	 * code.
	 */
	public void setPaymentTerms(String paymentTerms) {
		this.paymentTerms = paymentTerms;
	}
	public String getDeliveryPaymentType() {
		return deliveryPaymentType;
	}
	/**
	 * The delivery payment type and delivery type are only stored; the submission does not include
	 * them.
	 */
	public void setDeliveryPaymentType(String deliveryPaymentType) {
		this.deliveryPaymentType = deliveryPaymentType;
	}
	public String getDeliveryType() {
		return deliveryType;
	}
	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
	public String getDeliveryCourierName() {
		return deliveryCourierName;
	}
	public void setDeliveryCourierName(String deliveryCourierName) {
		this.deliveryCourierName = deliveryCourierName;
	}
	public String getDeliveryCourierAddress() {
		return deliveryCourierAddress;
	}
	public void setDeliveryCourierAddress(String deliveryCourierAddress) {
		this.deliveryCourierAddress = deliveryCourierAddress;
	}
	
	public String getAccountSupervisor() {
		return accountSupervisor;
	}
	public void setAccountSupervisor(String accountSupervisor) {
		this.accountSupervisor = accountSupervisor;
	}
	public String getAccountingPhone() {
		return accountingPhone;
	}
	public void setAccountingPhone(String accountingPhone) {
		this.accountingPhone = accountingPhone;
	}
	public String getAccountingEmail() {
		return accountingEmail;
	}
	/**
	 * Stored only; the accounting email that is sent comes from emails.get(0).
	 */
	public void setAccountingEmail(String accountingEmail) {
		this.accountingEmail = accountingEmail;
	}
	public String getAccountingFax() {
		return accountingFax;
	}
	public void setAccountingFax(String accountingFax) {
		this.accountingFax = accountingFax;
	}
	public String geteInvoicing() {
		return eInvoicing;
	}
	public void seteInvoicing(String eInvoicing) {
		this.eInvoicing = eInvoicing;
	}
	public List<String> getPhones() {
		return phones;
	}
	public void setPhones(List<String> phones) {
		this.phones = phones;
	}
	public List<String> getEmails() {
		return emails;
	}
	/**
	 * Stored by reference, so later changes to the caller's list show up in the submission. Its
	 * first element becomes $accounting_email.
	 */
	public void setEmails(List<String> emails) {
		this.emails = emails;
	}
	public List<String> getFaxes() {
		return faxes;
	}
	/**
	 * Its first element becomes $accounting_fax, and the whole list is sent as $contact_faxes.
	 */
	public void setFaxes(List<String> faxes) {
		this.faxes = faxes;
	}
	/**
	 * Supervisor phones and names, and the courier contact lists below, are only stored; the
	 * submission sends supervisors through allSupervisors instead.
	 */
	public List<String> getSupervPhones() {
		return supervPhones;
	}
	public void setSupervPhones(List<String> supervPhones) {
		this.supervPhones = supervPhones;
	}
	public List<String> getSupervNames() {
		return supervNames;
	}
	public void setSupervNames(List<String> supervNames) {
		this.supervNames = supervNames;
	}
	public List<String> getCourierPhones() {
		return courierPhones;
	}
	public void setCourierPhones(List<String> courierPhones) {
		this.courierPhones = courierPhones;
	}
	public List<String> getCourierEmails() {
		return courierEmails;
	}
	public void setCourierEmails(List<String> courierEmails) {
		this.courierEmails = courierEmails;
	}
	public List<String> getCourierFaxes() {
		return courierFaxes;
	}
	public void setCourierFaxes(List<String> courierFaxes) {
		this.courierFaxes = courierFaxes;
	}
	public String getEquipment() {
		return equipment;
	}
	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}
	public String getPagia() {
		return pagia;
	}
	public void setPagia(String pagia) {
		this.pagia = pagia;
	}
	public List<String> getAlternatives() {
		return alternatives;
	}
	public void setAlternatives(List<String> alternatives) {
		this.alternatives = alternatives;
	}
	public List<String> getTimokatalogos() {
		return timokatalogos;
	}
	/**
	 * Sent as $catalog alongside $prices and $products.
	 */
	public void setTimokatalogos(List<String> timokatalogos) {
		this.timokatalogos = timokatalogos;
	}
	public List<String> getProduct_ids() {
		return product_ids;
	}
	public void setProduct_ids(List<String> product_ids) {
		this.product_ids = product_ids;
	}
	public List<String> getPrices() {
		return prices;
	}
	public void setPrices(List<String> prices) {
		this.prices = prices;
	}
	public Map<String, String> getPriceListHashmap() {
		return priceListHashmap;
	}
	/**
	 * Both transportation maps turn a description into its code, like the other lookup maps.
	 */
	public Map<String, String> getTransportationPaymentTypes(){
		return transportationPaymentTypes;
	}
	
	public Map<String, String> getTransportationShipmentTypes(){
		return transportationShipmentTypes;
	}
	
	public int getGeneralCategorySpinnerValue() {
		return generalCategorySpinnerValue;
	}
	public void setGeneralCategorySpinnerValue(int generalCategorySpinnerValue) {
		this.generalCategorySpinnerValue = generalCategorySpinnerValue;
	}
	public int getSecondCategorySpinnerValue() {
		return secondCategorySpinnerValue;
	}
	public void setSecondCategorySpinnerValue(int secondCategorySpinnerValue) {
		this.secondCategorySpinnerValue = secondCategorySpinnerValue;
	}
	public int getThirdCategorySpinnerValue() {
		return thirdCategorySpinnerValue;
	}
	public void setThirdCategorySpinnerValue(int thirdCategorySpinnerValue) {
		this.thirdCategorySpinnerValue = thirdCategorySpinnerValue;
	}
	public int getCategorySpinnerValue() {
		return categorySpinnerValue;
	}
	public void setCategorySpinnerValue(int categorySpinnerValue) {
		this.categorySpinnerValue = categorySpinnerValue;
	}
	public int getCountrySpinnerValue() {
		return countrySpinnerValue;
	}
	public void setCountrySpinnerValue(int countrySpinnerValue) {
		this.countrySpinnerValue = countrySpinnerValue;
	}
	public int getGeogrposSpinnerValue() {
		return geogrposSpinnerValue;
	}
	public void setGeogrposSpinnerValue(int geogrposSpinnerValue) {
		this.geogrposSpinnerValue = geogrposSpinnerValue;
	}
	
	public int getFpaStatusSpinnerValue() {
		return fpaStatusSpinnerValue;
	}
	public void setFpaStatusSpinnerValue(int fpaStatusSpinnerValue) {
		this.fpaStatusSpinnerValue = fpaStatusSpinnerValue;
	}
	public int getPaymentTermsSpinnerValue() {
		return paymentTermsSpinnerValue;
	}
	public void setPaymentTermsSpinnerValue(int paymentTermsSpinnerValue) {
		this.paymentTermsSpinnerValue = paymentTermsSpinnerValue;
	}
	public int getDeliveryPaymentSpinnerValue() {
		return deliveryPaymentSpinnerValue;
	}
	public void setDeliveryPaymentSpinnerValue(int deliveryPaymentSpinnerValue) {
		this.deliveryPaymentSpinnerValue = deliveryPaymentSpinnerValue;
	}
	public int getDeliveryTypeSpinnerValue() {
		return deliveryTypeSpinnerValue;
	}
	public void setDeliveryTypeSpinnerValue(int deliveryTypeSpinnerValue) {
		this.deliveryTypeSpinnerValue = deliveryTypeSpinnerValue;
	}
	/**
	 * Starts as an empty list, unlike the other list fields.
	 */
	public List<Integer> getTimokatalogosSpinnerValues() {
		return timokatalogosSpinnerValues;
	}
	public void setTimokatalogosSpinnerValues(
			List<Integer> timokatalogosSpinnerValues) {
		this.timokatalogosSpinnerValues = timokatalogosSpinnerValues;
	}
	public List<String> getProduct_names() {
		return product_names;
	}
	public void setProduct_names(List<String> product_names) {
		this.product_names = product_names;
	}
	public String getCustomerAddressNumber() {
		return customerAddressNumber;
	}
	public void setCustomerAddressNumber(String customerAddressNumber) {
		this.customerAddressNumber = customerAddressNumber;
	}
	public String getCustomerAddressPC() {
		return customerAddressPC;
	}
	public void setCustomerAddressPC(String customerAddressPC) {
		this.customerAddressPC = customerAddressPC;
	}
	public String getCustomerAddressNumberSec() {
		return customerAddressNumberSec;
	}
	public void setCustomerAddressNumberSec(String customerAddressNumberSec) {
		this.customerAddressNumberSec = customerAddressNumberSec;
	}
	public String getCustomerAddressPCSec() {
		return customerAddressPCSec;
	}
	public void setCustomerAddressPCSec(String customerAddressPCSec) {
		this.customerAddressPCSec = customerAddressPCSec;
	}
	public int getGroupSpinnerValue() {
		return groupSpinnerValue;
	}
	/**
	 * Read at submission as an index into pgroupsStringArray, with 0 as the empty-group
	 * placeholder.
	 */
	public void setGroupSpinnerValue(int groupSpinnerValue) {
		this.groupSpinnerValue = groupSpinnerValue;
	}
	public int getVirtualSalesmanSpinnerValue() {
		return virtualSalesmanSpinnerValue;
	}
	public void setVirtualSalesmanSpinnerValue(
			int virtualSalesmanSpinnerValue) {
		this.virtualSalesmanSpinnerValue = virtualSalesmanSpinnerValue;
	}
	public String getDeliveryCourierAddressPostCode() {
		return deliveryCourierAddressPostCode;
	}
	public void setDeliveryCourierAddressPostCode(
			String deliveryCourierAddressPostCode) {
		this.deliveryCourierAddressPostCode = deliveryCourierAddressPostCode;
	}
	public String getDeliveryCourierAddressNumber() {
		return deliveryCourierAddressNumber;
	}
	public void setDeliveryCourierAddressNumber(String deliveryCourierAddressNumber) {
		this.deliveryCourierAddressNumber = deliveryCourierAddressNumber;
	}
	public List<String> getAlternativesPostCodes() {
		return alternativesPostCodes;
	}
	public void setAlternativesPostCodes(List<String> alternativesPostCodes) {
		this.alternativesPostCodes = alternativesPostCodes;
	}
	public List<String> getAlternativesNumbers() {
		return alternativesNumbers;
	}
	public void setAlternativesNumbers(List<String> alternativesNumbers) {
		this.alternativesNumbers = alternativesNumbers;
	}
	
	public Map<String, String> getVirtualSalesmanData() {
		return virtualSalesmanData;
	}
	/**
	 * Replacing either salesman map changes which labels and ids submission can resolve.
	 */
	public void setVirtualSalesmanData(Map<String, String> virtualSalesmanData) {
		this.virtualSalesmanData = virtualSalesmanData;
	}
	public Map<String, String> getVirtualSalesmanMap() {
		return virtualSalesmenMap;
	}
	public void setVirtualSalesmanMap(Map<String, String> virtualSalesmenMap) {
		this.virtualSalesmenMap = virtualSalesmenMap;
	}
	public String getColidsalesman() {
		return colidsalesman;
	}
	/**
	 * Must be a key of virtualSalesmenMap such as "7 - Alex"; any other value sends a null
	 * $colidsalesman.
	 */
	public void setColidsalesman(String colidsalesman) {
		this.colidsalesman = colidsalesman;
	}
	public List<Double> getAllMinimumPrices() {
		return allMinimumPrices;
	}
	/**
	 * Minimum prices are only stored; the submission does not read them.
	 */
	public void setAllMinimumPrices(List<Double> allMinimumPrices) {
		this.allMinimumPrices = allMinimumPrices;
	}
	public String getDeliveryCourierNameID() {
		return deliveryCourierNameID;
	}
	/**
	 * Sent unchanged as $delivery_courier_nameID.
	 */
	public void setDeliveryCourierNameID(String deliveryCourierNameID) {
		this.deliveryCourierNameID = deliveryCourierNameID;
	}

	/**
	 * Recreates the list if it is null, then appends the supervisor, so duplicates are kept.
	 */
	public void addSupervisor(Supervisor theSupervisor){
		if (allSupervisors == null) {
			allSupervisors = new ArrayList<Supervisor>();
		}
		allSupervisors.add(theSupervisor);
	}
	
	/**
	 * Removes the first element equal to the argument under Supervisor.equals, and does nothing
	 * when the list is empty.
	 */
	public void removeSupervisor(Supervisor theSupervisor){
		if (allSupervisors.size() > 0) {
			allSupervisors.remove(theSupervisor);
		}
	}
	
	public ArrayList<Supervisor> getAllSupervisors(){
		return allSupervisors;
	}
	
	/**
	 * Converts the supervisors in list order; an empty list gives an empty JSON array.
	 */
	public JSONArray getAllSupervisorsJSON(){
		JSONArray allJSONsupervisors = new JSONArray();
		for (int i = 0; i < allSupervisors.size(); i++) {
			allJSONsupervisors.put(allSupervisors.get(i).toJSON());
		}
		return allJSONsupervisors;
	}
	
	/**
	 * Recreates the list if it is null, then appends the delivery place at the end.
	 */
	public void addDeliveryPlace(DeliveryPlace theDeliveryPlace) {
		if (allDeliveryPlaces == null) {
			allDeliveryPlaces = new ArrayList<DeliveryPlace>();
		}
		allDeliveryPlaces.add(theDeliveryPlace);
	}
	
	/**
	 * Position must be from 0 to size minus 1, or ArrayList.set throws IndexOutOfBoundsException.
	 */
	public void updateDeliveryPlace(DeliveryPlace theDeliveryPlace, int position) {
		allDeliveryPlaces.set(position, theDeliveryPlace);
	}
	
	/**
	 * Removes the first element equal to the argument, and does nothing when the list is empty.
	 */
	public void removeDeliveryPlace(DeliveryPlace theDeliveryPlace) {
		if (allDeliveryPlaces.size() > 0) {
			allDeliveryPlaces.remove(theDeliveryPlace);
		}
	}
	
	public ArrayList<DeliveryPlace> getAllDeliveryPlaces() {
		return allDeliveryPlaces;
	}
	
	/**
	 * Converts the delivery places in list order; an empty list gives an empty JSON array.
	 */
	public JSONArray getAllDeliveryPlacesJSON(){
		JSONArray allJSONdeliveryplaces = new JSONArray();
		for (int i = 0; i < allDeliveryPlaces.size(); i++) {
			allJSONdeliveryplaces.put(allDeliveryPlaces.get(i).toJSON());
		}
		return allJSONdeliveryplaces;
	}

	public List<String> getTransportationPaymentArray() {
		return transportationPaymentArray;
	}

	/**
	 * Replaces only the display list; transportationPaymentTypes is left as it is, so list and map
	 * can drift apart.
	 */
	public void setTransportationPaymentArray(List<String> transportationPaymentArray) {
		this.transportationPaymentArray = transportationPaymentArray;
	}

	public List<String> getTransportationShipmentArray() {
		return transportationShipmentArray;
	}

	/**
	 * Replaces only the display list, leaving transportationShipmentTypes as it is.
	 */
	public void setTransportationShipmentArray(List<String> transportationShipmentArray) {
		this.transportationShipmentArray = transportationShipmentArray;
	}

	public List<String> getTransportationShipmentClickableArray() {
		return transportationShipmentClickableArray;
	}

	/**
	 * This list has no code map, so replacing it affects only what is displayed.
	 */
	public void setTransportationShipmentClickableArray(
			List<String> transportationShipmentClickableArray) {
		this.transportationShipmentClickableArray = transportationShipmentClickableArray;
	}

	
}
