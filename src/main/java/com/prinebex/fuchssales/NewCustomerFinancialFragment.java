/*
 * Collects a new customer's financial details: credit limit, two goals, an e-invoicing toggle, a
 * fee-type and payment-terms choice, one or more price-list spinners, and rows that pair a product
 * autocomplete with a price. onCreateView reads earlier entries back from the hosting
 * NewCustomerActivity and rebuilds any extra rows, and onDestroy writes everything back, so the
 * activity keeps the state while fragments are swapped. allPrices, allAutocomplete and
 * allMinimumPrices are parallel lists indexed by row, where row 0 is the layout's own views and
 * later rows are built in code. The next button runs emptyNecessaryFields and then
 * validationControl before asking the activity to show the next fragment.
 */
package com.prinebex.fuchssales;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.prinebex.fuchscustomclasses.AutoCompleteListAdapter;
import com.prinebex.fuchscustomclasses.DatabaseHelper;
import com.prinebex.fuchscustomclasses.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewCustomerFinancialFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewCustomerFinancialFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Set only by emptyNecessaryFields and not cleared there, so once assigned it keeps the last
     * message until a later empty-field check overwrites it.
     */
    private String mErrorMessage = "";

    /**
     * Price-list spinners in screen order. Index 0 is the layout's pricelisttypeSpinner, and later
     * entries come from the add button or from getTimokatalogos.
     */
    private List<Spinner> allSpinners = new ArrayList<>();
    /**
     * Price field of each special-price row. Index i matches allAutocomplete index i and the
     * "product" + i tag.
     */
    private List<EditText> allPrices = new ArrayList<>();
    /**
     * Minimum price per row, filled when a product is picked from the dropdown. Rows with no pick
     * yet hold null or have no entry at all.
     */
    private List<Double> allMinimumPrices = new ArrayList<>();
    private List<AutoCompleteTextView> allAutocomplete = new ArrayList<>();
    /**
     * Product ids and names per row. getPrices first appends the saved values, and setProducts
     * clears and rebuilds them from the current text.
     */
    private List<String> productsList = new ArrayList<>();
    private List<String> productsListNames = new ArrayList<>();
    /**
     * Selected position of every price-list spinner, appended by setCatalogue and handed to the
     * activity in onDestroy.
     */
    private List<Integer> allTimokatalogosPositions = new ArrayList<>();

    private OnFragmentInteractionListener mListener;

    private Spinner fpaTypeSpinner;
    private Spinner pricelisttypeSpinner;
    private Spinner paymentTermsSpinner;

    /**
     * One adapter is shared by every price-list spinner, so all of them offer the same names.
     */
    private ArrayAdapter<String> priceListAdapter;

    private EditText creditLimit;
    private EditText currentGoal;
    private EditText yearGoal;
    private EditText pricelistSpecialPrices;
    private EditText fpaStatus;

    private ToggleButton eInvoicing;

    private DatabaseHelper dbHelper;

    private AutoCompleteTextView autoCompleteTextView;
    /**
     * Maps product id to product name. Ids are recovered from a typed or picked name through
     * getKeyByValue.
     */
    private HashMap<String, String> autocompleteHashmap;
    /**
     * A single adapter is shared by all product autocompletes. Its tag is switched to the row
     * being edited by setTag calls here and in MyTextWatcher.
     */
    private AutoCompleteListAdapter dbAdapter;

    /**
     * Set by emptyNecessaryFields and read by onClick only after that call, which picks which
     * toast to show.
     */
    private Boolean wrongProductName;

    LinearLayout priceListLayout;
    LinearLayout specialPricesLayout;

    public NewCustomerFinancialFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewCustomerFinancialFragment.
     */
    public static NewCustomerFinancialFragment newInstance(String param1, String param2) {
        // Packs the two strings into the argument bundle, which onCreate reads back. Fragments
        // rebuilt by the system keep these arguments.
        NewCustomerFinancialFragment fragment = new NewCustomerFinancialFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is created with the bare constructor, and then both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Opened here for the product lookups and closed at the end of onDestroy.
        dbHelper = new DatabaseHelper(getActivity());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_new_customer_financial_fragment, container, false);
        Button nextButton = (Button) view.findViewById(R.id.nextbutton);
        Button backButton = (Button) view.findViewById(R.id.backbutton);

        ImageButton addTimokatalogos = (ImageButton)view.findViewById(R.id.addtimokatalogos);
        ImageButton addSpecialPrice = (ImageButton)view.findViewById(R.id.addspecialprices);

        // All four buttons share this fragment's onClick, which switches on the view id.
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        addTimokatalogos.setOnClickListener(this);
        addSpecialPrice.setOnClickListener(this);

        fpaTypeSpinner = (Spinner) view.findViewById(R.id.fpa_type);
        // Three fixed labels. Only the selected position is stored in the activity, so their order
        // must stay stable for saved positions to map back.
        String [] items = new String[] {"ΚΑΝΟΝΙΚΟ", "ΑΠΑΛΛΑΓΗ", "ΜΕΙΩΜΕΝΟ"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, items);
        fpaTypeSpinner.setAdapter(adapter);

        pricelisttypeSpinner = (Spinner)view.findViewById(R.id.pricelist_type);
        // The host must be a NewCustomerActivity. Every read and write of saved state goes through
        // it, and a different host fails this cast.
        NewCustomerActivity myActivity = (NewCustomerActivity) getActivity();
        List<String> items2 = myActivity.getPricelist_typesStringArray();
        priceListAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, items2);
        pricelisttypeSpinner.setAdapter(priceListAdapter);

        // The layout spinner becomes entry 0, so getTimokatalogos applies the first saved position
        // to it rather than creating a new spinner.
        allSpinners.add(pricelisttypeSpinner);

        paymentTermsSpinner = (Spinner)view.findViewById(R.id.payment_types_spinner);
        List<String> payment_types = myActivity.getPayment_typesStringArray();
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, payment_types);
        paymentTermsSpinner.setAdapter(adapter3);

        // PRICES
        pricelistSpecialPrices = (EditText)view.findViewById(R.id.pricelist_specialprices);
        // The "price0" tag marks the first price row, matching the "product0" tag on the first
        // autocomplete.
        pricelistSpecialPrices.setTag("price0");
        allPrices.add(pricelistSpecialPrices);

        creditLimit = (EditText)view.findViewById(R.id.credit_limit);
        currentGoal = (EditText)view.findViewById(R.id.current_goal);
        yearGoal = (EditText)view.findViewById(R.id.year_goal);
        eInvoicing = (ToggleButton)view.findViewById(R.id.e_invoicing);

        priceListLayout = (LinearLayout)view.findViewById(R.id.pricelistLayout);
        specialPricesLayout = (LinearLayout)view.findViewById(R.id.specialPriceLayout);

        // retrieve data from temp object
        pricelistSpecialPrices.setText(myActivity.getPrice());

        // Restores the values onDestroy saved the last time this fragment was shown.
        creditLimit.setText(myActivity.getCreditLimit());
        currentGoal.setText(myActivity.getCurrentGoal());
        yearGoal.setText(myActivity.getYearGoal());

        // The toggle is saved in onDestroy as String.valueOf(boolean), so "true" marks it as
        // checked.
        if (myActivity.geteInvoicing() != null && myActivity.geteInvoicing() == "true") {
            eInvoicing.setChecked(true);
        } else {
            eInvoicing.setChecked(false);
        }

        // create autocomplete
        // This maps product id to product name, and the autocomplete offers only the names.
        autocompleteHashmap = dbHelper.getAllProductNames();

        // The dropdown offers only names. Their order follows the HashMap's iteration order, not
        // the ids.
        ArrayList<String> autocompleteList = new ArrayList<String>(autocompleteHashmap.values());

        dbAdapter = new AutoCompleteListAdapter(getActivity(), R.layout.auto_complete_item, autocompleteList);

        autoCompleteTextView = (AutoCompleteTextView)view.findViewById(R.id.product_autocomplete);
        // The "product0" tag is what onItemClick checks to tell the layout row apart from rows
        // built in code.
        dbAdapter.setTag("product0");
        autoCompleteTextView.setTag("product0");

        autoCompleteTextView.setAdapter(dbAdapter);

        autoCompleteTextView.setOnItemClickListener(this);
        // Each keystroke re-points the shared adapter's tag to this view, because all rows use the
        // same adapter.
        autoCompleteTextView.addTextChangedListener(new MyTextWatcher(autoCompleteTextView, dbAdapter));
        allAutocomplete.add(autoCompleteTextView);

        // Saved positions are restored once the adapters are attached, since setSelection needs
        // items to select.
        fpaTypeSpinner.setSelection(myActivity.getFpaStatusSpinnerValue());
        paymentTermsSpinner.setSelection(myActivity.getPaymentTermsSpinnerValue());

        // getPrices needs autoCompleteTextView and pricelistSpecialPrices already bound, because
        // row 0 is written into them. getTimokatalogos needs priceListAdapter for the spinners it
        // creates.
        getPrices(myActivity);
        getMinimumPrices(myActivity);
        getTimokatalogos(myActivity);

        return view;
    }


    @Override
    public void onDestroy() {
        // Saves the whole screen back into the activity when the fragment is destroyed. It uses
        // the view references kept in fields, and the host activity must still be attached for the
        // cast and the setters.
        super.onDestroy();

        // save data to temp object
        NewCustomerActivity myActivity = (NewCustomerActivity) getActivity();

        // check spinner
        myActivity.setFpaStatus(String.valueOf(fpaTypeSpinner.getSelectedItemPosition()));

        // check prices

        myActivity.setPrice(pricelistSpecialPrices.getText().toString());

        myActivity.setCreditLimit(creditLimit.getText().toString());
        myActivity.setCurrentGoal(currentGoal.getText().toString());
        myActivity.setYearGoal(yearGoal.getText().toString());
        // Stores the display name selected in the first price-list spinner. setCatalogue below
        // stores the ids of all of them.
        myActivity.setPricelistSpecialPrices(pricelisttypeSpinner.getSelectedItem().toString());
        myActivity.setPaymentTerms(paymentTermsSpinner.getSelectedItem().toString());

        myActivity.seteInvoicing(String.valueOf(eInvoicing.isChecked()));

        myActivity.setFpaStatusSpinnerValue(fpaTypeSpinner.getSelectedItemPosition());
        myActivity.setPaymentTermsSpinnerValue(paymentTermsSpinner.getSelectedItemPosition());

        // setCatalogue must run before setTimokatalogosSpinnerValues, because it is what fills
        // allTimokatalogosPositions.
        setCatalogue();
        setPrices();
        setMinimumPrices();

        setProducts();


        myActivity.setTimokatalogosSpinnerValues(allTimokatalogosPositions);

        // Closes the helper that onCreate opened. The next instance opens its own.
        dbHelper.close();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {

        // A single listener serves the next, back and two add buttons.
        switch(v.getId()) {
            case R.id.nextbutton:
                // Blocking checks run first and validation runs only once they pass. On failure
                // validationControl runs a second time to produce the message text, which gives
                // the same result because it only reads the fields.
                if (!emptyNecessaryFields()) {
                    if (validationControl() == "OK") {
                        ((NewCustomerActivity) getActivity()).addFragment(R.id.deliverytab);
                    } else {
                        // show function return value in toasted message
                        Toast.makeText(getActivity(), validationControl(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // An unknown product name takes priority over a stored field message, and the
                    // generic empty-fields text is the last fallback.
                    if (wrongProductName) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.wrong_product_id_message), Toast.LENGTH_LONG).show();
                    } else {
                        if (mErrorMessage.length()>0) {
                            Toast.makeText(getActivity(), mErrorMessage, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.empty_necessary_fields_message), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case R.id.backbutton:
                ((NewCustomerActivity) getActivity()).addFragment(R.id.generalTab);
                break;
            case R.id.addtimokatalogos:
                // A new spinner shares priceListAdapter and starts on its first item. It is
                // appended to allSpinners so that setCatalogue and the duplicate check see it.
                Spinner spinner = new Spinner(getActivity());
                spinner.setAdapter(priceListAdapter);
                priceListLayout.addView(spinner);
                priceListLayout.setVisibility(View.VISIBLE);

                allSpinners.add(spinner);

                break;
            case R.id.addspecialprices:

                // A new special-price row is allowed only if every existing row has both a price
                // and a product. For example, rows (12.5, "A") and ("", "B") set emptyrow at i = 1
                // and show the toast instead.
                Boolean emptyrow = false;
                int i = 0;

                for (EditText myPriceEditText: allPrices) {
                    Log.d("AUTOCOMPLETE", "myprice edit text: " + myPriceEditText.getText().length());
                    // allAutocomplete is read at the same index as allPrices, which relies on both
                    // lists growing together, one entry per row.
                    if (myPriceEditText.getText().length() == 0 || allAutocomplete.get(i).getText().length() == 0) {
                        emptyrow = true;
                        break;
                    }
                    i++;
                }
                Log.d("AUTOCOMPLETE", ": " + emptyrow );
                Log.d("AUTOCOMPLETE", "EMPTYROW VALUE: " + emptyrow );

                if (!emptyrow) {
                    // Each added row is a horizontal layout with the price at weight 0.3 and the
                    // product box at weight 0.7.
                    LinearLayout horizontalLayout = new LinearLayout(getActivity());
                    horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    horizontalLayout.setLayoutParams(LLParams);

                    EditText newPriceEditText = new EditText(getActivity());
                    newPriceEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

                    LinearLayout.LayoutParams LLParams2 = new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            0.3f
                    );

                    newPriceEditText.setLayoutParams(LLParams2);
                    newPriceEditText.setHint(R.string.price_autocomplete);

                    // This replaces the input type set above, adding decimal entry to the
                    // number-only keyboard.
                    newPriceEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


                    horizontalLayout.addView(newPriceEditText);

                    allPrices.add(newPriceEditText);

                    AutoCompleteTextView newAutoCompleteTextView = new AutoCompleteTextView(getActivity());

                    // The index of the new row is allPrices.size() - 1, counted after the price
                    // field was added. With only row 0 present, the new row gets "product1".
                    dbAdapter.setTag("product" + (allPrices.size()-1));

                    newAutoCompleteTextView.setAdapter(dbAdapter);
                    newAutoCompleteTextView.setTag("product" + (allPrices.size()-1));
                    newAutoCompleteTextView.addTextChangedListener(new MyTextWatcher(newAutoCompleteTextView, dbAdapter));

                    LinearLayout.LayoutParams LLParams3 = new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            0.7f
                    );

                    newAutoCompleteTextView.setLayoutParams(LLParams3);
                    newAutoCompleteTextView.setHint(R.string.product_autocomplete);
                    newAutoCompleteTextView.setOnItemClickListener(this);

                    horizontalLayout.addView(newAutoCompleteTextView);

                    allAutocomplete.add(newAutoCompleteTextView);

                    // Rows are appended in order, so row k (k ≥ 1) is child k - 1 of
                    // specialPricesLayout, and onItemClick relies on that mapping.
                    specialPricesLayout.addView(horizontalLayout);

                    specialPricesLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getActivity(), getResources().getText(R.string.prevent_additional_price_error), Toast.LENGTH_LONG).show();
                }

                break;
            default:
                break;
        }


    }

    /**
     * Saves the distinct price-list ids picked across all spinners, while recording every
     * spinner's position including repeats. For example, spinners on A, B, A give ids [idA, idB]
     * and three positions. A name missing from the map yields a null id, which is also kept only
     * once.
     */
    private void setCatalogue() {
        NewCustomerActivity myActivity = (NewCustomerActivity) getActivity();

        // Skip duplicate price lists so they are not saved twice
        List<String> items = new ArrayList<>();

        for (int i = 0; i < allSpinners.size(); i++) {
            Map<String, String> mypricelist = myActivity.getPriceListHashmap();
            if (!items.contains(mypricelist.get(allSpinners.get(i).getSelectedItem()))) {
                items.add(mypricelist.get(allSpinners.get(i).getSelectedItem()));
            }

            // Positions are appended to the field without clearing it first, so they accumulate on
            // each call.
            allTimokatalogosPositions.add(allSpinners.get(i).getSelectedItemPosition());
        }

        myActivity.setTimokatalogos(items);

    }

    /**
     * Saves one string per row, using an empty string for a blank field, so the saved list keeps
     * the same length and order as the rows.
     */
    private void setPrices() {
        NewCustomerActivity myActivity = (NewCustomerActivity) getActivity();

        List<String> items = new ArrayList<>();

        for (int i = 0; i<allPrices.size(); i++) {
            if (allPrices.get(i).getText().length() == 0) {
                items.add("");
            } else {
                items.add(allPrices.get(i).getText().toString());
            }

        }

        myActivity.setPrices(items);
    }

    /**
     * Copies the minimum prices into a new list, null entries included, so that row indexes stay
     * aligned.
     */
    private void setMinimumPrices() {
        NewCustomerActivity myActivity = (NewCustomerActivity) getActivity();

        List<Double> items = new ArrayList<>();

        for (int i = 0; i<allMinimumPrices.size(); i++) {
            items.add(allMinimumPrices.get(i));
        }

        myActivity.setAllMinimumPrices(items);
    }

    /**
     * Clears first because getPrices appended the saved values when the view was built. Without
     * this, entries would pile up on each round trip.
     */
    private void setProducts() {
        productsList.clear();
        productsListNames.clear();

        NewCustomerActivity myActivity = (NewCustomerActivity) getActivity();

        for (int i = 0; i<allAutocomplete.size(); i++) {
            String productName = allAutocomplete.get(i).getText().toString();
            // For a name that is not in the map this lookup returns null, and that null is stored
            // as the row's id.
            String productID = getKeyByValue(autocompleteHashmap, productName);

            // An empty row stores "" for both id and name, which keeps both lists aligned with the
            // price list.
            if (allAutocomplete.get(i).getText().length()==0) {
                productsList.add("");
                productsListNames.add("");
            } else {
                productsList.add(productID);
                productsListNames.add(productName);
            }
        }

        Log.d("AUTOCOMPLETE", "exit with productsList : " + productsList);
        Log.d("AUTOCOMPLETE", "exit with productsList names: " + productsListNames);

        myActivity.setProduct_ids(productsList);
        myActivity.setProduct_names(productsListNames);
    }

    /**
     * Rebuilds the special-price rows from saved prices: the first price goes into the layout row,
     * and each later one creates a row like the add button does. Product names are read at the
     * same index, so the saved name list must be at least as long as the price list.
     */
    private void getPrices(NewCustomerActivity myActivity) {
        // restore the saved product names and ids
        if (myActivity.getProduct_names()!=null && myActivity.getProduct_names().size() > 0) {
            productsListNames.addAll(myActivity.getProduct_names());
        }
        if (myActivity.getProduct_ids()!=null && myActivity.getProduct_ids().size() >0) {
            productsList.addAll(myActivity.getProduct_ids());
        }

        Log.d("AUTOCOMPLETE", "ENTER with productsList : " + productsList);
        Log.d("AUTOCOMPLETE", "ENTER with productsList names: " + productsListNames);

        if (myActivity.getPrices() != null) {

            int i = 0;
            // Index i counts rows, so i == 0 is the layout row and every other value builds a new
            // row.
            for (String item: myActivity.getPrices()) {

                if (i == 0) {
                    pricelistSpecialPrices.setText(item);
                    autoCompleteTextView.setText(myActivity.getProduct_names().get(i));
                } else {
                    LinearLayout horizontalLayout = new LinearLayout(getActivity());
                    horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    horizontalLayout.setLayoutParams(LLParams);

                    EditText newPriceEditText = new EditText(getActivity());
                    newPriceEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                    LinearLayout.LayoutParams LLParams2 = new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            0.3f
                    );

                    newPriceEditText.setLayoutParams(LLParams2);
                    newPriceEditText.setHint(R.string.price_autocomplete);

                    newPriceEditText.setText(item);

                    horizontalLayout.addView(newPriceEditText);

                    allPrices.add(newPriceEditText);

                    AutoCompleteTextView newAutoCompleteTextView = new AutoCompleteTextView(getActivity());

                    // allPrices.size() - 1 is this row's index, which keeps the tag numbering the
                    // same as rows added by hand.
                    dbAdapter.setTag("product" + (allPrices.size()-1));

                    newAutoCompleteTextView.setAdapter(dbAdapter);
                    newAutoCompleteTextView.setTag("product" + (allPrices.size()-1));
                    newAutoCompleteTextView.addTextChangedListener(new MyTextWatcher(newAutoCompleteTextView, dbAdapter));

                    LinearLayout.LayoutParams LLParams3 = new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            0.7f
                    );

                    newAutoCompleteTextView.setLayoutParams(LLParams3);
                    newAutoCompleteTextView.setHint(R.string.product_autocomplete);
                    newAutoCompleteTextView.setOnItemClickListener(this);

                    newAutoCompleteTextView.setText(myActivity.getProduct_names().get(i));

                    horizontalLayout.addView(newAutoCompleteTextView);

                    allAutocomplete.add(newAutoCompleteTextView);

                    specialPricesLayout.addView(horizontalLayout);

                    specialPricesLayout.setVisibility(View.VISIBLE);

                }
                i++;
            }

        }
    }

    /**
     * Appends the saved minimums, nulls included, so index i still belongs to row i.
     */
    private void getMinimumPrices(NewCustomerActivity myActivity) {
        if (myActivity.getAllMinimumPrices() != null) {
            for (Double item: myActivity.getAllMinimumPrices()) {
                allMinimumPrices.add(item);
            }
        }

        Log.d("AUTOCOMPLETE", "ALL MINIMUM PRICES GET: " + allMinimumPrices);
    }

    /**
     * Recreates the price-list spinners from saved positions. The first position goes to the
     * layout spinner and each later one adds a spinner, so allSpinners ends up in the saved order.
     */
    private void getTimokatalogos(NewCustomerActivity myActivity) {
        if (myActivity.getTimokatalogosSpinnerValues() != null) {
            int i = 0;
            for (Integer item: myActivity.getTimokatalogosSpinnerValues()) {
                if (i == 0) {
                    pricelisttypeSpinner.setSelection(item);
                } else {
                    Spinner spinner = new Spinner(getActivity());
                    spinner.setAdapter(priceListAdapter);
                    spinner.setSelection(item);
                    priceListLayout.addView(spinner);
                    priceListLayout.setVisibility(View.VISIBLE);

                    allSpinners.add(spinner);
                }
                i++;
            }
        }
    }

    /**
     * Reverse lookup by linear scan. It returns the first key, in HashMap iteration order, whose
     * value equals val, or null if none matches. val must not be null because equals is called on
     * it.
     */
    private static String getKeyByValue(HashMap<String,String> map, String val) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (val.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Runs when a dropdown item is picked. It turns the name back into an id, loads that product,
     * fills the row's price field with the suggested price and records the product's minimum price
     * for that row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("AUTOCOMPLETE SELECTION", "View onitemclick " + view);
        String productName = (String)parent.getItemAtPosition(position);
        String productID = getKeyByValue(autocompleteHashmap, productName);

        // The name comes from an adapter built from the map's values, so the reverse lookup finds
        // an id to parse.
        Product selectedProduct = dbHelper.getProduct(Integer.valueOf(productID));

        Log.d("AUTOCOMPLETE SELECTION", "Clicked item: " + selectedProduct.getMinWhsPrice() + " when selected view with tag: " + view.getTag());

        // Rows built in code carry the tag "product" + k. For example, "product2" gives productTag
        // "2", which selects child index 1 of specialPricesLayout.
        if (!view.getTag().equals("product0")) {
            String productTag = view.getTag().toString().replace("product","");

            specialPricesLayout.getChildCount();
            Log.d("AUTOCOMPLETE" , "specialPricesLayout child:" + specialPricesLayout.getChildAt(Integer.valueOf(productTag)-1) + " at index : " + productTag);
            LinearLayout child = (LinearLayout) specialPricesLayout.getChildAt(Integer.valueOf(productTag)-1);

            // The first EditText in the row is its price field, and the loop stops after updating
            // it.
            for (int i = 0; i < child.getChildCount(); i++) {
                if (child.getChildAt(i) instanceof EditText) {
                    EditText theEditTextToUpdate = (EditText) child.getChildAt(i);
                    theEditTextToUpdate.setText(String.valueOf(selectedProduct.getSuggestedPrice()));


                    // allMinimumPrices is indexed by row number, the same as allPrices and
                    // allAutocomplete. Rows before this one that have no picked product yet hold
                    // null. When the list is exactly as long as the row index, this row has no
                    // entry yet and one is appended. Otherwise the existing entry is replaced, so
                    // picking a product again overwrites the old minimum.
                    while (allMinimumPrices.size() < Integer.valueOf(productTag)) {
                        allMinimumPrices.add(null);
                    }
                    if (allMinimumPrices.size() == Integer.valueOf(productTag)) {
                        allMinimumPrices.add(selectedProduct.getMinWhsPrice());
                    } else {
                        allMinimumPrices.set(Integer.valueOf(productTag), selectedProduct.getMinWhsPrice());
                    }

                    break;
                }
            }

        } else {
            pricelistSpecialPrices.setText(String.valueOf(selectedProduct.getSuggestedPrice()));

            // Row 0 always sits at index 0: the first pick appends there, and later picks replace
            // it.
            if (allMinimumPrices.size()==0) {
                allMinimumPrices.add(selectedProduct.getMinWhsPrice());
            } else {
                allMinimumPrices.set(0, selectedProduct.getMinWhsPrice());
            }
        }

        Log.d("AUTOCOMPLETE" , "ALL MINIMUM PRICES ARRAY : " + allMinimumPrices);

    }

    /**
     * Returns "OK" or the first problem found, checking rows in order. Only rows with product text
     * are checked; each needs a price that is not below the minimum. For example, a minimum of
     * 10.0 with price "9.5" returns the fixed warning naming that product.
     */
    private String validationControl() {
        String result = "OK";

        Log.d("AUTOCOMPLETE ", "all MINIMUM prices list: " + allMinimumPrices);

        for (int i =0; i < allPrices.size(); i++) {
                Log.d("AUTOCOMPLETE", "ALL PRICES value : " + allPrices.get(i).getText().toString());
                Log.d("AUTOCOMPLETE", "Autocomplete value : " + allAutocomplete.get(i).getText().toString());
            if (allAutocomplete.get(i).getText().toString().length() > 0) {
                if (allPrices.get(i).getText().toString().length() > 0) {
                    // allMinimumPrices is read at the same index as the row, relying on the
                    // alignment kept in onItemClick. A product typed rather than picked has no
                    // entry there, so its minimum comes from the product itself.
                    Double minimumPrice = i < allMinimumPrices.size() ? allMinimumPrices.get(i) : null;
                    if (minimumPrice == null) {
                        // The lookup here is expected to succeed, because onClick runs
                        // emptyNecessaryFields first and that rejects rows with a price and an
                        // unknown name.
                        minimumPrice = dbHelper.getProduct(Integer.valueOf(getKeyByValue(autocompleteHashmap, allAutocomplete.get(i).getText().toString()))).getMinWhsPrice();
                    }
                    // The price text is parsed as a Double, so the field's decimal input is
                    // expected.
                    if (minimumPrice > Double.valueOf(allPrices.get(i).getText().toString())) {
                        result = "ΠΡΟΣΟΧΗ! Η τιμή που έχετε δώσει για το προϊόν " + allAutocomplete.get(i).getText().toString() + " είναι χαμηλότερη από την κατώτερη δυνατή τιμή.";
                        return result;
                    } else {
                        continue;
                    }
                } else {
                    // A product without a price returns a message built from a resource string
                    // plus the product name.
                    result = getResources().getString(R.string.no_price_for_product) + " " + allAutocomplete.get(i).getText().toString();
                    return result;
                }
            } else {
                continue;
            }
        }
        return result;
    }

    /**
     * Returns true when a required field blocks moving on, after recording why in mErrorMessage or
     * wrongProductName. The goal checks run first, then the product names. Duplicate price lists
     * only show a toast and do not block.
     */
    private boolean emptyNecessaryFields() {
        // Reset on each call so that a stale flag from an earlier click cannot pick the wrong
        // toast.
        wrongProductName = false;

        // All three fields are tested, and the one tested last wins the message. When all three
        // are empty, the credit-limit message is the one shown.
        if (creditLimit.getText().length() == 0 || currentGoal.getText().length() == 0 || yearGoal.getText().length() == 0) {
            if (yearGoal.getText().length() == 0) {
                mErrorMessage = getResources().getString(R.string.year_goal_empty);
            }

            if (currentGoal.getText().length() == 0) {
                mErrorMessage = getResources().getString(R.string.current_goal_empty);
            }

            if (creditLimit.getText().length() == 0) {
                mErrorMessage = getResources().getString(R.string.credit_limit_empty);
            }

            return true;
        }

        for (int i = 0; i < allAutocomplete.size(); i++) {
            String productName = allAutocomplete.get(i).getText().toString();
            String productID = getKeyByValue(autocompleteHashmap, productName);
            // A row counts as wrong only if it has both a name and a price but the name matches no
            // product. A name without a price passes here and fails later in validationControl.
            if (!productName.isEmpty() && allPrices.get(i).getText().length() != 0 && productID == null) {
                wrongProductName = true;
                return true;
            }
        }

        // check if two same prices are added to the list.
        List<String> items = new ArrayList<>();

        // Performs the same distinct-id pass as setCatalogue, but here a repeat only produces a
        // warning toast.
        for (int i = 0; i < allSpinners.size(); i++) {
            Map<String, String> mypricelist = ((NewCustomerActivity) getActivity()).getPriceListHashmap();
            if (!items.contains(mypricelist.get(allSpinners.get(i).getSelectedItem()))) {
                items.add(mypricelist.get(allSpinners.get(i).getSelectedItem()));
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.double_pricelist_warning), Toast.LENGTH_LONG).show();
            }
        }

        return false;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Keeps the shared autocomplete adapter tagged with whichever view is being edited. It does
     * this before and during each text change, because every row uses the same adapter instance.
     */
    public static class MyTextWatcher implements TextWatcher {
        private AutoCompleteTextView mATextView;
        private AutoCompleteListAdapter dbAdapter;


        public MyTextWatcher(AutoCompleteTextView acTextView, AutoCompleteListAdapter dbAdapter) {
            this.mATextView = acTextView;
            this.dbAdapter = dbAdapter;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The view's tag must be set before the watcher is attached, or getTag() is null here.
            dbAdapter.setTag(mATextView.getTag().toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            dbAdapter.setTag(mATextView.getTag().toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
