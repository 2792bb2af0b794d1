/*
 * Lists every product from the local database with live text filtering, and opens a product's
 * detail screen when it is tapped. onCreateView inflates the layout and wires the search view, the
 * list click listener and the categories button, then loads the data. Each query change re-filters
 * the adapter that prepareListData attached, so that adapter must exist before the user types.
 */
package com.prinebex.fuchssales;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import com.prinebex.fuchscustomclasses.DatabaseHelper;
import com.prinebex.fuchscustomclasses.IOnFocusListenable;
import com.prinebex.fuchscustomclasses.Product;
import com.prinebex.fuchscustomclasses.SimpleProductsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductsFragment extends Fragment implements IOnFocusListenable, SearchView.OnQueryTextListener, View.OnClickListener{

	private ListView productsListView;
	private SimpleProductsListAdapter listAdapter;
	private HashMap<String, List<String>> listDataChild;
	private List<String> listDataHeader;

	private SearchView mSearchView;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_products, container, false);

		mSearchView = (SearchView) view.findViewById(R.id.search);

		// get the listview
		productsListView = (ListView) view.findViewById(R.id.expandableProductsList);	
		// Enables the ListView's built-in filtering support. The actual filtering is driven from
		// onQueryTextChange through the adapter's filter.
		productsListView.setTextFilterEnabled(true);

		// Setup the search view to handle list filtering
		setupSearchView();

		// get the "categories" button and set an onClick listener
		Button categoriesButton = (Button) view.findViewById(R.id.get_categories_button);
		categoriesButton.setOnClickListener(this);				

		// OnItemClickListener listener
		productsListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			// The item is read through the adapter, so the position refers to the currently
			// filtered rows. The product goes under "myProduct", the key ProductProfileActivity
			// reads.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {    

				// getting the clicked item
				Product pr = (Product) parent.getAdapter().getItem(position);

				// creating a new intent        	
				final Intent intent = new Intent(getActivity(), ProductProfileActivity.class);

				intent.putExtra("myProduct", pr);

				// starting the new Intent
				startActivity(intent);	    	

			}
		});

		// preparing list data
		prepareListData();

		return view;
	}

	/*
	 * Setup the searchview
	 */
	private void setupSearchView() {
		// Keeps the field expanded with no submit button, and clears focus so it does not start
		// focused.
		mSearchView.setIconifiedByDefault(false);
		mSearchView.setOnQueryTextListener(this);
		mSearchView.setSubmitButtonEnabled(false);
		mSearchView.clearFocus();
		mSearchView.setQueryHint(getActivity().getResources().getString(R.string.select_products));
	}

	/*
	 * Preparing the list data
	 */
	private void prepareListData() {

		DatabaseHelper db = new DatabaseHelper(getActivity());

		ArrayList<Product> dbList = new ArrayList<Product>();

		// getting all products
		dbList.addAll(db.getAllProducts());

		// Built from a fresh database read on every call and attached directly to the list. The
		// field of the same name is not assigned here.
		final SimpleProductsListAdapter listAdapter = new SimpleProductsListAdapter(getActivity(), R.layout.products_list_item, dbList);

		productsListView.setAdapter(listAdapter);

		listAdapter.notifyDataSetChanged();

	}

	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	/*
	 * Override the query text change handler
	 */
	@Override
	public boolean onQueryTextChange(String newText) {

		// get the list adapter
		SimpleProductsListAdapter myAdapter = (SimpleProductsListAdapter) productsListView.getAdapter();

		// filter the list accordingly
		myAdapter.getFilter().filter(newText);

		// Each text change re-filters the list; the cast assumes the adapter set in
		// prepareListData. Returning true marks the change as handled.
		return true;
	}

	/*
	 * Override the query submit query handler
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves submit to the SearchView's default behaviour; the submit button
		// is disabled anyway.
		return false;
	}

	/*
	 * Override the click handler
	 */
	@Override
	public void onClick(View v) {

		switch(v.getId()){

		// The categories button opens CategoriesActivity; any other view id is ignored.
		case R.id.get_categories_button:

			Intent newIntent = new Intent(getActivity(), CategoriesActivity.class);

			startActivity(newIntent);	

			break;

		default:

			break; 

		}

	}	

}
