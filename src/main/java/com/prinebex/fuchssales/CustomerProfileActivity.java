/*
 * Shows one customer's profile behind four tab buttons. onCreate takes the Customer from the
 * "myCustomer" intent extra and loads its card details and persons from the DatabaseHelper into
 * it. Only then does it set the title and show the GENERAL tab. Each tab click clears all four
 * selections, and addFragment selects the chosen tab. addFragment then replaces the fragment in
 * framelayoutCustomersProfile with a new one that gets the same customer under "myCustomer".
 */
package com.prinebex.fuchssales;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.prinebex.fuchscustomclasses.Customer;
import com.prinebex.fuchscustomclasses.DatabaseHelper;

public class CustomerProfileActivity extends ActionBarActivity implements
		View.OnClickListener {

	/**
	 * Option codes for addFragment, mapped from button ids in onClick.
	 */
	private static final int GENERAL = 0;
	private static final int REMARKS = 1;
	private static final int SPECIFICS = 2;
	private static final int CARD = 3;

	private Button generalTab, remarksTab, specificsTab, cardTab;

	private Fragment currentFragment;

	private Customer theCustomer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_profile_full);

		// The intent must carry "myCustomer"; CustomersFragment puts it there when a row is
		// tapped.
		theCustomer = (Customer) getIntent().getSerializableExtra("myCustomer");
		DatabaseHelper db = new DatabaseHelper(this);
		// Cards and persons are loaded here, before any fragment is built, because CardFragment
		// and CardCardFragment read card details without querying the database.
		theCustomer.setCardDetails(db.getCustomersCard(theCustomer
				.getCompanyID()));
		theCustomer.setPersons(db.getCustomersPersons(theCustomer
				.getCompanyID()));
		db.close();
		// The company name is shown with a leading space.
		setTitle(" " + theCustomer.getCompany());

		generalTab = (Button) this.findViewById(R.id.generalTab);
		// The remarks tab is bound to the addressesTab id, so a click on that id shows
		// RemarksFragment.
		remarksTab = (Button) this.findViewById(R.id.addressesTab);
		specificsTab = (Button) this.findViewById(R.id.specifictab);
		cardTab = (Button) this.findViewById(R.id.cardTab);

		generalTab.setOnClickListener(this);
		remarksTab.setOnClickListener(this);
		specificsTab.setOnClickListener(this);
		cardTab.setOnClickListener(this);
		// Runs after the buttons are bound, because addFragment calls setSelected on them.
		addFragment(GENERAL);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.customer_profile, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed with no further action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@SuppressLint("NewApi")
	private void addFragment(int customerOption) {
		Fragment newFragment = null;

		switch (customerOption) {
		case GENERAL:
			generalTab.setSelected(true);
			newFragment = new GeneralFragment();
			Bundle b = new Bundle();
			// Every tab fragment gets the customer under the same key it reads back in
			// onCreateView.
			b.putSerializable("myCustomer", theCustomer);
			newFragment.setArguments(b);
			break;

		case REMARKS:
			remarksTab.setSelected(true);
			newFragment = new RemarksFragment();

			b = new Bundle();
			b.putSerializable("myCustomer", theCustomer);
			newFragment.setArguments(b);

			break;

		case SPECIFICS:
			specificsTab.setSelected(true);
			newFragment = new SpecificFragment();

			b = new Bundle();
			b.putSerializable("myCustomer", theCustomer);
			newFragment.setArguments(b);

			break;
		case CARD:
			cardTab.setSelected(true);
			newFragment = new CardFragment();

			b = new Bundle();
			b.putSerializable("myCustomer", theCustomer);
			newFragment.setArguments(b);

			break;
		default:
			// Reached only for codes other than the four tabs, which onCreate and onClick never
			// pass; this fragment gets no arguments.
			newFragment = new ProductsFragment();

			break;
		}

		currentFragment = newFragment;
		// replace removes whatever fragment the container held; commit schedules the change
		// instead of running it immediately.
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		// Replace whatever is in the fragment_container view with this fragment
		transaction.replace(R.id.framelayoutCustomersProfile, newFragment);

		// Commit the transaction
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		// All four tabs are cleared so that only the tab addFragment selects stays highlighted.
		generalTab.setSelected(false);
		remarksTab.setSelected(false);
		specificsTab.setSelected(false);
		cardTab.setSelected(false);
		switch (v.getId()) {

		case R.id.generalTab:
			addFragment(GENERAL);
			break;
		case R.id.addressesTab:
			addFragment(REMARKS);
			break;
		case R.id.specifictab:
			addFragment(SPECIFICS);
			break;
		case R.id.cardTab:
			addFragment(CARD);
			break;
		default:
			break;
		}

	}

}
