package com.prinebex.fuchscustomclasses;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.prinebex.fuchssales.R;

import java.util.ArrayList;

/**
 * Shows the string list with case-insensitive substring filtering. getCount, getItem and getView
 * all read the filtered list.
 */
public class AutoCompleteListAdapter extends ArrayAdapter<String>{ // the list's adapter
	private Activity activity;
	
	private ArrayList<String> info = new ArrayList<String>();
	private LayoutInflater inflater=null;
	private ArrayList<String> products_filtered;
	
	private String tag;
	
	View view;
	public AutoCompleteListAdapter(Activity act, int resource, ArrayList<String> arrayList) {
		super(act,resource,arrayList);
		activity =act;
		
		info = arrayList;
		// Both fields start as the same list object, so before any filtering runs the filtered
		// view is the full list.
		products_filtered = arrayList;
		
		// important for re-assembling the layout
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public ArrayList<String> getFilteredArray() 
	{
		return products_filtered; 
	}
	
	public String getItem(int position)
	{

		return products_filtered.get(position);
	}
	
	@Override
	public int getCount() {
		return products_filtered.size();
	}
	
	/**
	 * The tag is applied to every row view that getView returns.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		view = convertView;
		// resume from scratch
		if (view == null) {
			// in most cases we use this 
			view = inflater.inflate(R.layout.autocompletelist_layout, parent, false);
		}
		// Reapplied each time, because a recycled view may carry the tag it had when it was built.
		view.setTag(tag);
		TextView tvName = (TextView)view.findViewById(R.id.tvName);
		tvName.setText(products_filtered.get(position));
		
		return view;
    }
	
	@Override
	public Filter getFilter() { // the filter for products
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            	// Runs on the UI thread. It swaps in the list built by performFiltering, so row
            	// positions refer to the new list from here on.
            	products_filtered = (ArrayList<String>) results.values;
                notifyDataSetChanged(); // our notify command 
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<String> filteredProducts = new ArrayList<String>();

                // perform your search here using the searchConstraint String.
                if (constraint != null && constraint.toString().length() != 0) { // we type somthing in the search bar
                	String filter;
                    // Lowercased once here; each entry is lowercased in the loop, so "OIL" matches
                    // "motor oil".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < info.size(); i++) { // for all the products on the list
                    	filter =  info.get(i);
                        if (filter.toLowerCase().contains(constraint.toString())) //if the letters exists in the product
                        	filteredProducts.add(filter); // add the filtered product to the list
                    }
                }
                else { // empty searchConstraint, just show them all
                	// A null or empty constraint returns the unfiltered list itself rather than a
                	// copy.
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
