/*
 * These Robolectric tests cover the category screens, reached from the launcher after a login and
 * sync against the local sales API. The first test walks the three-level tree: top groups sit in
 * the outer list, each expanded group holds one nested DebugExpandableListView for the second
 * level, and expanding a second-level group shows its third-level children; tapping one opens the
 * products of that category and then a product profile. The second test builds the two-level
 * ExpandableProductsListAdapter directly from the synced database. The helpers read texts only
 * from rows that are currently laid out and tap rows by flat position.
 */
package com.prinebex.fuchssales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinebex.fuchscustomclasses.DatabaseHelper;
import com.prinebex.fuchscustomclasses.DebugExpandableListView;
import com.prinebex.fuchscustomclasses.ExpandableProductsListAdapter;
import com.prinebex.fuchscustomclasses.Product;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoriesTest extends AppTestBase {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the given text view in each row the list currently shows. */
	private static List<String> rowTexts(ViewGroup list, int textId) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(textId);
			// A row that lacks the text view gives null, so the group rows and child rows of a
			// nested list can be compared in one list.
			texts.add(text == null ? null : text.getText().toString());
		}
		return texts;
	}

	/** Taps the row shown at the given flat position, as a touch on it would. */
	private static void tap(ListView list, int position) {
		// getChildAt takes an index among the laid-out rows, so the first visible position is
		// subtracted from the flat position.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getItemIdAtPosition(position));
		idle();
	}

	@Test
	public void categoryTreeLeadsToTheProductsOfAThirdLevelCategoryAndTheirProfile() {
		LoginActivity launcher = logInAndSync();
		launcher.findViewById(R.id.products_button).performClick();
		DataActivity products = startNext(launcher, DataActivity.class);
		idle();
		products.findViewById(R.id.get_categories_button).performClick();
		CategoriesActivity categories = startNext(products, CategoriesActivity.class);
		idle();

		ExpandableListView tree = (ExpandableListView) categories.findViewById(R.id.expandableList);
		assertEquals(Arrays.asList("Lubricants", "Industrial Fluids"), rowTexts(tree, R.id.groupname));

		// expanding Lubricants shows its second level as a nested list
		tap(tree, 0);
		// The three rows are the two top groups plus the single child of the expanded group, and
		// that child is the nested list at index 1.
		assertEquals(3, tree.getChildCount());
		DebugExpandableListView second = (DebugExpandableListView) tree.getChildAt(1);
		assertEquals(Arrays.asList("Automotive Oils", "Motorcycle Oils"), rowTexts(second, R.id.groupname));

		// expanding Automotive Oils shows the third level under it
		tap(second, 0);
		// After expansion the nested list shows its first group, two third-level children and then
		// its second group, so tapping flat position 2 below hits the second child.
		assertEquals(Arrays.asList(null, "Engine Oils", "Gear Oils", null), rowTexts(second, R.id.childname));
		assertEquals("Motorcycle Oils", ((TextView) second.getChildAt(3)).getText().toString());

		tap(second, 2);
		ProductsByCategoryActivity byCategory = startNext(categories, ProductsByCategoryActivity.class);
		// The category id travels as text, which matches the getStringExtra call in
		// ProductsByCategoryActivity.
		assertEquals("112", byCategory.getIntent().getStringExtra("selectedCategory"));
		idle();
		ListView list = (ListView) byCategory.findViewById(R.id.pending_customers_lv);
		assertEquals(Arrays.asList("Gear Oil 75W-90", "Gear Oil 80W-90"), rowTexts(list, R.id.lblListItem));

		tap(list, 1);
		ProductProfileActivity profile = startNext(byCategory, ProductProfileActivity.class);
		Product shown = (Product) profile.getIntent().getSerializableExtra("myProduct");
		assertEquals(1004, shown.getProduct_id());
		assertEquals("GO80W90", ((TextView) profile.findViewById(R.id.product_code)).getText().toString());
	}

	@Test
	public void theTwoLevelAdapterShowsEveryCategoryWithItsSubcategoriesOnceInOneNestedList() {
		LoginActivity launcher = logInAndSync();
		ExpandableProductsListAdapter adapter = new ExpandableProductsListAdapter(launcher,
				new DatabaseHelper(launcher).getSubcategoriesForCategory(0));
		assertEquals(2, adapter.getGroupCount());
		assertEquals(1, adapter.getChildrenCount(0));
		ExpandableListView nested = (ExpandableListView) adapter.getChildView(0, 0, true, null, null);
		assertEquals(2, nested.getExpandableListAdapter().getGroupCount()); // Automotive, Motorcycle Oils
	}
}
