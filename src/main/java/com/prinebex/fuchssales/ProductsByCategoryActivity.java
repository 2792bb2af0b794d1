package com.prinebex.fuchssales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prinebex.fuchscustomclasses.DatabaseHelper;
import com.prinebex.fuchscustomclasses.Product;
import com.prinebex.fuchscustomclasses.SimpleProductsListAdapter;

import java.util.ArrayList;

/**
 * Lists the products of the category whose id comes as text in the "selectedCategory" extra;
 * tapping one opens its profile.
 */
public class ProductsByCategoryActivity extends ActionBarActivity {

	private ListView productsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the pending-customers layout, so the list is found by that layout's id.
		setContentView(R.layout.activity_pending_customers);

		productsList = (ListView) findViewById(R.id.pending_customers_lv);

		productsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// getting the clicked item
				Product pr = (Product) parent.getAdapter().getItem(position);

				// creating a new intent
				final Intent intent = new Intent(ProductsByCategoryActivity.this, ProductProfileActivity.class);

				// Product travels as a Serializable extra, and ProductProfileActivity reads it
				// under "myProduct".
				intent.putExtra("myProduct", pr);

				// starting the new Intent
				startActivity(intent);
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

		ArrayList<Product> dbList = new ArrayList<Product>();

		// getting the products of the selected category
		dbList.addAll(db.getAllProductsForCategoryWithID(getIntent().getStringExtra("selectedCategory")));

		final SimpleProductsListAdapter listAdapter = new SimpleProductsListAdapter(this, R.layout.products_list_item, dbList);

		productsList.setAdapter(listAdapter);

		listAdapter.notifyDataSetChanged();
	}
}
