/*
 * Every customer is loaded from DatabaseHelper once, in onCreate, into a
 * SimpleCustomerListAdapter, and the first tap ends the activity, so at most one customer is
 * returned. Leaving without a tap never calls setResult. The screen reuses the pending-customers
 * layout and its list id.
 */
package com.prinebex.fuchssales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prinebex.fuchscustomclasses.Customer;
import com.prinebex.fuchscustomclasses.DatabaseHelper;
import com.prinebex.fuchscustomclasses.SimpleCustomerListAdapter;

import java.util.ArrayList;

/**
 * Customer picker for OrdersFragment: tapping a customer returns it as a Serializable extra under
 * "selectedCustomer" with RESULT_OK.
 */
public class SelectCustomerActivity extends ActionBarActivity {

	private ListView customersList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pending_customers);

		customersList = (ListView) findViewById(R.id.pending_customers_lv);

		customersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Customer cust = (Customer) parent.getAdapter().getItem(position);

				Intent result = new Intent();
				result.putExtra("selectedCustomer", cust);
				// setResult has to come before finish so the result reaches the caller.
				setResult(RESULT_OK, result);
				finish();
			}
		});

		// preparing list data
		prepareListData();
	}

	/*
	 * Preparing the list data
	 */
	private void prepareListData() {

		DatabaseHelper db = new DatabaseHelper(this);

		ArrayList<Customer> dbList = new ArrayList<Customer>();

		// getting all customers
		dbList.addAll(db.getAllCustomers());

		final SimpleCustomerListAdapter listAdapter = new SimpleCustomerListAdapter(this, R.layout.customers_list_item, dbList);

		// The list is handed to the adapter already filled, so the rows show as soon as the
		// adapter is set.
		customersList.setAdapter(listAdapter);

		listAdapter.notifyDataSetChanged();
	}
}
