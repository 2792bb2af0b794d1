/*
 * Lists the card entries already stored on the Customer passed under "myCustomer", using
 * CardListAdapter with the card_row layout. It does not touch the database;
 * CustomerProfileActivity fills the card details before any fragment receives the customer.
 */
package com.prinebex.fuchssales;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prinebex.fuchscustomclasses.CardListAdapter;
import com.prinebex.fuchscustomclasses.Customer;

public class CardCardFragment extends Fragment{
	
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View view = inflater.inflate(R.layout.cardscards_fragment, container, false);
	
	Customer customer = (Customer) this.getArguments().getSerializable("myCustomer");
	
	ListView cardListView = (ListView) view.findViewById(R.id.cardListView);
	Log.i("TAG", "COUNT ======== "+customer.getCardDetails().size());
	
	// getCardDetails must not be null; an empty list leaves the ListView without an adapter.
	if(customer.getCardDetails().size()>0){
		
			CardListAdapter listAdapter = new CardListAdapter(getActivity(), R.layout.card_row, customer.getCardDetails());
			cardListView.setAdapter(listAdapter);
			listAdapter.notifyDataSetChanged();

	}
	
	return view;
}

}
