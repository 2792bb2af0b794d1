/*
 * Sends a login request to the URL given as the first execute argument and reports success to the
 * listener as a boolean. A response whose status is 1 yields the salesman id. That id is saved in
 * the "MyPreferences" store twice: under "salesmanID" during the background step and under
 * "salesman_id" on the UI thread. Any other status leaves the id empty and keeps the server's
 * "msg" text in failureMessage.
 */
package com.prinebex.fuchsalesconnections;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.prinebex.fuchscustomclasses.IOUtils;
import com.prinebex.fuchscustomclasses.OnTaskCompleted;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AsyncTask<String, Integer, String>{

	String result = "", status = "", failureMessage = "", salesman_id = "";

	 // notified with true on a successful login, false otherwise
	 private OnTaskCompleted listener;
	 Activity mContext;
	
	public Login(Activity contex, OnTaskCompleted listener) {
		mContext=contex;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
			
		Log.d("params", params[0]);
		result = IOUtils.getUrlResponse(params[0]);
		Log.d("json result", "json result is : " + result);

		// A null response skips parsing, so the returned id stays empty and the listener gets
		// false.
		if (result != null)
		{
			// give the result a JSONobject format
			JSONObject json;
			try {
				json = new JSONObject(result);
				status = json.getString("status");
				
				if (Integer.valueOf(status) == 1) {
					salesman_id = json.getString("salesman_id");
					SharedPreferences preferences = mContext.getSharedPreferences("MyPreferences", mContext.MODE_PRIVATE);
					
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("salesmanID",salesman_id);
					// commit blocks until the value is written; here that happens on the
					// background thread.
					editor.commit();		
				}
				else {
					failureMessage = json.getString("msg");
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return salesman_id;
	}
	
	protected void onPreExecute() {
        super.onPreExecute();
    }
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
	    super.onProgressUpdate(progress);
	}

	protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.i("on post execute","finito!");
        // The id is never null here because salesman_id starts as an empty string, so an empty id
        // is what marks a failed login.
        if (!result.equals("")) {
			
        	SharedPreferences preferences = mContext.getSharedPreferences("MyPreferences", mContext.MODE_PRIVATE);
			
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("salesman_id",result);
			editor.commit();
			
        	listener.onTaskCompleted(true);
        }
        else {
        	listener.onTaskCompleted(false);
        }
    }
}
