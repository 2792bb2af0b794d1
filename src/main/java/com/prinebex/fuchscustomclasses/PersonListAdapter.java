/*
 * Binds a list of person records, each a HashMap of strings, to rows showing name, email, mobile
 * and private phone. getView reuses a recycled row when it gets one and binds only when the
 * position is inside the list.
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

public class PersonListAdapter extends ArrayAdapter<HashMap<String,String>> {

    /**
     * getView reassigns these fields on every call, so they hold the views of the row bound last.
     */
    public TextView personName;
    public TextView personEmail;
    public TextView personMobile;
    public TextView personPrivatePhone;
    View view;
    private ArrayList<HashMap<String,String>> info = new ArrayList<>();
    private LayoutInflater inflater = null;
    private Activity activity;




    public PersonListAdapter(Activity act, int rowId,
                             ArrayList<HashMap<String,String>> data) {
        super(act, rowId, data);
        this.activity = act;
        Log.i("TAG", "COUNT ======= " + data.size());
        this.info = data;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Counts from the same list passed to the superclass, so changes to that list change the count
     * directly.
     */
    public int getCount()
    {
        return this.info.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.person_row, parent, false);

        }
        if (info != null && position + 1 <= this.info.size()) {
            HashMap<String, String> person = info.get(position);
            personName = (TextView) view.findViewById(R.id.person_name);
            personEmail = (TextView) view.findViewById(R.id.person_email);
            personMobile = (TextView) view.findViewById(R.id.person_mobile);
            personPrivatePhone = (TextView) view.findViewById(R.id.person_privatephone);


            // Each field reads a fixed key. If a map lacks that key, get returns null and that
            // field of the row gets no text.
            personName.setText(person.get("person_name"));
            personEmail.setText(person.get("email"));
            personMobile.setText(person.get("mobile"));
            personPrivatePhone.setText(person.get("privatephone"));

        }

        return view;
    }


}
