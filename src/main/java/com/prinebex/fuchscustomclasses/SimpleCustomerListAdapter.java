/*
 * Backs a customer list view with search: each row shows a customer's company name, and getFilter
 * narrows the list with a case-insensitive substring match on that name. Two lists are kept: info,
 * the full list passed in, and customers_filtered, the subset currently shown. getCount, getItem
 * and getView read customers_filtered, while filtering always scans info, so each query starts
 * from the full list rather than from the previous result. Both fields start as the very list
 * object the caller supplied.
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
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.prinebex.fuchssales.R;

import java.util.ArrayList;

public class SimpleCustomerListAdapter extends ArrayAdapter<Customer> implements Filterable{

	View view;
	public TextView customerName;
	private ArrayList<Customer> info;
	private LayoutInflater inflater=null;

	private Button editButton;

	private Activity activity;

	/**
	 * Public, and replaced as a whole by publishResults, so a reference taken earlier through
	 * getFilteredArray keeps pointing at the old list.
	 */
	public ArrayList<Customer> customers_filtered;
	public SimpleCustomerListAdapter(Activity act,int resourceId, ArrayList<Customer> items) {
		super(act, resourceId, items);
		activity=act;
		this.info=items;
		this.customers_filtered=items;
		this.inflater = ( LayoutInflater )activity.
		        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public ArrayList<Customer> getFilteredArray(){
		Log.i("TAG", "CUSTOMERS FILTERED COUNT "+customers_filtered);
		return customers_filtered;
	}

	@Override
    public int getCount() {
        return customers_filtered.size();
    }
	public ArrayList<Customer> getUnfilteredArray(){
		return info;
	}

	/**
	 * Reuses convertView when the list view passes one in and inflates customers_list_item only
	 * when it is null.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		view=convertView;
		
		if(view==null){
			view = inflater.inflate(R.layout.customers_list_item,parent,false);
		}	
		
		if (info != null) 
        {

	        //set the properties for view
            if (position + 1 <= info.size()) {
                //get an object reference
                Customer theCustomer = customers_filtered.get(position);

                customerName = (TextView)view.findViewById(R.id.lblListItem);
                customerName.setText(theCustomer.getCompany());
            }
		}
		return view;
	}
	/**
	 * Indexes the filtered list, so a position matches the row getView drew rather than an entry
	 * of info.
	 */
	public Customer getItem(int position) {         
       return customers_filtered.get(position);     
    }   
	
	@SuppressWarnings("unchecked")
	@SuppressLint("DefaultLocale")
	@Override
	public Filter getFilter() {
		 Filter filter = new Filter() {
			 
          @Override
          protected void publishResults(CharSequence constraint, FilterResults results) {
        	  // Runs on the UI thread after performFiltering; the cast holds because
        	  // performFiltering stores an ArrayList<Customer> in values.
        	  customers_filtered = (ArrayList<Customer>) results.values;
              Log.i("Tag", "publishing results"+customers_filtered);
              notifyDataSetChanged();
          }

          @SuppressLint("DefaultLocale")
		@Override
          protected FilterResults performFiltering(CharSequence constraint) {
              FilterResults results = new FilterResults();
              ArrayList<Customer> filteredCustomers = new ArrayList<Customer>();
              
              // Lowercases in the default locale, and the company name is lowercased the same way,
              // so the company "Delta Oil" matches the query "OIL".
              constraint = constraint.toString().toLowerCase();

                for (int i = 0; i < info.size(); i++) {
                    Customer customer = info.get(i);
                    String filter = customer.getCompany();
                    if (filter.toLowerCase().contains(constraint.toString()))  
                    {
                    	filteredCustomers.add(customer);
                    }
                 }
                // An empty query already matched every customer through contains(""); this swaps
                // in info itself, so the shown list becomes the caller's original object again.
                if (constraint.toString().length() == 0) {
                    filteredCustomers = info;
                  }
                // The field is left to publishResults, on the UI thread that reads it.
                results.count = filteredCustomers.size();
                results.values = filteredCustomers;
                return results;
            }
          };
          return filter;
	 }   
}
