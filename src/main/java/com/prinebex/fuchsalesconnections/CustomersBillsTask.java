/*
 * Downloads the bill list from the URL in the first execute argument and replaces the customer
 * bills stored locally with it, inside one database transaction, moving the progress bar as each
 * row is written. The download and the writes run in doInBackground, off the UI thread.
 * onProgressUpdate and onPostExecute run on the UI thread; the latter sets the status text, shows
 * failureMessage when it is set and then calls the listener with BILLS_TASK. failureMessage is the
 * state the two sides share: it is written in the background and read afterwards.
 */
package com.prinebex.fuchsalesconnections;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prinebex.fuchscustomclasses.Category;
import com.prinebex.fuchscustomclasses.DatabaseHelper;
import com.prinebex.fuchscustomclasses.IOUtils;
import com.prinebex.fuchscustomclasses.OnTaskCompleted;
import com.prinebex.fuchssales.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomersBillsTask extends AsyncTask<String, Integer, String> {
	
	/**
	 * Tells the listener which of the sync tasks finished, since each sync task calls the same
	 * onTaskCompleted method with its own number.
	 */
	private static final int BILLS_TASK = 4;
	String result = "";
	String status = "";
	ArrayList<Category> categoriesArray = new ArrayList<Category>();
	ArrayList<String> listDataHeader = new ArrayList<String>();
	String failureMessage = "";
	TextView myTxtV;
	Activity mContext;
	ProgressBar myProgressBar;
	private OnTaskCompleted listener;
	DatabaseHelper db;
	
	public CustomersBillsTask (Activity contex, TextView txtV,ProgressBar progressbar,  OnTaskCompleted listener, DatabaseHelper db) {
		myTxtV = txtV;
		mContext = contex;
		myProgressBar = progressbar;
		this.listener=listener;
		this.db=db;
		
	}

	@Override
	protected String doInBackground(String... params) {
		Log.d("params",params[0]);
		// Only the first execute argument is used. A null response skips all database work, leaves
		// failureMessage empty and still ends in the listener call.
		result = IOUtils.getUrlResponse(params[0]);
    	Log.d("json result","json result is : "+result);

    if (result != null) {
    	Log.i("RESULT => ", result);

		// The clearing and the new rows form one transaction, kept only when every row was
		// stored, so a failure leaves the rows stored before in place.
		db.getWritableDatabase().beginTransaction();
		try {
			JSONObject json = new JSONObject(result);
        	status = json.getString("status");
        	if (Integer.valueOf(status) == 1) {
        		// Bills are cleared before the array is read; a missing "bills" key or a bad row
        		// rolls the transaction back, clearing included.
        		db.clearCustomersBill();
        		JSONArray billsJSON = json.getJSONArray("bills");
        		// With no rows the loop publishes nothing, so 100 is sent here to fill the bar.
        		if (billsJSON.length() == 0) {
	        		publishProgress(100);
        		}
        		if (billsJSON!= null) {
	        		for (int i = 0; i < billsJSON.length(); i++) {
	        			JSONObject theBill = billsJSON.getJSONObject(i);
	        			HashMap<String,String> billrow = new HashMap<String, String>();
	        			// Each bill becomes a map keyed by the same names as its JSON fields, and
	        			// every field is read as a string; a missing key throws JSONException.
	        			billrow.put("bill_number",theBill.getString("bill_number"));
	        			billrow.put("dateofissue",theBill.getString("dateofissue"));
	        			billrow.put("expiration_date",theBill.getString("expiration_date"));
	        			billrow.put("bill_value",theBill.getString("bill_value"));
	        			billrow.put("customer_id",theBill.getString("customer_id"));
	        			db.createCustomerBill(billrow);
	        			
	        			// The float cast avoids integer division, which would give 0 until the
	        			// last row. For 3 bills the bar gets 33, 66 and then 100, because (int)
	        			// truncates 33.33 and 66.67.
	        			publishProgress((int)(100*(float) (i+1)/billsJSON.length()));
	                }
        		}
        		db.getWritableDatabase().setTransactionSuccessful();
 
        	}
        	else {
        		failureMessage = json.getString("msg");
        	}	
		} 
		catch (JSONException e) {
			e.printStackTrace();
			// A parse failure replaces any message with the generic sync error string from the
			// resources.
			failureMessage = mContext.getString(R.string.sync_data_error);
		}
		finally {
			db.getWritableDatabase().endTransaction();
		}
    }
    Log.i("", "result====="+result);
    // The raw response is returned, but onPostExecute reads only failureMessage.
    return result;
	
	}

    /**
     * Before starting background thread
     * **/
    @Override
    protected void onPreExecute() {
         super.onPreExecute();
        
    }
    
    /**
     * Updating progress bar
     * */
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // Runs on the UI thread once for each publishProgress call, with values from 0 to 100.
        myProgressBar.setProgress(progress[0]);
     
    }

    
    /**
     * After completing background task
     * **/
    @Override
    protected void onPostExecute(String result ) {
         super.onPostExecute(result);
         Log.i("on post execute","finito!");
         myTxtV.setText(mContext.getResources().getString(R.string.finished_synchronizing_bills));
         // A failure is shown to the user; the listener is told either way.
         if (failureMessage.length() > 0)
             Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
         listener.onTaskCompleted(BILLS_TASK);
  }
    
}
