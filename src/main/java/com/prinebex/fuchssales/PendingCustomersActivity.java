/*
 * Shows the pending customers from the local database in a list. onCreate finds the ListView, then
 * prepareListData loads the rows and attaches the adapter.
 */
package com.prinebex.fuchssales;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.ListView;

import com.prinebex.fuchscustomclasses.Customer;
import com.prinebex.fuchscustomclasses.DatabaseHelper;
import com.prinebex.fuchscustomclasses.SimpleCustomerListAdapter;

import java.util.ArrayList;

public class PendingCustomersActivity extends ActionBarActivity{

    private ListView pendingCustomersList;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_customers);

        pendingCustomersList = (ListView) findViewById(R.id.pending_customers_lv);

        // preparing list data
        prepareListData();
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {

        DatabaseHelper db = new DatabaseHelper(this);

        ArrayList<Customer> dbList = new ArrayList<Customer>();

        // Logs every customer for debugging, but the list gets only the pending subset fetched
        // below.
        Log.i("CUSTOMER LIST OF DATABASE", "CUSTOMERS LIST ==== " + db.getAllCustomers());

        // getting all pending customers
        dbList.addAll(db.getAllPendingCustomers());

        // The adapter wraps a fresh copy of the pending rows, so each call to prepareListData
        // rebuilds the list from the database.
        final SimpleCustomerListAdapter listAdapter = new SimpleCustomerListAdapter(this, R.layout.customers_list_item, dbList);

        pendingCustomersList.setAdapter(listAdapter);

        listAdapter.notifyDataSetChanged();

    }

}
