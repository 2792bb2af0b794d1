/*
 * Fetches the customer card entries from the URL in the first execute argument and rewrites the
 * local card rows from them inside one database transaction. doInBackground does the network and
 * database work and reports its progress as a percentage. The UI-thread callbacks then move the
 * progress bar, set the finished text and show failureMessage when it is set. The listener is
 * called with CARDS_TASK whether the sync succeeded or not.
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

public class CustomersCardsTask extends AsyncTask<String, Integer, String> {
	
	/**
	 * Number handed to the listener so that it can tell this sync apart from the others that share
	 * its callback.
	 */
	private static final int CARDS_TASK = 3;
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
	
	public CustomersCardsTask (Activity contex, TextView txtV,ProgressBar progressbar,  OnTaskCompleted listener, DatabaseHelper db) {
		myTxtV = txtV;
		mContext = contex;
		myProgressBar = progressbar;
		this.listener=listener;
		this.db=db;
		
	}

	@Override
	protected String doInBackground(String... params) {
		Log.d("params",params[0]);
		// A null response skips the transaction entirely; failureMessage then stays empty, so no
		// toast appears.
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
        		// Cards are cleared before the array is read; a parse failure rolls the
        		// transaction back, clearing included.
        		db.clearCustomersCard();
        		JSONArray cardsJSON = json.getJSONArray("cards");
        		// An empty array would leave the bar untouched, because the loop never runs, so it
        		// is set to full here.
        		if (cardsJSON.length() == 0) {
	        		publishProgress(100);
        		}
        		if (cardsJSON!= null) {
	        		for (int i = 0; i < cardsJSON.length(); i++) {
	        			JSONObject theCard = cardsJSON.getJSONObject(i);
	        			HashMap<String,String> cardrow = new HashMap<String, String>();
	        			// Every field, including the debit and credit values, is stored as the
	        			// string the server sent; a missing key raises JSONException and rolls the
	        			// transaction back.
	        			cardrow.put("transactiondate",theCard.getString("transactiondate"));
	        			cardrow.put("tradecode",theCard.getString("tradecode"));
	        			cardrow.put("justification",theCard.getString("justification"));
	        			cardrow.put("debitval",theCard.getString("debitval"));
	        			cardrow.put("creditval",theCard.getString("creditval"));
	        			cardrow.put("customer_id",theCard.getString("customer_id"));
	        			db.createCustomerCard(cardrow);
	        			
	        			// Progress is the share of rows done, scaled to 100. With 4 cards the bar
	        			// shows 25, 50, 75 and 100, and without the float cast it would read 0
	        			// until the last row.
	        			publishProgress((int)(100*(float) (i+1)/cardsJSON.length()));
	                }
				}
        		Log.i("TAG","CATEGORIES IN DB === "+db.getAllCategories());
        		db.getWritableDatabase().setTransactionSuccessful();
        	}
        	else {
        		// The server refused the request, so nothing is written and the cleared rows are
        		// restored when the transaction ends.
        		failureMessage = json.getString("msg");
        	}	
		} 
		catch (JSONException e) {
			e.printStackTrace();
			// The generic sync error text replaces any message from the server.
			failureMessage = mContext.getString(R.string.sync_data_error);
		}
		finally {
			db.getWritableDatabase().endTransaction();
		}
    }
    Log.i("", "result====="+result);
    // The response string is the result, but onPostExecute shows only failureMessage and does not
    // inspect it.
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
        // Called on the UI thread for each value that doInBackground publishes.
        myProgressBar.setProgress(progress[0]);
     
    }

    
    /**
     * After completing background task
     * **/
    @Override
    protected void onPostExecute(String result ) {
         super.onPostExecute(result);
         Log.i("on post execute","finito!");
         myTxtV.setText(mContext.getResources().getString(R.string.finished_synchronizing_cards));
         // A failure is shown to the user; the listener is told either way.
         if (failureMessage.length() > 0)
             Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
         listener.onTaskCompleted(CARDS_TASK);
  }
    
}
