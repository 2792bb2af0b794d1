/*
 * Shows the products picked for an order, one row each with name, quantity and line total, and can
 * filter them by name. Quantities are not stored on Product; they come from a map keyed by product
 * id as a string, read fresh in every getView. The line total is that quantity multiplied by the
 * product's price string parsed as a double. Filtering scans the full list info and publishes a
 * new products_filtered, which getCount and getView read.
 */
package com.prinebex.fuchscustomclasses;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.prinebex.fuchssales.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SimpleSelectedProductsListAdapter extends ArrayAdapter<Product> implements Filterable{

	View view;
	public TextView productName;
	public TextView productQuantity;
	public TextView totalPrice;

	private ArrayList<Product> info;
	private LayoutInflater inflater=null;
	private Activity activity;
	private HashMap<String, String> quantities;

	private ArrayList<Product> products_filtered;
	public SimpleSelectedProductsListAdapter(Activity act,int resourceId, ArrayList<Product> items, HashMap<String, String> quantities) {
		super(act, resourceId, items);
		activity=act;
		this.info=items;
		this.products_filtered=items;
		// The adapter shares the caller's map and sees later changes to it.
		this.quantities=quantities;

		this.inflater = ( LayoutInflater )activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public ArrayList<Product> getFilteredArray(){
		return products_filtered;
	}

	@Override
	public int getCount() {
		return products_filtered.size();
	}



	/**
	 * Reuses convertView when the list view passes one in and inflates selected_products_list_item
	 * only when it is null.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {


		view=convertView;

		if(view==null){

			view = inflater.inflate(R.layout.selected_products_list_item,parent,false);
		}

		if (info != null)
		{




	        //set the properties for view
			if (position + 1 <= info.size()) {
				Product theProduct = products_filtered.get(position);


				productName = (TextView) view.findViewById(R.id.lblListItem);
				productQuantity = (TextView) view.findViewById(R.id.quantity);
				totalPrice = (TextView) view.findViewById(R.id.total_price);

				// The map key is the product id as a decimal string, so id 42 is looked up under
				// "42", and its text is shown unchanged.
				productQuantity.setText(quantities.get(String.valueOf(theProduct.getProduct_id())));
				Log.i("LOG", "SELECTED PRODUCTS ==== " +products_filtered);
				Log.i("Log", "product id ==== " +theProduct.getProduct_id());
				Log.i("LOG", "SELECTED QUANTITIES === " +quantities);

				// parseInt needs a whole-number string; a product with no map entry gives null
				// here, and parseInt then throws NumberFormatException.
				int quantity = Integer.parseInt(quantities.get(String.valueOf(theProduct.getProduct_id())));

				double price = Double.valueOf(theProduct.getWhsprice());
				// Example: quantity "3" and price "2.5" give 7.5, shown as "7.5€"; String.valueOf
				// prints the double as is, with no rounding to two decimals.
				double totalpr = quantity * price;




				totalPrice.setText(String.valueOf(totalpr)+"€");

				productName.setText(theProduct.getName());
			}

		}
		return view;
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("DefaultLocale")
	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Runs on the UI thread after performFiltering; the cast holds because
				// performFiltering stores an ArrayList<Product> in values.
				products_filtered = (ArrayList<Product>) results.values;
				notifyDataSetChanged();
			}

			@SuppressLint("DefaultLocale")
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				ArrayList<Product> filteredProducts = new ArrayList<Product>();

				constraint = constraint.toString().toLowerCase();

				for (int i = 0; i < info.size(); i++) {
					Product product = info.get(i);
					String filter = product.getName();
					if (filter.toLowerCase().contains(constraint.toString()))
					{
						filteredProducts.add(product);
					}
				}
				// An empty query already kept every product; this swaps in info itself, so the
				// shown list becomes the caller's original object again.
				if (constraint.toString().length() == 0) {
					filteredProducts = info;
				}

				results.count = filteredProducts.size();
				results.values = filteredProducts;
				return results;
			}
		};
		return filter;
	}
}
