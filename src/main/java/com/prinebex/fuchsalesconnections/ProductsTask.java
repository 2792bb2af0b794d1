package com.prinebex.fuchsalesconnections;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prinebex.fuchscustomclasses.DatabaseHelper;
import com.prinebex.fuchscustomclasses.IOUtils;
import com.prinebex.fuchscustomclasses.OnTaskCompleted;
import com.prinebex.fuchscustomclasses.Product;
import com.prinebex.fuchssales.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the product list, replaces the local product table with it, and reports progress to
 * the bar.
 */
public class ProductsTask extends AsyncTask<String, Integer, ArrayList<Product>>{

	String result = "", status = "";
	ArrayList<Product> productsArray = new ArrayList<Product>();
	
	String failureMessage = "";
	TextView myTxtV;
	Activity mContext;
	ProgressBar myProgressBar;
	
	DatabaseHelper db;
	
     // notified with this task's code once synchronization has finished
     private OnTaskCompleted listener;
     
     // an int code identifying this task to the listener
     private static final int PRODUCTS_TASK = 0;
	 
	public ProductsTask(Activity contex, TextView txtV, ProgressBar progressbar, OnTaskCompleted listener, DatabaseHelper db) {
		myTxtV=txtV;
		mContext=contex;
		myProgressBar = progressbar;
		this.listener = listener;
		this.db = db;
	}

	@Override
	protected ArrayList<Product> doInBackground(String... params) {
			
		Log.d("params", params[0]);
		result = IOUtils.getUrlResponse(params[0]);
		Log.d("json result", "json result is : " + result);

		if (result != null)
		{
			Log.i("RESULT => ",result);
			// give the result a JSONobject format
			JSONObject json;
			// The clearing and the new rows form one transaction, kept only when every product was
			// stored, so a failure leaves the products stored before in place.
			db.getWritableDatabase().beginTransaction();
			try {
				json = new JSONObject(result);
				status = json.getString("status");
				
				if (Integer.valueOf(status) == 1) {
					
					// Clearing happens only after a status of 1. If a later entry fails to parse,
					// the loop stops and the transaction is rolled back, clearing included.
					db.clearProducts(); //we want to clear the local db before new data are loaded
					JSONArray productsJSON = json.getJSONArray("products");
					
					// Without this call an empty list would never move the bar, since the loop
					// below publishes nothing.
					if (productsJSON.length() == 0) //an den exoyme products
						publishProgress(100);
					
					for (int i=0; i < productsJSON.length(); i++) {
						JSONObject theProduct = productsJSON.getJSONObject(i);
						// build the product object from the JSON entry
						Product curProduct = new Product(theProduct.getInt("product_id"),
								Integer.valueOf(theProduct.getString("category_id")),
								theProduct.getString("name"),
								theProduct.getString("code"),
								Double.valueOf(theProduct.getString("weight")),
								theProduct.getString("description"),
								String.format("%.2f", theProduct.getDouble("whsprice")),
								Integer.valueOf(theProduct.getString("stock_remain")),
								Integer.valueOf(theProduct.getString("stock_desm")),
								Integer.valueOf(theProduct.getString("stock_anam")),
								Integer.valueOf(theProduct.getString("stock_diathesima")),
								Integer.valueOf(theProduct.getString("stock_newremain")),
								theProduct.getString("volume"),
								theProduct.getString("adescr"),
								theProduct.getString("bdescr"),
								theProduct.getInt("active_state"),
								theProduct.getInt("on_order_state"),
								theProduct.getString("sort_order"),
								theProduct.getString("model"),
								theProduct.getString("specs"),
								theProduct.getString("approvals"),
								theProduct.getString("reccomend"),
								theProduct.getDouble("minWhsPrice"),
								theProduct.getDouble("suggestedPrice"),
								theProduct.getInt("restrid"),
								theProduct.getString("restdescr"));
						
						db.createProduct(curProduct);
						productsArray.add(curProduct);
						//calc progress for progress bar
						float myprogress = (float)(i+1) / productsJSON.length();
						Log.i("progressing","progressing "+ myprogress);
						// Percentage of entries stored so far. For example, with 3 products it
						// publishes 33, 66 and 100.
						publishProgress((int) (((i+1)*100) /(float)productsJSON.length()));
					}
					db.getWritableDatabase().setTransactionSuccessful();
					
				}
				else {
					failureMessage = json.getString("msg");
				}
			
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				failureMessage = mContext.getString(R.string.sync_data_error);
			} finally {
				db.getWritableDatabase().endTransaction();
			}

		}
		
		// The list holds the products added before any error, and is empty on failure.
		return productsArray;
	}
	
	/**
	 * Rounds by formatting with two decimals and parsing back, so 3.456 becomes 3.46.
	 */
	protected double RoundTo2Decimals(double val) {
	    DecimalFormat df2 = new DecimalFormat("###.00");
	    return Double.valueOf(df2.format(val));
	}
	
	protected void onPreExecute() {
        super.onPreExecute();
        myTxtV.setText(mContext.getResources().getString(R.string.synchronizing_products));
    }
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
	    super.onProgressUpdate(progress);
		myProgressBar.setProgress(progress[0]);
	}

	protected void onPostExecute(ArrayList<Product> productsArray) {
        super.onPostExecute(productsArray);
        Log.i("on post execute","finito!");
        myTxtV.setText(mContext.getResources().getString(R.string.finished_synchronizing_products));
        // A failure is shown to the user; the listener is told either way.
        if (failureMessage.length() > 0)
            Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
        // The listener gets the same code whether the download succeeded or not.
        listener.onTaskCompleted(PRODUCTS_TASK);
    }
}
