/*
 * Shows the remarks of the customer passed in the fragment arguments under "myCustomer",
 * reformatted for display.
 */
package com.prinebex.fuchssales;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinebex.fuchscustomclasses.Customer;

public class RemarksFragment extends Fragment{

	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.remarks_fragment, container, false);
		
		// get the passed customer       
		Customer customer = (Customer) getArguments().getSerializable("myCustomer");
		
		// set the remarks' text
		TextView remarks = (TextView) view.findViewById(R.id.customer_remarks);	
		
		// The long run of spaces becomes a line break first. Stripping double spaces first would
		// erase that run before it could be turned into a line break.
		String remarksString = customer.getRemarks().replace("                            ", "\n").replace("  ", "");
		remarks.setText(remarksString);		
		
		return view;
	}
	
}
