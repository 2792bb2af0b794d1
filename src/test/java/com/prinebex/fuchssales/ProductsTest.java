/*
 * Robolectric tests of the products tab and the product profile it opens. openProducts must run
 * first, because it sets the activity and list fields that the other helpers use. Searches type
 * into the SearchView and then poll until the filtered adapter reaches the expected count. Tapping
 * a filtered row starts ProductProfileActivity with the product as an extra. The profile tests
 * then check its text fields, restriction and flag rows, circle drawables, and the document viewer
 * links its buttons open.
 */
package com.prinebex.fuchssales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.prinebex.fuchscustomclasses.Product;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductsTest extends AppTestBase {

	/**
	 * Both fields stay null until openProducts runs.
	 */
	private DataActivity products;
	private ListView list;

	/** Logs in, syncs and opens the products tab from the launcher. */
	private void openProducts() {
		LoginActivity launcher = logInAndSync();
		launcher.findViewById(R.id.products_button).performClick();
		products = startNext(launcher, DataActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) products.findViewById(R.id.expandableProductsList);
	}

	/** Types the query into the search view and waits for the filter to publish its results. */
	private List<String> search(String query, int expectedCount) {
		((SearchView) products.findViewById(R.id.search)).setQuery(query, false);
		// Filter results are published later, so the test waits for the row count instead of
		// reading the adapter at once.
		waitFor(() -> list.getAdapter().getCount() == expectedCount);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((Product) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	/** Searches for the query and taps the only product it leaves. */
	private ProductProfileActivity openProfile(String query) {
		openProducts();
		search(query, 1);
		// Position 0 is the only row left by the search, and the click starts the profile screen.
		list.performItemClick(null, 0, 0);
		return startNext(products, ProductProfileActivity.class);
	}

	private static String text(ProductProfileActivity profile, int id) {
		return ((TextView) profile.findViewById(id)).getText().toString();
	}

	private static int drawableId(ProductProfileActivity profile, int viewId) {
		// Reads which drawable resource the background was inflated from, so it can be compared
		// with R.drawable ids.
		return shadowOf(profile.findViewById(viewId).getBackground()).getCreatedFromResId();
	}

	@Test
	public void listShowsEveryProductAndTheSearchNarrowsIt() {
		openProducts();
		// An empty query leaves all seven products, in the order the adapter holds them.
		assertEquals(Arrays.asList("Synthetic Engine Oil 5W-30", "Mineral Engine Oil 15W-40", "Gear Oil 75W-90",
				"Gear Oil 80W-90", "4T Motorcycle Oil 10W-40", "Water-Miscible Cutting Fluid", "Neat Cutting Oil"),
				search("", 7));

		// Upper-case GEAR still matches both gear oils, so matching ignores case.
		assertEquals(Arrays.asList("Gear Oil 75W-90", "Gear Oil 80W-90"), search("GEAR", 2));
		assertEquals(Arrays.asList(), search("hydraulic", 0));
		assertEquals(7, search("", 7).size());

		search("gear", 2);
		// Position 1 of the filtered list is Gear Oil 80W-90 (id 1004), not the full list's second
		// product, so the tap must resolve against filtered rows.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(products).getNextStartedActivity();
		assertEquals(ProductProfileActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1004, ((Product) intent.getSerializableExtra("myProduct")).getProduct_id());
	}

	@Test
	public void profileShowsTheProductWithItsFlagRestrictionAndPdfs() {
		ProductProfileActivity profile = openProfile("75W-90");
		// The screen title carries the product name without its grade, as does the name field.
		assertEquals("Gear Oil", profile.getTitle().toString());
		assertEquals("Gear Oil", text(profile, R.id.name));
		assertEquals("GO75W90", text(profile, R.id.product_code));
		assertEquals("75W-90 1L", text(profile, R.id.nameB));
		assertEquals("0.9 kg", text(profile, R.id.product_weight));
		assertEquals("1 L", text(profile, R.id.product_volume));
		assertEquals("18 €", text(profile, R.id.product_wholesaleprice));
		assertEquals("Available: 55", text(profile, R.id.stock_diathesima));
		assertEquals("SAE 75W-90, API GL-5", text(profile, R.id.specs));
		assertEquals("Manual gearboxes, Differentials", text(profile, R.id.recommendations));

		// restrid 5: grey circle; active_state 1: the not-active flag with the orange circle
		assertEquals("Being phased out", text(profile, R.id.product_restr));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.product_restr_layout).getVisibility());
		assertEquals(R.drawable.grey_circle, drawableId(profile, R.id.circle_rest));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.product_flag_layout).getVisibility());
		assertEquals(profile.getString(R.string.product_no_active), text(profile, R.id.product_flag));
		assertEquals(R.drawable.orangle_circle, drawableId(profile, R.id.circle));

		int[] buttons = {R.id.technicalpdfbutton, R.id.safetypdfbutton, R.id.approvalspdfbutton};
		// Each file path pairs by index with the button at the same index above.
		String[] files = {"PID/GO75W90_PID.pdf", "SDS/GO75W90_SDS.pdf", "OTH/GO75W90_OTH.pdf"};
		for (int i = 0; i < buttons.length; i++) {
			profile.findViewById(buttons[i]).performClick();
			Intent view = shadowOf(profile).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// Each button opens the embedded viewer with the catalog URL of its file appended.
			assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=http://catalog.example/data/"
					+ files[i], view.getData().toString());
		}
	}

	@Test
	public void restrictionOutsideThreeToFiveHidesItsRowAndOnOrderWinsOverNotActive() {
		// 1005: restrid 1, active_state 1 and on_order_state 1
		ProductProfileActivity profile = openProfile("motorcycle");
		assertEquals(View.GONE, profile.findViewById(R.id.product_restr_layout).getVisibility());
		assertEquals(View.VISIBLE, profile.findViewById(R.id.product_flag_layout).getVisibility());
		// Although active_state is also 1, the on-order text and red circle show instead of the
		// not-active ones.
		assertEquals(profile.getString(R.string.product_on_order), text(profile, R.id.product_flag));
		assertEquals(R.drawable.red_circle, drawableId(profile, R.id.circle));
	}
}
