/*
 * The activity itself is the click listener for all five buttons and the completion listener for
 * the Login task, so control runs from onClick to login, through the task, and back into
 * onTaskCompleted(boolean). The menu buttons start other screens: synchronize opens
 * SynchronizeDataActivity, and the other three open DataActivity with a screen number in the
 * EXTRAS extra. The only state is the two input fields and the two layouts, and their visibility
 * is what marks whether the user is logged in.
 */
package com.prinebex.fuchssales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prinebex.fuchsalesconnections.Login;
import com.prinebex.fuchscustomclasses.Constant;
import com.prinebex.fuchscustomclasses.NetworkChecker;
import com.prinebex.fuchscustomclasses.OnTaskCompleted;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Launcher: a login form that, once the Login task succeeds, is replaced by the main menu
 * (synchronize, customers, products, orders).
 */
public class LoginActivity extends ActionBarActivity implements View.OnClickListener, OnTaskCompleted {

	/**
	 * This is the key under which openData stores the screen number, and DataActivity has to read
	 * the same key.
	 */
	private static final String EXTRA_DATA = "EXTRAS";

	private EditText username;
	private EditText password;
	private View loginForm;
	private View menuLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		loginForm = findViewById(R.id.login_form);
		menuLayout = findViewById(R.id.menu_layout);

		findViewById(R.id.login_button).setOnClickListener(this);
		findViewById(R.id.synchronize_button).setOnClickListener(this);
		findViewById(R.id.customers_button).setOnClickListener(this);
		findViewById(R.id.products_button).setOnClickListener(this);
		findViewById(R.id.orders_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.login_button:
			login();
			break;

		case R.id.synchronize_button:
			startActivity(new Intent(this, SynchronizeDataActivity.class));
			break;

		case R.id.customers_button:
			openData(0);
			break;

		case R.id.products_button:
			openData(1);
			break;

		case R.id.orders_button:
			openData(2);
			break;

		default:
			break;
		}
	}

	/* Opens DataActivity on the given screen: 0 customers, 1 products, 2 orders */
	private void openData(int dataOption) {
		Intent intent = new Intent(this, DataActivity.class);
		intent.putExtra(EXTRA_DATA, dataOption);
		startActivity(intent);
	}

	private void login() {
		// Check network connection
		NetworkChecker networkChecker = new NetworkChecker(this);
		if (networkChecker.isNetworkOnline()) {
			try {
				// The credentials are URL-encoded so that characters such as & or = in a password
				// cannot split the query; the result comes back later through
				// onTaskCompleted(boolean).
				new Login(this, this).execute(Constant.Login_Salesman
						+ "username=" + URLEncoder.encode(username.getText().toString(), "UTF-8")
						+ "&password=" + URLEncoder.encode(password.getText().toString(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// An encoding failure only prints the stack trace, so no task starts and no
				// message is shown.
				e.printStackTrace();
			}
		} else
			Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
	}

	/**
	 * Only the success flag form of the callback drives this screen.
	 */
	@Override
	public void onTaskCompleted(int selectedItem) {}

	@Override
	public void onTaskCompleted(JSONObject jsonO) {}

	@Override
	public void onTaskCompleted(boolean result) {
		// A successful login only swaps visibility, so the form stays in the layout, hidden.
		if (result) {
			loginForm.setVisibility(View.GONE);
			menuLayout.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, R.string.login_failed, Toast.LENGTH_LONG).show();
		}
	}
}
