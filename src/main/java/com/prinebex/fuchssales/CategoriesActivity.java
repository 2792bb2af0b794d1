package com.prinebex.fuchssales;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ExpandableListView;

import com.prinebex.fuchscustomclasses.Category;
import com.prinebex.fuchscustomclasses.ColorExpListAdapter;
import com.prinebex.fuchscustomclasses.DatabaseHelper;

import java.util.List;

/**
 * Shows the category tree from the local database, three levels deep; tapping a third-level
 * category opens its products (handled inside ColorExpListAdapter).
 */
public class CategoriesActivity extends ActionBarActivity {

	private ExpandableListView expListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categories_list);

		// Must be found before prepareListData, which passes this view to the adapter.
		expListView = (ExpandableListView) findViewById(R.id.expandableList);

		// preparing list data
		prepareListData();
	}

	/*
	 * Preparing the list data
	 */
	private void prepareListData() {

		// Each visit to this screen opens its own DatabaseHelper.
		DatabaseHelper db = new DatabaseHelper(this);

		// Top-level categories are the ones whose parent_id is 0.
		List<Category> topCategories = db.getSubcategoriesForCategory(0);

		// The adapter reads the description array only in getChild, one entry per group's single
		// child; there are no descriptions, so the entries stay null.
		ColorExpListAdapter listAdapter = new ColorExpListAdapter(this, expListView,
				new String[topCategories.size()][1][][], topCategories);

		expListView.setAdapter(listAdapter);
	}
}
