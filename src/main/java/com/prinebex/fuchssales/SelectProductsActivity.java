package com.prinebex.fuchssales;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.prinebex.fuchscustomclasses.DatabaseHelper;
import com.prinebex.fuchscustomclasses.Product;
import com.prinebex.fuchscustomclasses.SimpleProductsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Product picker for OrdersFragment: tapping a product asks for a quantity, and a whole number
 * above 0 ticks it; the done button returns the ticked products and their quantities.
 */
public class SelectProductsActivity extends ActionBarActivity implements View.OnClickListener {

	private ListView productsList;

	/**
	 * Keeps products in the order they were first given a quantity. A product given a second
	 * quantity stays listed once.
	 */
	private ArrayList<Product> selectedProducts = new ArrayList<Product>();
	// Keyed by product_id as text, the form SimpleSelectedProductsListAdapter looks quantities up by.
	private HashMap<String, String> selectedQuantities = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_products);

		productsList = (ListView) findViewById(R.id.select_products_lv);
		Button doneButton = (Button) findViewById(R.id.done_button);
		doneButton.setOnClickListener(this);

		productsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the checkbox of the tapped row so the dialog can tick it directly.
				askQuantity((Product) parent.getAdapter().getItem(position), (CheckBox) view.findViewById(R.id.checkBoxProduct));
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

		// getting all products
		dbList.addAll(db.getAllProducts());

		// The checkbox of each row is set from the chosen quantities, so recycled rows do not keep
		// another product's tick.
		final SimpleProductsListAdapter listAdapter = new SimpleProductsListAdapter(this, R.layout.products_list_item, dbList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				CheckBox checkbox = (CheckBox) row.findViewById(R.id.checkBoxProduct);
				// The key is built with String.valueOf(product_id), the same form used when a
				// quantity is stored.
				checkbox.setChecked(selectedQuantities.containsKey(String.valueOf(getItem(position).getProduct_id())));
				return row;
			}
		};

		productsList.setAdapter(listAdapter);

		listAdapter.notifyDataSetChanged();
	}

	/*
	 * Asks for the quantity of a product; a whole number above 0 selects it with that quantity,
	 * anything else leaves the selection as it was.
	 */
	private void askQuantity(final Product product, final CheckBox checkbox) {
		// No parent is passed because the dialog supplies the container for this view.
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_quantity, null);
		final EditText quantityInput = (EditText) dialogView.findViewById(R.id.quantity_input);

		new AlertDialog.Builder(this)
				.setTitle(R.string.quantity_dialog_title)
				.setView(dialogView)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						int quantity;
						try {
							// An empty field, a decimal such as "2.5", or a number beyond int
							// range ends here and changes nothing.
							quantity = Integer.parseInt(quantityInput.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// 0 or a negative number is ignored, so a product already chosen keeps its
						// earlier quantity and tick.
						if (quantity > 0) {
							if (!selectedProducts.contains(product)) {
								selectedProducts.add(product);
							}
							// A later quantity for the same product overwrites the earlier one.
							selectedQuantities.put(String.valueOf(product.getProduct_id()), String.valueOf(quantity));
							// Ticks the row seen at tap time. Rows rebuilt later take their tick
							// from getView.
							checkbox.setChecked(true);
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.done_button:
			Intent result = new Intent();
			// ArrayList and HashMap are Serializable, so both extras go as Serializable. With
			// nothing chosen, both come back empty, not null.
			result.putExtra("selectedProducts", selectedProducts);
			result.putExtra("selectedQuantities", selectedQuantities);
			setResult(RESULT_OK, result);
			finish();
			break;

		default:
			break;
		}
	}
}
