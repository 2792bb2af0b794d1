/*
 * Hosts a customers, products or orders fragment in framelayout. The starting screen comes from
 * the "EXTRAS" int extra: 0 gives customers, 1 products, 2 orders, and any other value products.
 * Two tab buttons then switch between customers and products. Window focus changes are forwarded
 * to the current fragment when it implements IOnFocusListenable. The soft keyboard is hidden on
 * start and on each tab click.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.prinebex.fuchscustomclasses.IOnFocusListenable;

public class DataActivity extends ActionBarActivity implements View.OnClickListener {
	
	/**
	 * Codes compared with the "EXTRAS" launch value and passed to addFragment.
	 */
	private static final int CUSTOMERS_BUTTON = 0;
	private static final int PRODUCTS_BUTTON = 1;
	private static final int ORDERS_BUTTON = 2;
	
	private static final String EXTRA_DATA = "EXTRAS";
	
	private Fragment currentFragment;
	private Button productsButton, customersButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data);
		
		productsButton = (Button) this.findViewById(R.id.productsTabButton);
		customersButton = (Button) this.findViewById(R.id.customersTabButton);
		
		productsButton.setOnClickListener(this);
		customersButton.setOnClickListener(this);
		// getExtras must not be null; if the key is missing, getInt returns 0, so the customers
		// screen is shown.
		int fragmentId = this.getIntent().getExtras().getInt(EXTRA_DATA);
		addFragment(fragmentId);
		setHideSoftKeyboard();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.data, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// A Fragment has no window-focus callback of its own, so the activity passes the event to
		// the fragment recorded in addFragment.
		if(currentFragment instanceof IOnFocusListenable){
			((IOnFocusListenable)currentFragment).onWindowFocusChanged(hasFocus);
		}
		
		
	}
	
	
	@SuppressLint("NewApi") 
	private void addFragment(int dataOption){
		Fragment newFragment = null;
		

		
		switch (dataOption) {
		case CUSTOMERS_BUTTON:
			customersButton.setSelected(true);
			setTitle(getResources().getString(R.string.customers_title));
			newFragment = new CustomersFragment();
			break;
			
		case PRODUCTS_BUTTON:
			productsButton.setSelected(true);
			setTitle(getResources().getString(R.string.products_title));
			newFragment = new ProductsFragment();
			break;

		// Orders has no tab button, so no button is marked selected.
		case ORDERS_BUTTON:
			setTitle(getResources().getString(R.string.orders_title));
			newFragment = new OrdersFragment();
			break;

		// For example, an extra of 5 shows products but leaves the title unchanged and no button
		// selected.
		default:
			 newFragment = new ProductsFragment();

			break;
		}
		
		// Recorded before the commit, so focus events go to the new fragment even before the
		// transaction runs.
		currentFragment = newFragment;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// Replace whatever is in the fragment_container view with this fragment
		transaction.replace(R.id.framelayout, newFragment);
		// Commit the transaction
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		// Only the two tab buttons exist here, so orders needs no clearing.
		customersButton.setSelected(false);
		productsButton.setSelected(false);
		
		setHideSoftKeyboard();
		
		switch (v.getId()) {
		
		case R.id.customersTabButton:
			addFragment(CUSTOMERS_BUTTON);
			break;
			
		case R.id.productsTabButton:
			addFragment(PRODUCTS_BUTTON);
			break;

		default:
			break;
		}
		
	}
	
	private void setHideSoftKeyboard(){
		
		// With no focused view there is no window token to use and nothing to hide.
		if (this.getCurrentFocus() != null) {
	    // hide virtual keyboard
	    InputMethodManager inputMethodManager = (InputMethodManager) this
	            .getSystemService(INPUT_METHOD_SERVICE);
	    // Flags of 0 request no special hide behaviour.
	    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
	            .getWindowToken(), 0);
		}
		
	}

}
