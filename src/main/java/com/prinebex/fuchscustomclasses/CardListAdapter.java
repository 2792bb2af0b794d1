/*
 * Binds a list of card transactions, each a map of string fields, to rows of the card_row layout.
 * getView fills one row per position with the transaction date, trade code, justification, and the
 * credit and debit values, each value prefixed with a euro sign.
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

public class CardListAdapter extends ArrayAdapter<HashMap<String, String>>{ // the list's adapter
	private Activity activity;
	
	private ArrayList<HashMap<String, String>> info = new ArrayList<HashMap<String, String>>();
	private LayoutInflater inflater=null;
	/**
	 * Public and reassigned on every getView call, so they hold the views of the last row bound.
	 */
	public TextView transactionDate, tradeCode, justification, creditValue, debitValue;
	
	View view;
	
	public CardListAdapter(Activity act, int resource, ArrayList<HashMap<String, String>> arrayList) {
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
		// A recycled row keeps its old texts until every field below is set again.
		view = convertView;
		// resume from scratch
		if (view == null) {
			// in most cases we use this 
			view = inflater.inflate(R.layout.card_row, parent, false);    
		}
		
		// Positions past the end of the list return the row unfilled instead of throwing from get.
		if (info == null || (position + 1) > info.size())
			return view;
		
		HashMap<String, String> card = info.get(position);
		
		transactionDate = (TextView)view.findViewById(R.id.card_transaction_dat);
		tradeCode = (TextView)view.findViewById(R.id.card_tradecode);
		justification = (TextView)view.findViewById(R.id.card_justification);
		creditValue = (TextView)view.findViewById(R.id.card_creditvalue);
		debitValue = (TextView)view.findViewById(R.id.card_debitvalue);
		
		// Each lookup uses a fixed key written inline; a map lacking that key yields null for the
		// field.
		transactionDate.setText(card.get("transactiondate"));
		tradeCode.setText(card.get("tradecode"));
		justification.setText(card.get("justification"));
		
		String euroSign = "\u20ac ";
		// For example, a creditval of "0.00" and a debitval of "15.00" show as "€ 0.00" and "€
		// 15.00".
		creditValue.setText(euroSign + card.get("creditval"));
		debitValue.setText(euroSign + card.get("debitval"));
		
		return view;
    }
}
