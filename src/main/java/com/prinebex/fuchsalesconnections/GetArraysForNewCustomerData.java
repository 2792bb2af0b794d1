/*
 * Fetches a URL on a background thread, parses the response body as a JSON object and hands that
 * object to the listener on the UI thread. The caller passes the URL as the first execute
 * argument, and the result flows from doInBackground through onPostExecute to OnTaskCompleted.
 */
package com.prinebex.fuchsalesconnections;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.prinebex.fuchscustomclasses.IOUtils;
import com.prinebex.fuchscustomclasses.OnTaskCompleted;

import org.json.JSONException;
import org.json.JSONObject;

public class GetArraysForNewCustomerData extends AsyncTask<String, Integer, JSONObject>{

	String result = "", status = "", failureMessage = "", salesman_id = "";

    Activity mContext;
    
	 // receives the parsed JSON once the request has finished
	 private OnTaskCompleted listener;
	
	public GetArraysForNewCustomerData(Activity contex, OnTaskCompleted listener) {
		mContext=contex;
		this.listener = listener;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
			
		Log.d("params", params[0]);
		result = IOUtils.getUrlResponse(params[0]);
		Log.d("params", "json result is : " + result);
		
		// Stays null when the response is null or is not valid JSON, so the listener then receives
		// null and has to check for it.
		JSONObject jsonresult = null;
		if (result != null)
		{
			// give the result a JSONobject format
			try {
				jsonresult = new JSONObject(result);
				System.out.print("The json is" + jsonresult);
			
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		
		return jsonresult;
	}
	
	protected void onPreExecute() {
        super.onPreExecute();
        
    }
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
	    super.onProgressUpdate(progress);
	}

	protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        Log.i("on post execute","finito!");
        
        // Runs on the UI thread, so the listener may update views directly.
        listener.onTaskCompleted(result);
    }
}
