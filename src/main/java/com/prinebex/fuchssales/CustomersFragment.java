/*
 * Shows the customer list with search and navigation. prepareListData loads every customer from
 * the DatabaseHelper into a SimpleCustomerListAdapter. Each search text change runs that adapter's
 * filter. Tapping a row opens CustomerProfileActivity with the Customer as the "myCustomer" extra.
 * The two buttons open NewCustomerActivity and PendingCustomersActivity.
 */
package com.prinebex.fuchssales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;

import com.prinebex.fuchscustomclasses.Customer;
import com.prinebex.fuchscustomclasses.DatabaseHelper;
import com.prinebex.fuchscustomclasses.SimpleCustomerListAdapter;
import com.prinebex.fuchscustomclasses.SimpleProductsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomersFragment extends Fragment implements
		SearchView.OnQueryTextListener, View.OnClickListener {

	private ListView customersListView;
	private SimpleProductsListAdapter listAdapter;
	private HashMap<String, List<String>> listDataChild;
	private List<String> listDataHeader;
	
	private SearchView mSearchView;
	private Button pendingListButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_customers, container,
				false);
		
		pendingListButton = (Button) view.findViewById(R.id.pending_customers_btn);
		pendingListButton.setOnClickListener(this);
		
		mSearchView = (SearchView) view.findViewById(R.id.searchCustomers);
		customersListView = (ListView) view.findViewById(R.id.customersList);
		// Turns on the ListView's built-in text filtering; search text itself is routed through
		// onQueryTextChange.
		customersListView.setTextFilterEnabled(true);
		ImageButton addNewCustomerButton = (ImageButton) view
				.findViewById(R.id.addNewCustomer);
		addNewCustomerButton.setOnClickListener(this);
		setupSearchView();
		
		customersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// The item is taken from whatever adapter the list currently has and cast to
				// Customer, which CustomerProfileActivity reads back under the same key.
				Customer cust = (Customer) parent.getAdapter().getItem(position);
				Intent intent = new Intent(getActivity(),
						CustomerProfileActivity.class);
				intent.putExtra("myCustomer", cust);

				startActivity(intent);
			}
		});

		prepareListData();
		return view;
	}
	
		// ========== Preparing the list data =====
		private void prepareListData() {

			DatabaseHelper db = new DatabaseHelper(getActivity());
			ArrayList<Customer> dbList = new ArrayList<Customer>();
			// getAllCustomers is called here and again on the next line, so the customers are
			// queried twice.
			Log.i("CUSTOMER LIST OF DATABASE", "CUSTOMERS LIST ==== "+db.getAllCustomers());
			// The result is copied into a new list, which the adapter then uses.
			dbList.addAll(db.getAllCustomers());
			SimpleCustomerListAdapter listAdapter = new SimpleCustomerListAdapter(getActivity(),
					R.layout.customers_list_item, dbList);
			customersListView.setAdapter(listAdapter);
			listAdapter.notifyDataSetChanged();
			// Closing is done after the customers have been copied into dbList.
			db.close();
						
		}
		
		// ========== Addition of the searching parameters
		private void setupSearchView() {
			

			// Keeps the search field always expanded; clearFocus stops it from taking focus when
			// the screen opens.
			mSearchView.setIconifiedByDefault(false);
			mSearchView.setOnQueryTextListener(this);
			mSearchView.setSubmitButtonEnabled(false);
			mSearchView.clearFocus();
			mSearchView.setQueryHint(getActivity().getResources().getString(R.string.select_customer));

		}
		
		@Override
		public boolean onQueryTextSubmit(String query) {
			// Returning false leaves submit handling to the SearchView; the submit button is
			// disabled anyway.
			return false;
		}
		
		@Override
		public boolean onQueryTextChange(String newText) {
			
			// The cast expects the adapter set by prepareListData.
			SimpleCustomerListAdapter myAdapter = (SimpleCustomerListAdapter) customersListView.getAdapter();
			// Filtering is done by the adapter's Filter; returning true tells the SearchView the
			// change was handled.
			myAdapter.getFilter().filter(newText);
			return true;
		}


		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			
			case R.id.addNewCustomer:
				Intent i = new Intent(getActivity(), NewCustomerActivity.class);
				startActivity(i);
				break;
				
			// This case has no break and falls into default, which only breaks.
			case R.id.pending_customers_btn:
				Intent newintent = new Intent(getActivity(), PendingCustomersActivity.class);
				startActivity(newintent);
				
			default:
				break;
			}
			
		}

	
	

}
