/*
 * Shows a list of special prices in which each row is a map of strings read under the keys name,
 * price and lastmodifieddate. It has no filter: getCount and getView use the list given to the
 * constructor, the same object passed to the ArrayAdapter superclass. Each row puts the three
 * values into the three TextViews of special_prices_row.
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

public class SpecialPricesListAdapter extends ArrayAdapter<HashMap<String, String>>{

    View view;
    /**
     * This empty list is replaced in the constructor, so getCount and getView always read the
     * caller's list.
     */
    private ArrayList<HashMap<String, String>> info = new ArrayList<HashMap<String,String>>();

    private LayoutInflater inflater=null;
    private static final String HASHMAP_KEY_ITEM_NAME = "name";
    private static final String HASHMAP_KEY_PRICE = "price";
    private static final String HASHMAP_KEY_LASTMODIFIEDDATE = "lastmodifieddate";

    public TextView itemTitle;
    public TextView itemPrice;
    public TextView itemLastModifiedDate;
    private Activity activity;

    public SpecialPricesListAdapter(Activity act,int resource, ArrayList<HashMap<String, String>> items) {
        super(act, resource, items);
        	activity=act;
        // items.size() is read here, so a null list throws NullPointerException at this point.
        Log.i("TAG", "COUNT ======= "+items.size());
        info = items;

        this.inflater = ( LayoutInflater )activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return info.size();
    }

                /**
                 * Reuses convertView when the list view passes one in and inflates
                 * special_prices_row only when it is null.
                 */
                public View getView(int position, View convertView, ViewGroup parent) {

                    view=convertView;

                    if(view==null){

                        view = inflater.inflate(R.layout.special_prices_row,parent,false);

                    }

                    if (info != null) {

                        if (position + 1 <= info.size()) {
                            //set the properties for view

                            HashMap<String, String> special_price = info.get(position);

                            itemTitle = (TextView)view.findViewById(R.id.special_price_item);
                            itemPrice = (TextView)view.findViewById(R.id.special_price_price);
                            itemLastModifiedDate = (TextView)view.findViewById(R.id.special_price_lastmodifieddate);

                            itemTitle.setText(special_price.get(HASHMAP_KEY_ITEM_NAME));
                            // Only a "€ " prefix is added; "12.40" is shown as "€ 12.40".
                            itemPrice.setText("€ "+special_price.get(HASHMAP_KEY_PRICE));
                            itemLastModifiedDate.setText(special_price.get(HASHMAP_KEY_LASTMODIFIEDDATE));

                        }

                    }
                    return view;
                }

}
