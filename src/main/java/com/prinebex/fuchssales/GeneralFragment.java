/*
 * Shows one customer's details. onCreateView reads a serialized Customer from the fragment
 * arguments, copies its getters into the text views and binds its persons to a list through
 * PersonListAdapter.
 */
package com.prinebex.fuchssales;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinebex.fuchscustomclasses.Customer;
import com.prinebex.fuchscustomclasses.PersonListAdapter;

public class GeneralFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.general_fragment, container, false);

        // The arguments must hold a "myCustomer" entry. If no arguments were set, getArguments()
        // returns null and this line throws. If the entry is missing, the later getPersons() calls
        // throw.
        Customer myCustomer = (Customer) getArguments().getSerializable("myCustomer");

        TextView company_name = (TextView) view.findViewById(R.id.company_name_new);
        TextView occupation = (TextView) view.findViewById(R.id.occupation);
        TextView email = (TextView) view.findViewById(R.id.customer_email);
        TextView address = (TextView) view.findViewById(R.id.customer_address);
        TextView customerCode = (TextView) view.findViewById(R.id.customer_code);
        TextView city = (TextView) view.findViewById(R.id.customer_city);
        TextView country = (TextView) view.findViewById(R.id.customer_country);
        TextView postcode = (TextView) view.findViewById(R.id.customer_postcode);
        TextView mobile = (TextView) view.findViewById(R.id.customer_mobile);
        TextView phone = (TextView) view.findViewById(R.id.customer_phone);

        ListView personsListView = (ListView) view.findViewById(R.id.personsList);

        Log.i("TAG","COUNT ======== " + myCustomer.getPersons().size());

        //---------SHOW LIST OF PERSONS | CONTACTS-----------
        if (myCustomer.getPersons().size()>0){

            // An adapter is attached only when at least one person exists; with none, the list
            // view keeps no adapter and shows nothing.
            PersonListAdapter listAdapter = new PersonListAdapter(getActivity(), R.layout.person_row, myCustomer.getPersons());
            personsListView.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();

        }

        phone.setText(myCustomer.getTelephone());
        postcode.setText(myCustomer.getPostcode());
        address.setText(myCustomer.getPrimaryAddress());
        company_name.setText(myCustomer.getCompany());
        occupation.setText(myCustomer.getOccupation());
        email.setText(myCustomer.getEmail());
        // Concatenation makes the code a String, so the String overload of setText is used;
        // setText(int) would instead look the number up as a resource id.
        customerCode.setText(""+myCustomer.getCustomer_code());
        // Area and city are joined by one space, so area "A" and city "B" show "A B"; a null part
        // prints as "null".
        city.setText(myCustomer.getArea() + " "+myCustomer.getCity());
        country.setText(myCustomer.getCountry());
        mobile.setText(myCustomer.getMobilePhone());

        return view;
    }
}
