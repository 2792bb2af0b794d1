/*
 * Synchronises customers in two passes: the first execute argument gives the full customer list,
 * with each customer's contact persons, and the second gives the pending customers. Both responses
 * are fetched before either one is parsed. Rows from both passes go into a single database
 * transaction, which commits only if allStored is still true at the end. The progress bar is split
 * in halves, 0 to 50 for the first pass and 50 to 100 for the second. onPostExecute sets the
 * finished text, shows failureMessage when it is set and calls the listener with CUSTOMERS_TASK.
 */
package com.prinebex.fuchsalesconnections;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prinebex.fuchscustomclasses.Customer;
import com.prinebex.fuchscustomclasses.DatabaseHelper;
import com.prinebex.fuchscustomclasses.IOUtils;
import com.prinebex.fuchscustomclasses.OnTaskCompleted;
import com.prinebex.fuchssales.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomersTask extends AsyncTask<String, Integer, ArrayList<Customer>> {
	
	/**
	 * Identifies this task in the listener callback, which the other sync tasks call with their
	 * own numbers.
	 */
	private static final int CUSTOMERS_TASK = 1;
	String result = "", resultPending="";
	String status = "";
	/**
	 * Gathers full and pending customers in the order they were stored. doInBackground returns it,
	 * but onPostExecute does not use it beyond the superclass call.
	 */
	ArrayList<Customer> customersArray = new ArrayList<Customer>();
	String failureMessage = "";
	// set once the customers list is stored whole, and cleared if the pending list then fails
	boolean allStored = false;
	TextView myTxtV;
	Activity mContext;
	ProgressBar myProgressBar;
	private OnTaskCompleted listener;
	DatabaseHelper db;
	
	public CustomersTask (Activity contex, TextView txtV,ProgressBar progressbar,  OnTaskCompleted listener, DatabaseHelper db) {
		myTxtV = txtV;
		mContext = contex;
		myProgressBar = progressbar;
		this.listener=listener;
		this.db=db;
	}

	@Override
	protected ArrayList<Customer> doInBackground(String... params) {
		Log.d("params",params[0]);
		result = IOUtils.getUrlResponse(params[0]);
		// Both requests run before any parsing, so a failure of the first does not stop the
		// pending pass; its rows are kept only along with the first pass's (allStored).
		resultPending = IOUtils.getUrlResponse(params[1]);
    	Log.d("json result","json result is : "+result);
    	Log.d("CUSTOMERS TASK", "json result pending is : "+resultPending);

	// Both passes write in one transaction, kept only when allStored, so a failed pass leaves
	// the customers, persons and pending customers stored before in place.
	db.getWritableDatabase().beginTransaction();
	try {
    if (result != null) {
    	Log.i("RESULT => ", result);

		try {
			JSONObject json = new JSONObject(result);
        	status = json.getString("status");
        	if (Integer.valueOf(status) == 1) {
        		// Persons and customers are both emptied before the array is read, so once the
        		// transaction commits, only the customers from this response remain.
        		db.clearCustomersPersons();
        		db.clearCustomers();
        		JSONArray customersJSON = json.getJSONArray("customers");
        		// One list is reused for every customer. It is cleared only after the customer and
        		// its persons have been stored, so both database calls see this customer's persons
        		// and the next customer starts empty.
        		ArrayList<HashMap<String,String>> personsArray = new ArrayList<HashMap<String, String>>();

        		if (customersJSON.length() == 0) {
	        		publishProgress(100);
        		}
        		for (int i = 0; i < customersJSON.length(); i++) {
        			JSONObject theCustomer = customersJSON.getJSONObject(i);
        			// getJSONArray throws when a customer has no persons key, which fails the
        			// whole first pass and with it the commit.
        			JSONArray theCustomerPersons = theCustomer.getJSONArray("persons");
        			if (theCustomerPersons!=null) {
        				for (int j = 0;j < theCustomerPersons.length();j++) {
        					JSONObject thePerson = theCustomerPersons.getJSONObject(j);
	        				Log.i("TAG","COUNTING PERSONS =======" + thePerson);
	        				HashMap<String, String> personrow = new HashMap<String, String>();
	        				personrow.put("person_name", thePerson.getString("person_name"));
	        				personrow.put("email",thePerson.getString("email"));
	        				personrow.put("mobile",thePerson.getString("mobile"));
	        				personrow.put("privatephone",thePerson.getString("privatephone"));
	        				personsArray.add(personrow);
        				}
        				Log.d("TAG","NUMBER OF PERSONS "+personsArray.size());
        			}
        			
        			// The country argument is a fixed value and is not read from the response. The
        			// int and double fields throw JSONException when a value cannot be converted.
        			Customer curCustomer = new Customer (theCustomer.getInt("customer_id"), theCustomer.getString("company_name"), theCustomer.getString("occupation"), theCustomer.getString("afm"),
        					theCustomer.getString("telephone"), theCustomer.getString("email"), theCustomer.getString("fax"), theCustomer.getString("discount"),
        					theCustomer.getString("remarks"), theCustomer.getInt("opencreditlimit"), theCustomer.getInt("fpastatus"), theCustomer.getInt("paymentstatus"),
        					theCustomer.getString("carriercode"), theCustomer.getString("carrierdscr"), theCustomer.getString("routecode"), theCustomer.getString("address"), theCustomer.getString("delivery_address"),
        					theCustomer.getString("post_address"), theCustomer.getDouble("remain"), theCustomer.getString("lastdebitdate"), theCustomer.getString("lastcreditdate"),
        					theCustomer.getString("customer_code"), theCustomer.getInt("salesman_id"), theCustomer.getString("city"),"Greece", theCustomer.getString("paymentcodedescription"), theCustomer.getString("routedescription"), theCustomer.getString("postcode"), theCustomer.getString("area"), theCustomer.getString("mobile"),
        					personsArray);
        					db.createCustomer(curCustomer);
        					db.createCustomerPersons(curCustomer);
        					personsArray.clear();
            				customersArray.add(curCustomer);
                			Log.i("progressing","progressing "+((float) (i+1)/customersJSON.length()));
                			// The first pass fills at most half the bar; with 4 customers it shows
                			// 12, 25, 37 and 50, because 12.5 and 37.5 are truncated.
                			publishProgress((int)(50*(float) (i+1)/customersJSON.length()));
                }
        		// Reached only after every customer has been stored. A non-1 status skips it, so a
        		// refusal of the first pass also blocks the commit.
        		allStored = true;
        	}
        	else {
        		failureMessage = json.getString("msg");
        	}	
		} 
		catch (JSONException e) {
			e.printStackTrace();
			failureMessage = mContext.getString(R.string.sync_data_error);
		}
    }
    Log.i("CUSTOMERS TASK","Finished first run!");
    // Runs even when the first pass failed; its pending customers are then rolled back with it.
    if (resultPending!=null) {
    	Log.i("CUSTOMERS TASK","RESULT PENDING NOT NULL");
    	try {
			JSONObject json = new JSONObject(resultPending);
			// status is reused; the first pass's value is not needed after this point.
			status = json.getString("status");
			Log.i("CUSTOMERS TASK", "json result pending status "+status);
			if (Integer.valueOf(status) == 1) {
	    		JSONArray pendingCustomersJSON = json.getJSONArray("pending_customers");
	    		Log.i("CUSTOMERS TASK", "json result pending categories JSON "+pendingCustomersJSON);
        		if (pendingCustomersJSON.length() == 0) {
	        		publishProgress(100);
        		}
        		for (int i = 0; i < pendingCustomersJSON.length(); i++) {
        			JSONObject theCustomer = pendingCustomersJSON.getJSONObject(i);
        			Customer curCustomer = new Customer (theCustomer.getString("customer_name"), theCustomer.getString("customer_code"),1);
        			db.createPendingCustomer(curCustomer);
        			Log.i("CUSTOMERS TASK", "RESULT PENDING FOR LOOP");
            		customersArray.add(curCustomer);
            		// Adding 50 places this pass in the upper half; with 2 pending customers the
            		// bar shows 75 and then 100.
            		publishProgress((int)(50*(float) (i+1)/pendingCustomersJSON.length())+50);
        		}
			}
			else {
        		// A non-1 status here sets the message but leaves allStored unchanged, so the
        		// first pass's rows still commit. This message replaces any message from the first
        		// pass.
        		failureMessage = json.getString("msg");
        	}	
    	}
    	catch (JSONException e) {
			Log.i("CUSTOMERS TASK", "result pending CATCH ERROR " +e.getMessage());
			e.printStackTrace();
			// The generic error string overwrites whatever message the first pass left.
			failureMessage = mContext.getString(R.string.sync_data_error);
			allStored = false;
		}
    }
    if (allStored)
    	db.getWritableDatabase().setTransactionSuccessful();
	} finally {
		db.getWritableDatabase().endTransaction();
	}
    return customersArray;
	
	}

    /**
     * Before starting background thread
     * **/
    @Override
    protected void onPreExecute() {
         super.onPreExecute();	
         // Set before doInBackground starts, so this label is shown while both requests run.
         myTxtV.setText(mContext.getResources().getString(R.string.synchronizing_customers));
    }
    
    /**
     * Updating progress bar
     * */
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        Log.i("i am progressing", "onProgressUpdate(): "+ progress[0]);
        // Receives values from both passes, first 0 to 50 and then 50 to 100.
        myProgressBar.setProgress(progress[0]);
     
    }

    
    /**
     * After completing background task
     * **/
    @Override
    protected void onPostExecute(ArrayList<Customer> customers ) {
         super.onPostExecute(customers);
         Log.i("on post execute","finito!");
         myTxtV.setText(mContext.getResources().getString(R.string.finished_synchronizing_customers));
         // A failure is shown to the user; the listener is told either way.
         if (failureMessage.length() > 0)
             Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
         listener.onTaskCompleted(CUSTOMERS_TASK);
  }
    
    
    
}
