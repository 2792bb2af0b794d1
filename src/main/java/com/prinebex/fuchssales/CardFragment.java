/*
 * Shows a customer's card tab: remaining balance, last debit and credit dates, a card list, and
 * two buttons that switch a nested fragment. The nested fragment is CardCardFragment or
 * BillsFragment, swapped into framelayoutCardAndBills through the child fragment manager.
 * onCreateView fills the header and list and then shows CARDS. onClick clears both button
 * selections, and addFragment selects the chosen one. The Customer is handed down under the same
 * "myCustomer" key this fragment reads.
 */
package com.prinebex.fuchssales;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prinebex.fuchscustomclasses.CardListAdapter;
import com.prinebex.fuchscustomclasses.Customer;

public class CardFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Option codes passed to addFragment; they are not view ids.
	 */
	private static final int CARDS = 0;
	private static final int BILLS = 1;
	
	private Customer customer;
	
	private Fragment currentFragment;
	private Button cardsButton, billsButton ;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.card_fragment, container, false);
		
		customer = (Customer) this.getArguments().getSerializable("myCustomer");
		
		TextView remain = (TextView) view.findViewById(R.id.customer_remains);
		TextView lastdebitdate = (TextView) view.findViewById(R.id.customer_lastdebitdate);
		TextView lastcreditdate = (TextView) view.findViewById(R.id.customer_lastcreditdate);
		
		ListView cardListView = (ListView) view.findViewById(R.id.cardListView);
		cardsButton = (Button) view.findViewById(R.id.cardButton);
		billsButton = (Button) view.findViewById(R.id.billsButton);
		
		cardsButton.setOnClickListener(this);
		billsButton.setOnClickListener(this);
		Log.i("TAG", "COUNT ======== "+customer.getCardDetails().size());
		
		// This list is filled directly from the customer's card details, independently of which
		// nested fragment is shown below.
		if(customer.getCardDetails().size()>0){
			
				CardListAdapter listAdapter = new CardListAdapter(getActivity(), R.layout.card_row, customer.getCardDetails());
				cardListView.setAdapter(listAdapter);
				listAdapter.notifyDataSetChanged();

		}
		 Log.d("TAG", "COUNT ===== "+customer.getBills());
		 Log.d("TAG", "COUNT ===== "+customer.getSpecialPrices());
		// The value is joined after a euro sign as is, with no number formatting.
		remain.setText("€ "+customer.getRemains());
		lastdebitdate.setText(customer.getLastdebitdate());
		lastcreditdate.setText(customer.getLastcreditdate());
		// Must run after the buttons are found, because addFragment calls setSelected on them.
		addFragment(CARDS);
		return view;
	}
	
	
	@SuppressLint("NewApi")
	private void addFragment(int cardOption){
		Fragment newFragment = null;
		

		
		switch (cardOption) {
		case CARDS:
			cardsButton.setSelected(true);
			newFragment = new CardCardFragment();
			Bundle b = new Bundle();
	        b.putSerializable("myCustomer", customer);
	        newFragment.setArguments(b); 
			break;
			
		case BILLS:
			billsButton.setSelected(true);
			newFragment = new BillsFragment();
			b = new Bundle();
	        b.putSerializable("myCustomer", customer);
	        newFragment.setArguments(b); 

			break;

		// Reached only for codes other than CARDS and BILLS, which this class never passes.
		default:
			 newFragment = new CardCardFragment();

			break;
		}
		
		currentFragment = newFragment;
		// The child manager ties the nested fragment to this fragment's view and lifecycle, not to
		// the activity's.
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

		// Replace whatever is in the fragment_container view with this fragment
		transaction.replace(R.id.framelayoutCardAndBills, newFragment);
	
		// Commit the transaction
		transaction.commit();
	}


	@Override
	public void onClick(View v) {
		Log.d("TAG", "CLICKED");
		// Both buttons are cleared first so only the one addFragment selects stays highlighted; a
		// click on any other id leaves neither selected.
		cardsButton.setSelected(false);
		billsButton.setSelected(false);
		switch (v.getId()) {
		
		case R.id.cardButton:
			addFragment(CARDS);
			break;
			
		case (R.id.billsButton):
			addFragment(BILLS);
		break;
				
			

		default:
			break;
		}
		
	}

}
