/*
 * Sends one POST through IOUtils.getPOSTUrlResponse, passing the first two execute arguments, and
 * reads the status field of the JSON reply on the background thread. Status 1 counts as success;
 * any other status stores the server's msg text instead. Only the success flag reaches the
 * listener: doInBackground sets it, and onPostExecute, which AsyncTask runs afterwards on the UI
 * thread, reads it.
 */
package com.prinebex.fuchsalesconnections;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.prinebex.fuchscustomclasses.IOUtils;
import com.prinebex.fuchscustomclasses.OnTaskCompleted;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomerTask extends AsyncTask<String, Integer, String> {
	
	String result = "";
	String status = "";
	String message = "";
	/**
	 * Stays false when the response is null or cannot be parsed, so the listener is then told
	 * false.
	 */
	boolean success = false;
	Activity mContext;
	private OnTaskCompleted listener;
	
	public AddCustomerTask (Activity contex, OnTaskCompleted listener ) {
		mContext = contex;
		this.listener=listener;
	}

	@Override
	protected String doInBackground(String... params) {
		result = IOUtils.getPOSTUrlResponse(params[0],params[1]);
    	 if (result != null) {
    		try {
        		Log.i("ADD CUSTOMER TASK","SUPERVISORS RESULT : "+result);
				JSONObject json = new JSONObject(result);
	        	status = json.getString("status");
	        	// A status other than 1 keeps the server's msg, but onPostExecute passes on only
	        	// the flag.
	        	if (Integer.valueOf(status) == 1) {
	        		message = "success";
	        		success = true;
	        	}
	        	else {
        			message =  json.getString("msg");
        			success = false;
        		}
			} 
    		catch (JSONException e) {
    			e.printStackTrace();
			} 
    	}
    	return message;
	}
    
    @Override
    protected void onPreExecute() {
           super.onPreExecute();	
    }
    
   protected void onProgressUpdate(Integer... progress) {
       super.onProgressUpdate(progress);
    
   }
   
    
    /**
     * After completing background task
     * **/
    @Override
    protected void onPostExecute(String message) {
         super.onPostExecute(message);
         listener.onTaskCompleted(success);
    }

}
