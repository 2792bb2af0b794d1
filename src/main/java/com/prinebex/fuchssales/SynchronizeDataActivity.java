package com.prinebex.fuchssales;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prinebex.fuchsalesconnections.CategoriesTask;
import com.prinebex.fuchsalesconnections.CustomersBillsTask;
import com.prinebex.fuchsalesconnections.CustomersCardsTask;
import com.prinebex.fuchsalesconnections.CustomersSpecialPricesTask;
import com.prinebex.fuchsalesconnections.CustomersTask;
import com.prinebex.fuchsalesconnections.ProductsTask;
import com.prinebex.fuchscustomclasses.Constant;
import com.prinebex.fuchscustomclasses.DatabaseHelper;
import com.prinebex.fuchscustomclasses.NetworkChecker;
import com.prinebex.fuchscustomclasses.OnTaskCompleted;

import org.json.JSONObject;

/**
 * Screen that starts six downloads in parallel and finishes itself only once every one of them has
 * reported back through onTaskCompleted(int); if any task never reports, the screen stays open.
 */
public class SynchronizeDataActivity extends ActionBarActivity implements OnTaskCompleted {

	private ProgressBar progressBarProducts;
	private ProgressBar progressBarCustomers;
	private ProgressBar progressBarCard;
	private ProgressBar progressBarCategories;
	private ProgressBar progressBarBills;
	private ProgressBar progressBarSpecialPrices;
	
	private TextView progressProducts;
	private TextView progressCustomers;
	private TextView progressCards;
	private TextView progressCategories;
	private TextView progressBills;
	private TextView progressSpecialPrices;
	
	/**
	 * Completion flags, one per task, set only in onTaskCompleted(int) and reset on every
	 * onCreate.
	 */
	private boolean customersFinished;
	private boolean productsFinished;
	private boolean categoriesFinished;
	private boolean cardsFinished;
	private boolean billsFinished;
	private boolean specialPricesFinished;
	
	/**
	 * Handed to every task and closed once all of them have finished.
	 */
	DatabaseHelper db;
	
	// Task IDs
	private static final int PRODUCTS_TASK = 0;
	/**
	 * These IDs are compared against the value each task reports on completion, so they must stay
	 * in step with the tasks.
	 */
	private static final int CUSTOMERS_TASK = 1;
	private static final int CATEGORIES_TASK = 2;
	private static final int CARDS_TASK = 3;
	private static final int BILLS_TASK = 4;
	private static final int SPECIAL_PRICES_TASK = 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null instead of savedInstanceState means no saved view state is restored, so a
		// recreated screen always starts with fresh views and runs a full sync again.
		super.onCreate(null);
		setContentView(R.layout.activity_synchronize_data);
		
		/* Initialize views */
		progressProducts = (TextView) findViewById(R.id.synchronizingProductsLabel);
		progressCustomers = (TextView) findViewById(R.id.progressCustomers);
		progressCategories = (TextView) findViewById(R.id.synchronizingCategoriesLabel);
		progressCards = (TextView) findViewById(R.id.synchronizingCustomersCards);
		progressBills = (TextView) findViewById(R.id.synchronizingCustomersBills);
		progressSpecialPrices = (TextView) findViewById(R.id.synchronizingCustomersSpecialPrices);
		
		progressBarProducts = (ProgressBar)findViewById(R.id.progressBar);
		progressBarCustomers = (ProgressBar) findViewById(R.id.progressbarcustomers);
		progressBarCard = (ProgressBar) findViewById(R.id.progressbarcustomerscards);
		progressBarCategories = (ProgressBar) findViewById(R.id.ProgressBarcategories);
		progressBarSpecialPrices = (ProgressBar) findViewById(R.id.progressbarCustomersSpecialPrices);
		progressBarBills = (ProgressBar) findViewById(R.id.progressbarCustomersBills);
		
		/* Load database */
		db = new DatabaseHelper(this);
		
		// initialise bolean variables as false
		customersFinished = false;
		productsFinished = false;
		categoriesFinished = false;
		cardsFinished = false;
		billsFinished = false;
		specialPricesFinished = false;
		
		/* Synchronize data */
		getCustomers();
	
		
		/* Get customers' customers cards */
		getCustomersCards();
		
		/* Get customers' special prices */
		getCustomersSpecialPrices();
		
		/* Get customers' bills */
		getCustomersBills();
		
		/*Get Product */
		getProducts();
		
		/* Get Categories*/
		getCategories();
	}
	
	/* Fetch products from web service and fill database */
	private void getProducts() {
		// Check network connection
		NetworkChecker networkChecker = new NetworkChecker(this);
		if (networkChecker.isNetworkOnline()) {
			// Get URL
			String urlProducts = Constant.Get_Products;

			// Execute task
			new ProductsTask(this, progressProducts, progressBarProducts, this, db)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{urlProducts});
		} else
			Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
	}
	
	/* Fetch categories from web service and fill database */
	private void getCategories() {
		// Check network connection
		NetworkChecker networkChecker = new NetworkChecker(this);
		if (networkChecker.isNetworkOnline()) {
			// Get URL
			String urlCategories = Constant.Get_Categories;

			// Execute task
			new CategoriesTask(this, progressCategories, progressBarCategories, this, db)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{urlCategories});
		} else
			Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
	}

	/* Fetch customers from web service and fill database */
	private void getCustomers() {
		// Check network connection
		NetworkChecker networkChecker = new NetworkChecker(this);
		// The network is checked separately in each get method, so one sync can start some tasks
		// and skip others if the connection drops in between.
		if (networkChecker.isNetworkOnline()) {
			// Get salesman id
			String salesmanID = getSharedPreferences("MyPreferences", MODE_PRIVATE).getString("salesmanID", null);
			
			// Build urls
			String urlCustomers = Constant.Get_Customers + "?salesmanID=" + salesmanID;
			String urlPendingCustomers = Constant.Get_Pending_Customers + "?salesmanID=" + salesmanID;
			// Order matters to CustomersTask: index 0 is the customers URL and index 1 the pending
			// customers URL.
			String[] urls = new String[2];
			urls[0] = urlCustomers;
			urls[1] = urlPendingCustomers;

			// Execute task
			new CustomersTask(this, progressCustomers, progressBarCustomers, this, db)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls);
		} else
			Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
	}

	/* Fetch customers' cards from web service and fill database */
	private void getCustomersCards() {
		// Check network connection
		NetworkChecker networkChecker = new NetworkChecker(this);
		if (networkChecker.isNetworkOnline()) {
			// Get salesman id
			String salesmanID = getSharedPreferences("MyPreferences", MODE_PRIVATE).getString("salesmanID", null);
			
			// Get URL
			String urlCards = Constant.Get_Customers_Cards + "?salesmanID=" + salesmanID;

			// Execute task
			new CustomersCardsTask(this, progressCards, progressBarCard, this, db)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{urlCards});
		} else
			Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
	}
	
	/* Fetch customers' special prices from web service and fill database */
	private void getCustomersSpecialPrices() {
		// Check network connection
		NetworkChecker networkChecker = new NetworkChecker(this);
		if (networkChecker.isNetworkOnline()) {
			// Get salesman id
			String salesmanID = getSharedPreferences("MyPreferences", MODE_PRIVATE).getString("salesmanID", null);
			
			// Get URL
			String urlSpecialPrices = Constant.Get_Customers_Special_Prices + "?salesmanID=" + salesmanID;

			// Execute task
			new CustomersSpecialPricesTask(this, progressSpecialPrices, progressBarSpecialPrices, this, db)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{urlSpecialPrices});
		} else
			Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
	}
	
	/* Fetch customers' bills from web service and fill database */
	private void getCustomersBills() {
		// Check network connection
		NetworkChecker networkChecker = new NetworkChecker(this);
		if (networkChecker.isNetworkOnline()) {
			// Get salesman id
			String salesmanID = getSharedPreferences("MyPreferences", MODE_PRIVATE).getString("salesmanID", null);
			
			// Get URL
			String urlBills = Constant.Get_Customers_Bills + "?salesmanID=" + salesmanID;

			// Execute task
			new CustomersBillsTask(this, progressBills, progressBarBills, this, db)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{urlBills});
		} else
			Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.synchronize_data, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed here without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Only the task ID form of the callback drives this screen; the JSON and boolean forms are
	 * left empty on purpose.
	 */
	@Override
	public void onTaskCompleted(JSONObject jsonResult) {}

	@Override
	public void onTaskCompleted(boolean success) {}

	/**
	 * Each task passes its own ID here; the values must match the IDs the tasks send, and an ID
	 * outside 0 to 5 falls through the switch and only triggers the completion check again.
	 */
	@Override
	public void onTaskCompleted(int taskID) {
		switch (taskID) {
		case PRODUCTS_TASK:
			productsFinished = true;
			Log.i("COMPLETED", "finished fetching PRODUCTS");
			break;
		case  CUSTOMERS_TASK:
			customersFinished = true;
			Log.i("COMPLETED", "finished fetching CUSTOMERS");
			break;
		case CATEGORIES_TASK:
			categoriesFinished = true;
			Log.i("COMPLETED", "finished fetching CATEGORIES");
			break;
		case CARDS_TASK:
			cardsFinished = true;
			Log.i("COMPLETED", "finished fetching CARDS");
			break;
		case BILLS_TASK:
			billsFinished = true;
			Log.i("COMPLETED", "finished fetching BILLS");
			break;
		case SPECIAL_PRICES_TASK:
			specialPricesFinished = true;
			Log.i("COMPLETED", "finished fetching SPECIAL PRICES");
			break;
		}
		
		// Is everything finished?
		if (productsFinished && categoriesFinished && cardsFinished && customersFinished && specialPricesFinished && billsFinished) {
			Log.i("COMPLETED", "finished fetching");
			// The helper is shared by all six tasks, so it is closed only here, after every
			// finished flag is set; closing it earlier would pull it from under tasks still
			// writing.
			db.close();
			finish();
		}
	}
}
