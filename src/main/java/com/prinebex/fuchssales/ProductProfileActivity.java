/*
 * Shows one product passed in the intent under "myProduct". It fills the text fields and colours a
 * restriction marker and a status marker from the product's values. It loads the product picture
 * on a background task and opens the product's PDF documents through three buttons. The product
 * field is set once in onCreate, and the image task and the click handler both read it later to
 * build addresses from the product code, so it must be assigned before either runs.
 */
package com.prinebex.fuchssales;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinebex.fuchscustomclasses.Product;

import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;

public class ProductProfileActivity extends ActionBarActivity implements View.OnClickListener{

	/**
	 * Set from the intent extra in onCreate. MyDrawable and onClick both read it to build
	 * addresses from getCode().
	 */
	private Product product;
	/**
	 * Assigned in onCreate before the image task starts, because MyDrawable.onPostExecute writes
	 * the loaded picture into it on the UI thread.
	 */
	ImageView itemImage;

	private String msdsUrl; // PDF link for MSDS
	private String datasheetUrl; // PDF link for the datasheet
	private String otherUrl; // PDF link for other documents

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_profile);

		// getting the selected product
		product = (Product) getIntent().getSerializableExtra("myProduct");

		Log.d("PRODUCT PROFILE", "product item " + product);

		TextView code = (TextView) findViewById(R.id.product_code);
		TextView name = (TextView) findViewById(R.id.name);
		TextView nameB = (TextView) findViewById(R.id.nameB);
		TextView product_weight = (TextView) findViewById(R.id.product_weight);
		TextView product_volume = (TextView) findViewById(R.id.product_volume);
		TextView product_wholesalesprice = (TextView) findViewById(R.id.product_wholesaleprice);
		TextView product_description = (TextView) findViewById(R.id.product_description);
		TextView stockRemain = (TextView) findViewById(R.id.stock_remain);
		TextView stockDesm = (TextView) findViewById(R.id.stock_desm);
		TextView stockAnam =  (TextView) findViewById(R.id.stock_anam);
		TextView stockDiathesima =  (TextView) findViewById(R.id.stock_diathesima);
		TextView stockNewRemain =  (TextView) findViewById(R.id.stock_newremain);

		TextView messageFlag =  (TextView) findViewById(R.id.product_flag);

		TextView specs = (TextView) findViewById(R.id.specs);
		TextView approvals =  (TextView) findViewById(R.id.approvals);
		TextView recommendations = (TextView) findViewById(R.id.recommendations);

		TextView restMessageFlag =  (TextView) findViewById(R.id.product_restr);

		View circleViewRestr = findViewById(R.id.circle_rest);
		LinearLayout restrLayout = (LinearLayout) findViewById(R.id.product_restr_layout);

		// The flag layout is first made INVISIBLE, which hides it but keeps its space. Only the
		// active-state or on-order checks further down make it VISIBLE again.
		View circleView = findViewById(R.id.circle);
		LinearLayout flagLayout = (LinearLayout) findViewById(R.id.product_flag_layout);						

		// hide the product flag layout
		flagLayout.setVisibility(View.INVISIBLE);

		Button findPI = (Button) findViewById(R.id.technicalpdfbutton);

		findPI.setOnClickListener(this);

		Button findMSDS = (Button) findViewById(R.id.safetypdfbutton);

		findMSDS.setOnClickListener(this);

		Button findOthers = (Button) findViewById(R.id.approvalspdfbutton);

		findOthers.setOnClickListener(this);

		// Must be found before MyDrawable is started just below, or onPostExecute would have no
		// view to fill.
		itemImage = (ImageView) findViewById(R.id.bottom_image);

		// calling to set the image
		new MyDrawable().execute();

		// populating all fields with product data
		code.setText(product.getCode());
		name.setText(product.getNameA());
		setTitle(product.getNameA());  // set the header title
		nameB.setText(product.getNameB());
		product_weight.setText(product.getWeight() + " kg");
		product_volume.setText(product.getVolume() + " L");
		// The stored price uses a comma as the decimal mark and is shown with a dot, e.g. "12,50"
		// becomes "12.50 €".
		String price = product.getWhsprice().replace(",", ".");

		product_wholesalesprice.setText(price + " €");
		product_description.setText(product.getDescription());    

		stockRemain.setText("Remain: " + product.getStockRemain());  
		stockDesm.setText("Reserved: " + product.getStockDesm());  	
		stockAnam.setText("Expected: " + product.getStockAnam());    	
		stockDiathesima.setText("Available: " + product.getStockDiathesima());    	
		stockNewRemain.setText("New Remain: " + product.getStockNewRemain());    	

		// Multi-line values are flattened into one comma-separated line, e.g. "A\nB" becomes "A,
		// B". Approvals and recommendations below get the same treatment.
		String specss = product.getSpecs().replace("\n", ", ");
		specs.setText(specss);

		String approvalss = product.getApprovals();
		approvalss = approvalss.replace("\n", ", ");

		approvals.setText(approvalss);

		String recomm = product.getRecommendations();
		recomm = recomm.replace("\n", ", ");
		recommendations.setText(recomm);

		// set the restriction text
		restMessageFlag.setText(product.getRestrDescr());

		Log.d("PRODUCT PROFILE", "descr: " + product.getRestrDescr());

		// get the android api version
		final int sdk = android.os.Build.VERSION.SDK_INT;

		// check the restriction value of the product
		switch (product.getRestrid()){

		// Restriction ids 3, 4 and 5 select a yellow, green or grey marker. Below Jelly Bean the
		// older setBackgroundDrawable is used, since setBackground exists only from that API
		// level.
		case 3:
			if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
				circleViewRestr.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.yellow_circle) );
			} else {
				circleViewRestr.setBackground(
						getResources().getDrawable(R.drawable.yellow_circle));
			}
			break;

		case 4:
			if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
				circleViewRestr.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.green_circle) );
			} else {
				circleViewRestr.setBackground(
						getResources().getDrawable(R.drawable.green_circle));
			}
			break;

		case 5:
			if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
				circleViewRestr.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.grey_circle) );
			} else {
				circleViewRestr.setBackground(
						getResources().getDrawable(R.drawable.grey_circle));
			}
			break;

		// otherwise hide the restriction layout
		default:
			// Any other restriction id removes the whole layout with GONE, so it takes no space.
			restrLayout.setVisibility(View.GONE);	
			break;
		}

		// check for product's active state
		if (product.getActiveState() == 1) {

			// show the product flag layout		
			flagLayout.setVisibility(View.VISIBLE);

			messageFlag.setText(getResources().getString(R.string.product_no_active));

			if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
				circleView.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.orangle_circle) );
			} else {
				circleView.setBackground(
						getResources().getDrawable(R.drawable.orangle_circle));
			}
		}    			

		// Runs after the active-state check. If both states are 1, this block overwrites the
		// message and turns the marker red, so on-order wins.
		if (product.getOnOrderState() == 1) {

			// show the product flag layout		
			flagLayout.setVisibility(View.VISIBLE);

			messageFlag.setText(getResources().getString(R.string.product_on_order));

			if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
				circleView.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.red_circle) );
			} else {
				circleView.setBackground(
						getResources().getDrawable(R.drawable.red_circle));
			}
		}    		

	}

	/*
	 *  Load an image file from URL
	 */
	public static Drawable LoadImageFromWebOperations(String url) {
		// try-with-resources closes the stream whether decoding succeeds or throws. The cast
		// assumes getContent returns a stream for this address.
		try (InputStream is = (InputStream) new URL(url).getContent()) {
			Drawable d = Drawable.createFromStream(is, "src name");
			return d;
		} catch (Exception e) {
			Log.d("TAG", "eXCEPTION ==== " + e);
			return null;		
		}
	}

	/*
	 * 
	 *  Round a decimal number to 2 decimals
	 *  
	 */
	protected double RoundTo2Decimals(double val) {
		// The pattern always prints two decimals and the text is parsed back, e.g. 3.14159 becomes
		// "3.14" and then 3.14.
		DecimalFormat df2 = new DecimalFormat("###.00");
		return Double.valueOf(df2.format(val));
	}

	/**
	 * doInBackground runs off the UI thread to fetch the picture. onPostExecute then runs on the
	 * UI thread, where touching views is allowed.
	 */
	private class MyDrawable extends AsyncTask<String, Void, Drawable>{

		@Override
		protected void onPostExecute(Drawable dr) {
			super.onPostExecute(dr);
			// A null result from a failed load is skipped, so whatever the view already shows
			// stays in place.
			if(dr != null){
				itemImage.setImageDrawable(dr);
			}

		}

		/**
		 * Ignores its params and builds the image address from the product code plus the
		 * "_IMG.jpg" suffix.
		 */
		@Override
		protected Drawable doInBackground(String... params) {

			// load the product image
			Drawable d = LoadImageFromWebOperations("http://catalog.example/data/IMG/" + product.getCode() + "_IMG.jpg");

			return d;
		}	
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.product_profile, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// The settings item is consumed here without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {

		// Each button embeds a PDF address built from the product code and a per-document suffix
		// in a web viewer address. It then hands that address to whichever app handles
		// ACTION_VIEW.
		switch(v.getId()){

		case R.id.technicalpdfbutton:
			// getting technical PDF from server
			String uri = "https://drive.google.com/viewerng/viewer?embedded=true&url=http://catalog.example/data/PID/" + product.getCode() + "_PID.pdf" ;

			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));

			break;

		case R.id.safetypdfbutton:
			// getting MSDS PDF from server
			String uris = "https://drive.google.com/viewerng/viewer?embedded=true&url=http://catalog.example/data/SDS/" + product.getCode() + "_SDS.pdf" ;

			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uris)));

			break;

		case R.id.approvalspdfbutton:
			// getting other PDFs from server
			String urio = "https://drive.google.com/viewerng/viewer?embedded=true&url=http://catalog.example/data/OTH/" + product.getCode() + "_OTH.pdf" ;

			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urio)));

			break;

		}

	}

}
