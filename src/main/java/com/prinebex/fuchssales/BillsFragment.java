/*
 * Lists a customer's bills. It reads the Customer under the "myCustomer" argument key, queries the
 * DatabaseHelper by the customer's company ID, and attaches a BillsListAdapter only when rows come
 * back. The helper is closed once the rows are in memory.
 */
package com.prinebex.fuchssales;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prinebex.fuchscustomclasses.BillsListAdapter;
import com.prinebex.fuchscustomclasses.Customer;
import com.prinebex.fuchscustomclasses.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class BillsFragment extends Fragment{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bills_fragment, container, false);
		
		// The arguments must be set and must hold "myCustomer"; CardFragment.addFragment supplies
		// both for the BILLS option.
		Customer customer = (Customer) this.getArguments().getSerializable("myCustomer");
		
		ListView billsListView = (ListView) view.findViewById(R.id.billsListView);
		DatabaseHelper db = new DatabaseHelper(getActivity());
		
		ArrayList<HashMap <String, String>> theBills = db.getCustomersBill(customer.getCompanyID()); 
		
		// With no bills the ListView gets no adapter and stays empty.
		if(theBills.size()>0){
			
			BillsListAdapter listAdapter = new BillsListAdapter(getActivity(), R.layout.bill_row, theBills);
			billsListView.setAdapter(listAdapter);
			listAdapter.notifyDataSetChanged();

		}
		// Closing is done after the rows have been copied into theBills, so the adapter does not
		// need the open helper.
		db.close();
		
		return view;
	}

}
