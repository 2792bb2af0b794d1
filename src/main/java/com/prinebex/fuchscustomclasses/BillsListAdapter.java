/*
 * Binds a list of bills, each a map of string fields, to rows of the bill_row layout. getCount
 * reads the backing list. getView fills one row per position with the bill number, issue date,
 * expiration date and a euro-prefixed value, looking each one up under the fixed keys below.
 */
package com.prinebex.fuchscustomclasses;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinebex.fuchssales.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BillsListAdapter extends ArrayAdapter<HashMap<String, String>>{ // the list's adapter
	private Activity activity;
	
	private ArrayList<HashMap<String, String>> info = new ArrayList<HashMap<String, String>>();
	private LayoutInflater inflater=null;
	/**
	 * Public and reassigned on every getView call, so after binding they refer to the views of the
	 * last row bound.
	 */
	public TextView billNumber, dateofissue, expirationdate, billValue;
	
	View view;
	
	/**
	 * Keys each bill map is read with; a map lacking one of them yields null for that field.
	 */
	private static final String HASHMAP_KEY_BILL_NUMBER = "bill_number";
	private static final String HASHMAP_KEY_DATEOFISSUE = "dateofissue";
	private static final String HASHMAP_KEY_EXPIRATIONDATE = "expiration_date";
	private static final String HASHMAP_KEY_BILLVALUE = "bill_value";
	
	public BillsListAdapter(Activity act, int resource, ArrayList<HashMap<String, String>> arrayList) {
		super(act,resource,arrayList);
		activity =act;
		// DEBUG METHOD 
		Log.i("TAG", "COUNT ======= " + arrayList.size());
		info = arrayList;
		
		// important for re-assembling the layout
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return info.size();
        
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row is reused as it is, so every field is set again below to replace the
		// values from its previous position.
		view = convertView;
		// resume from scratch
		if (view == null) {
			// in most cases we use this 
			view = inflater.inflate(R.layout.bill_row, parent, false);    
		}
		
		// Positions past the end of the list return the row unfilled instead of throwing from get.
		if (info == null || (position + 1) > info.size())
			return view;
		
		HashMap<String, String> bill = info.get(position);
		
		billNumber = (TextView)view.findViewById(R.id.bill_number);
		dateofissue = (TextView)view.findViewById(R.id.dateofissue);
		expirationdate = (TextView)view.findViewById(R.id.expiration_date);
		billValue = (TextView)view.findViewById(R.id.bill_value);
		
		billNumber.setText(bill.get(HASHMAP_KEY_BILL_NUMBER));
		dateofissue.setText(bill.get(HASHMAP_KEY_DATEOFISSUE));
		expirationdate.setText(bill.get(HASHMAP_KEY_EXPIRATIONDATE));
		
		String euroSign = "\u20ac ";
		// String concatenation turns a missing value into the text "null"; a bill_value of "12.50"
		// shows as "€ 12.50".
		billValue.setText(euroSign + bill.get(HASHMAP_KEY_BILLVALUE));
		
		return view;
    }
}
