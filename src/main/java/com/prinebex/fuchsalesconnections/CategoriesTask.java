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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the local category table with the server list and reports code 2 to the listener when
 * done.
 */
public class CategoriesTask extends AsyncTask<String, Integer, String> {
	
	private static final int CATEGORIES_TASK = 2;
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
	
	public CategoriesTask (Activity contex, TextView txtV,ProgressBar progressbar,  OnTaskCompleted listener, DatabaseHelper db) {
		myTxtV = txtV;
		mContext = contex;
		myProgressBar = progressbar;
		this.listener=listener;
		this.db=db;
		
	}

	@Override
	protected String doInBackground(String... params) {
		Log.d("params",params[0]);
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
        	// A non-numeric status throws NumberFormatException here, which is not caught below.
        	if (Integer.valueOf(status) == 1) {
        		// Clearing happens before parsing; a JSONException partway through rolls the
        		// transaction back, clearing included.
        		db.clearCategories();
        		JSONArray categoriesJSON = json.getJSONArray("categories");
        		// An empty list would never enter the loop, so the bar is set to full here.
        		if (categoriesJSON.length() == 0) {
	        		publishProgress(100);
        		}
        		for (int i = 0; i < categoriesJSON.length(); i++) {
        			JSONObject theCategory = categoriesJSON.getJSONObject(i);
        				Category curCategory = new Category(theCategory.getInt("category_id"), theCategory.getString("name"), theCategory.getInt("parent_id"));
                		categoriesArray.add(curCategory);
                		db.createCategory(curCategory);
                		Log.i("progressing","progressing "+((float) (i+1)/categoriesJSON.length()));
                		// Percent done: with 4 categories, i=0 gives (int)(100*1/4)=25 and the
                		// last gives 100.
                		publishProgress((int)(100*(float) (i+1)/categoriesJSON.length()));
                }
        		Log.i("TAG","CATEGORIES IN DB === "+db.getAllCategories());
        		db.getWritableDatabase().setTransactionSuccessful();
        	}
        	else {
        		failureMessage = json.getString("msg");
        	}	
		} 
		catch (JSONException e) {
			e.printStackTrace();
			failureMessage = mContext.getString(R.string.sync_data_error);
		}
		finally {
			db.getWritableDatabase().endTransaction();
		}
    }
    Log.i("", "result====="+result);
    // The raw response is returned; onPostExecute shows failureMessage, if any, and reports
    // completion even on failure.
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
        myProgressBar.setProgress(progress[0]);
     
    }

    
    /**
     * After completing background task
     * **/
    @Override
    protected void onPostExecute(String result ) {
         super.onPostExecute(result);
         Log.i("on post execute","finito!");
         myTxtV.setText(mContext.getResources().getString(R.string.finished_synchronizing_categories));
         // A failure is shown to the user; the listener is told either way.
         if (failureMessage.length() > 0)
             Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
         listener.onTaskCompleted(CATEGORIES_TASK);
  }
    
}
