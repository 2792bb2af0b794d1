package com.prinebex.fuchssales;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinebex.fuchscustomclasses.Customer;
import com.prinebex.fuchscustomclasses.DatabaseHelper;
import com.prinebex.fuchscustomclasses.SpecialPricesListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a customer's discount, payment, carrier and route text, and lists their special prices.
 */
public class SpecificFragment extends Fragment{
	
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.specific_fragment, container, false);
		
		// get the passed customer       
		Customer customer = (Customer) getArguments().getSerializable("myCustomer");
		
		// values to be shown in fragment
       	TextView discount = (TextView) view.findViewById(R.id.customer_discount);
    	TextView paymentdescription = (TextView) view.findViewById(R.id.customer_payment_description);
    	TextView carrierdescription = (TextView) view.findViewById(R.id.customer_carrier_description);
    	TextView routedescription = (TextView) view.findViewById(R.id.customer_route_description);

    	// get the special prices list view
    	ListView specialPricesListview = (ListView) view.findViewById(R.id.specialPricesList);
    	
    	// set the texts
       	discount.setText(customer.getDiscount() + " %");
       	paymentdescription.setText(customer.getPaymentdescription());
    	carrierdescription.setText(customer.getCarrierdscr());
    	routedescription.setText(customer.getRoutedescription());    	
    	
    	// getting database
    	DatabaseHelper db = new DatabaseHelper(getActivity());    	
    	
    	// empty array first
    	ArrayList<HashMap<String, String>> theSpecialPrices = new ArrayList<HashMap<String,String>>();
    	
    	// fetch the specific prices from database
    	theSpecialPrices = db.getCustomerSpecialPrices(customer.getCompanyID());
    	     	
    	// check if there's any special price to show
     	if (theSpecialPrices.size() > 0){	

     		// populate the list
     		final SpecialPricesListAdapter listAdapter = new SpecialPricesListAdapter(getActivity(), R.layout.special_prices_row, theSpecialPrices);
     		specialPricesListview.setAdapter(listAdapter);

     		// inform the list data has been changed
     		listAdapter.notifyDataSetChanged();

     	}
     	
     	// close database
     	db.close();
    	
		
		return view;
	}
	
}
