/*
 * Backs a product list view with search: each row shows a product name, and getFilter narrows the
 * list by a case-insensitive substring match on that name. info holds the full list from the
 * caller and products_filtered holds what is shown. getCount, getItem and getView read
 * products_filtered, while filtering always scans info, so each query starts from the full list.
 * Rows carry a checkbox that this adapter makes visible only when it is hosted by
 * SelectProductsActivity.
 */
package com.prinebex.fuchscustomclasses;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.prinebex.fuchssales.R;
import com.prinebex.fuchssales.SelectProductsActivity;

import java.util.ArrayList;

public class SimpleProductsListAdapter extends ArrayAdapter<Product> implements Filterable{

	View view;
	public TextView productName;
	private ArrayList<Product> info;
	private LayoutInflater inflater=null;
	private Activity activity;

	private ArrayList<Product> products_filtered;
	public SimpleProductsListAdapter(Activity act,int resourceId, ArrayList<Product> items) {
		super(act, resourceId, items);
		activity=act;
		this.info=items;
		this.products_filtered=items;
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
	 * Indexes the filtered list, so a position matches the row getView drew.
	 */
	public Product getItem(int position) {         
		return products_filtered.get(position);     
	}   

	/**
	 * Reuses convertView when the list view passes one in and inflates products_list_item only
	 * when it is null.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		
		view=convertView;
		
		if(view==null){
			
			view = inflater.inflate(R.layout.products_list_item,parent,false);
		}	
		
		if (info != null) 
        {

	        //set the properties for view
            if (position + 1 <= info.size()) {
                //get an object reference
                Product theProduct = products_filtered.get(position);

                productName = (TextView)view.findViewById(R.id.lblListItem);
                CheckBox checkbox = (CheckBox)view.findViewById(R.id.checkBoxProduct);

                // Compares the exact runtime class, so only SelectProductsActivity itself, not a
                // subclass of it, turns the checkbox visible; in every other activity the layout's
                // own visibility stays.
                if (activity.getClass().equals(SelectProductsActivity.class)) {
					checkbox.setVisibility(View.VISIBLE);
				}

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
        	  // Runs on the UI thread after performFiltering and replaces the shown list, then
        	  // notifyDataSetChanged makes the view read the new count and rows.
        	  products_filtered = (ArrayList<Product>) results.values;
              notifyDataSetChanged();
          }

          @SuppressLint("DefaultLocale")
		@Override
          protected FilterResults performFiltering(CharSequence constraint) {
              FilterResults results = new FilterResults();
              ArrayList<Product> filteredProducts = new ArrayList<Product>();
              
              // The query and each name are lowercased in the default locale, so the name "Gear
              // Oil" matches the query "OIL".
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
                // shown list is the caller's original object again.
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
