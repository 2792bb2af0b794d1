/*
 * Builds the general-details step of a new-customer form inside a NewCustomerActivity, which acts
 * as the store for every entered value. onCreateView reads those values back into text fields and
 * spinners, and onDestroy and the Next button write them out again, so the form survives being
 * torn down and rebuilt. Three chained spinners pick a general category, a second category and a
 * third-category label, and that label is mapped back to a four-character code from the tables
 * that fillHashMap builds. Pressing Next checks required fields, then length rules, and only then
 * stores everything, derives the customer code and calls the activity's addFragment for the
 * financial tab.
 */
package com.prinebex.fuchssales;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment registers itself as the Next button's click listener, so onClick acts only on that
 * button's id and does nothing for any other view.
 */
public class NewCustomerGeneralFragment extends Fragment implements View.OnClickListener {

    // parameter arguments
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private Calendar myCalendar;
    private Spinner spinnercountry;
    /**
     * Index i of this list is the map for second-category position i under general category 0, and
     * each map takes a code to a third-category label. The order must match the
     * R.array.second_categories1 resource, because the second spinner's position is used directly
     * as the index.
     */
    private ArrayList<HashMap<String, String>> myHelperArrayList1 = new ArrayList<HashMap<String, String>>();
    /**
     * Same layout as myHelperArrayList1, for general category 1 and the R.array.second_categories2
     * resource.
     */
    private ArrayList<HashMap<String, String>> myHelperArrayList2 = new ArrayList<HashMap<String, String>>();
    /**
     * Same layout again, for general category 2 and the R.array.second_categories3 resource.
     */
    private ArrayList<HashMap<String, String>> myHelperArrayList3 = new ArrayList<HashMap<String, String>>();
    /**
     * general_categories_spinner drives secondCategoriesSpinner, which in turn drives
     * thirdCategoriesSpinner. customerCategorySpinner is independent of that chain and is stored
     * both by label and by position.
     */
    private Spinner general_categories_spinner;
    private Spinner secondCategoriesSpinner;
    private Spinner thirdCategoriesSpinner;
    private Spinner customerCategorySpinner;
    private EditText customerName, customerAFM, customerEmail, customerFax, customerAddress, customerPhone, customerDepartment, salesmanCode, customerAreaCity, customerProfession, supervisorName, supervisorPhone, customerDOY,
            customerAddress2, customerAddressNumber, customerAddressPC, customerAddressSecNumber, customerAddressSecNumberPC;
    /**
     * phoneLayout, emailLayout and faxLayout receive the extra EditText rows that getPhones,
     * getEmails and getFaxes add when saved lists are restored.
     */
    private LinearLayout phoneLayout, supervisorLayout, emailLayout, faxLayout;
    private Spinner occupations_spinner;
    private Spinner geogrposspinner;
    private Spinner doys_spinner;
    private Spinner pgroups_spinner;
    private Spinner virtual_salesmen_spinner;

    private OnFragmentInteractionListener mListener;
    /**
     * Every EditText whose text setPhones saves, in the order saved. customerPhone is not in this
     * list and is stored separately through setCustomerPhone.
     */
    private List<EditText> allPHoneEds = new ArrayList<EditText>();
    /**
     * Holds customerEmail first and then any extra rows added by getEmails, so index 0 of the
     * saved email list comes from the fixed field.
     */
    private List<EditText> allEmailEds = new ArrayList<EditText>();
    /**
     * Holds customerFax first and then any extra rows added by getFaxes, mirroring the email list.
     */
    private List<EditText> allFaxEds = new ArrayList<EditText>();
    private List<EditText> allSupervisorNamesEds = new ArrayList<EditText>();
    private List<EditText> allSupervisorPhonesEds = new ArrayList<EditText>();
    /**
     * Set in onCreateView before getVirtualSalesmanForCurrentSalesman runs, which reads it without
     * a null check.
     */
    private NewCustomerActivity myActivity;
    private String mParam1;
    private String mParam2;
    private AutoCompleteTextView autocompleteOccupations;
    /**
     * Message from the last emptyNecessaryFields call that found a missing field. It is reset to
     * empty when every required field is filled, and onClick reads it to choose the toast text.
     */
    private String mErrorMessage = "";
    /**
     * Salesman id read from shared preferences in onCreateView. It is null if the preference was
     * never written, and getVirtualSalesmanForCurrentSalesman calls equals on it, so it must be
     * non-null by then.
     */
    private String salesmanid;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewCustomerGeneralFragment.
     */
    public static NewCustomerGeneralFragment newInstance(String param1, String param2) {
        // The parameters go into a Bundle through setArguments, which Android keeps and restores
        // with the fragment, unlike values passed to a constructor.
        NewCustomerGeneralFragment fragment = new NewCustomerGeneralFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through this no-argument constructor, so anything the fragment
     * needs must come from its arguments or from the host activity.
     */
    public NewCustomerGeneralFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_new_customer_general, container, false);

        // The salesman id comes from the private MyPreferences file. A missing key yields null,
        // which is then shown in the disabled code field and used to filter the virtual salesmen
        // below.
        SharedPreferences settings = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        salesmanid = settings.getString("salesmanID", null);

        // The category tables must exist before any spinner listener below can fire, since the
        // second-category listener indexes into them by position.
        fillHashMap();

        customerName = (EditText) view.findViewById(R.id.customer_name);
        customerAFM = (EditText) view.findViewById(R.id.customer_afm);
        customerAddress = (EditText) view.findViewById(R.id.customer_address);
        customerAddressNumber = (EditText) view.findViewById(R.id.customer_address_number);
        customerAddressPC = (EditText) view.findViewById(R.id.customer_address_pc);
        customerAddress2 = (EditText) view.findViewById(R.id.customer_address_second);
        customerAddressSecNumber = (EditText) view.findViewById(R.id.customer_address_sec_number);
        customerAddressSecNumberPC = (EditText) view.findViewById(R.id.customer_address_sec_pc);
        customerAreaCity = (EditText) view.findViewById(R.id.customer_area_city);
        customerPhone = (EditText) view.findViewById(R.id.customer_phone);
        salesmanCode = (EditText) view.findViewById(R.id.salesman_code);
        phoneLayout = (LinearLayout) view.findViewById(R.id.phonesLayout);
        emailLayout = (LinearLayout) view.findViewById(R.id.emailsLayout);
        faxLayout = (LinearLayout) view.findViewById(R.id.faxLayout);
        customerEmail = (EditText) view.findViewById(R.id.customer_email);
        customerFax = (EditText) view.findViewById(R.id.customer_fax);

        // The fixed email and fax fields are registered first, so they become entry 0 of the lists
        // that setEmails and setFaxes save. This matches getEmails and getFaxes, which put entry 0
        // back into these same fields.
        allEmailEds.add(customerEmail);
        allFaxEds.add(customerFax);

        // Disabled so the code from preferences can be seen but not edited. It is still read back
        // and stored together with the rest of the form.
        salesmanCode.setEnabled(false);

        Button nextButton = (Button) view.findViewById(R.id.nextbutton);
        nextButton.setOnClickListener(this);


        salesmanCode.setText(salesmanid);

        // The host must be a NewCustomerActivity, or this cast throws ClassCastException. From
        // here on, every initial value is taken from its getters.
        myActivity = (NewCustomerActivity) getActivity();

        customerName.setText(myActivity.getCustomerName());
        customerAFM.setText(myActivity.getCustomerAFM());
        customerAddress.setText(myActivity.getCustomerAddress());
        customerAddressNumber.setText(myActivity.getCustomerAddressNumber());
        customerAddressPC.setText(myActivity.getCustomerAddressPC());
        customerAddress2.setText(myActivity.getCustomerAddress2());
        customerAddressSecNumber.setText(myActivity.getCustomerAddressNumberSec());
        customerAddressSecNumberPC.setText(myActivity.getCustomerAddressPCSec());
        customerAreaCity.setText(myActivity.getCustomerAreaCity());
        customerPhone.setText(myActivity.getCustomerPhone());

        customerCategorySpinner = (Spinner) view.findViewById(R.id.category);
        // The customer category spinner lists the activity's categories in the order given. Its
        // saved position is applied near the end of this method, once every listener is in place.
        List<String> items = myActivity.getCategoriesStringArray();
        Log.i("TAG", "ITEMS : " + items);
        // With this constructor, ArrayAdapter uses simple_spinner_dropdown_item both for the
        // closed spinner and for its drop-down rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, items);
        customerCategorySpinner.setAdapter(adapter);

        spinnercountry = (Spinner) view.findViewById(R.id.countryspinner);
        List<String> countries = myActivity.getCountriesStringArray();
        // A placeholder goes in at index 0 unless the list already contains it, so it is added at
        // most once. emptyNecessaryFields treats position 0 as no country chosen.
        if (!countries.contains(getResources().getString(R.string.supervisor_first_item_country)))
            countries.add(0, getResources().getString(R.string.supervisor_first_item_country));

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, countries);
        spinnercountry.setAdapter(adapter2);
        // The spinner is disabled and later forced to position 1, the first entry after the
        // placeholder. The user therefore cannot change the country, and the required-country
        // check passes as long as the list holds at least one real entry.
        spinnercountry.setEnabled(false);

        virtual_salesmen_spinner = (Spinner) view.findViewById(R.id.virtual_salesman_sp);
        // Fills the virtual salesman spinner with the names visible to the current salesman. The
        // list may be empty, and onDestroy and onClick only cast its getSelectedItem result, which
        // stays valid when that result is null.
        List<String> virtualSalesmen = getVirtualSalesmanForCurrentSalesman();
        ArrayAdapter<String> adapter21 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, virtualSalesmen);
        virtual_salesmen_spinner.setAdapter(adapter21);

        List<String> occupations = myActivity.getOccupationsStringArray();
        autocompleteOccupations = (AutoCompleteTextView) view.findViewById(R.id.autocomplete_profession);
        ArrayAdapter<String> myAutocompleteAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, occupations);
        autocompleteOccupations.setAdapter(myAutocompleteAdapter);
        // The profession is free text with suggestions drawn from the activity's occupation list,
        // so whatever is typed is stored, not only the listed values.
        autocompleteOccupations.setText(myActivity.getCustomerProfession());

        geogrposspinner = (Spinner) view.findViewById(R.id.geogrpos);
        List<String> geogrpos = myActivity.getGeogrposStringArray();
        // Same placeholder rule as the country list: index 0 holds the placeholder, and
        // emptyNecessaryFields counts it as no geogrpos chosen.
        if (!geogrpos.contains(getResources().getString(R.string.supervisor_first_item_geogrpos)))
            geogrpos.add(0, getResources().getString(R.string.supervisor_first_item_geogrpos));

        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, geogrpos);
        geogrposspinner.setAdapter(adapter4);

        doys_spinner = (Spinner) view.findViewById(R.id.customer_doy);
        List<String> doys = myActivity.getDoysStringArray();
        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, doys);
        doys_spinner.setAdapter(adapter5);
        // the tax office chosen before the tab was left
        if (doys.contains(myActivity.getCustomerDOY()))
            doys_spinner.setSelection(doys.indexOf(myActivity.getCustomerDOY()));

        pgroups_spinner = (Spinner) view.findViewById(R.id.customer_group);
        List<String> groups = myActivity.getPgroupsStringArray();
        ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, groups);
        // The group is restored by position, not by value, so a change in the order of the
        // activity's group list would select a different group.
        pgroups_spinner.setAdapter(adapter6);
        secondCategoriesSpinner = (Spinner) view.findViewById(R.id.second_category);
        thirdCategoriesSpinner = (Spinner) view.findViewById(R.id.third_category);

        // The three general categories. Positions 0, 1 and 2 select myHelperArrayList1, 2 and 3
        // and the second_categories1, 2 and 3 arrays in the listeners below. Adding a fourth entry
        // needs a matching case everywhere this position is switched on, and a fourth table.
        String[] general_categories = {"ΕΜΠΟΡΙΚΕΣ ΕΠΙΧΕΙΡΗΣΕΙΣ", "ΥΠΗΡΕΣΙΕΣ ΙΔΙΟΚΑΤΑΝΑΛΩΤΕΣ", "ΒΙΟΜΗΧΑΝΙΕΣ"};

        general_categories_spinner = (Spinner) view.findViewById(R.id.general_category);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, general_categories);
        general_categories_spinner.setAdapter(adapter3);
        // Selecting a general category swaps the list in the second spinner. The second spinner's
        // own listener then rebuilds the third list, so the three levels update as a chain from
        // this point.
        general_categories_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView adapter, View v, int i, long lng) {
                switch (i) {
                    case 0:
                        // Each case builds a new adapter from a fixed string-array resource, so
                        // the second list depends only on the general category's position.
                        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.second_categories1));
                        secondCategoriesSpinner.setAdapter(adapter5);

                        break;
                    case 1:
                        ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.second_categories2));
                        secondCategoriesSpinner.setAdapter(adapter6);

                        break;
                    case 2:
                        ArrayAdapter<String> adapter7 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.second_categories3));
                        secondCategoriesSpinner.setAdapter(adapter7);

                        break;
                }
                NewCustomerActivity myActivity = (NewCustomerActivity) getActivity();
                // This restores the saved second-category position after every reload, also when
                // the user switches general category; a position past the new list's end leaves
                // the first entry selected.
                if (myActivity.getSecondCategorySpinnerValue() < secondCategoriesSpinner.getCount())
                    secondCategoriesSpinner.setSelection(myActivity.getSecondCategorySpinnerValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        thirdCategoriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView adapter, View v, int i, long lng) {

                HashMap<String, String> selectedHashmap;

                switch (general_categories_spinner.getSelectedItemPosition()) {
                    case 0:
                        selectedHashmap = myHelperArrayList1.get(secondCategoriesSpinner.getSelectedItemPosition());
                        for (String key : selectedHashmap.keySet()) {
                            if (selectedHashmap.get(key) == thirdCategoriesSpinner.getSelectedItem().toString()) {
                                break;
                            }
                        }

                        break;
                    case 1:
                        selectedHashmap = myHelperArrayList2.get(secondCategoriesSpinner.getSelectedItemPosition());
                        for (String key : selectedHashmap.keySet()) {
                            if (selectedHashmap.get(key) == thirdCategoriesSpinner.getSelectedItem().toString()) {
                                break;
                            }
                        }
                        break;
                    case 2:
                        selectedHashmap = myHelperArrayList3.get(secondCategoriesSpinner.getSelectedItemPosition());
                        for (String key : selectedHashmap.keySet()) {
                            if (selectedHashmap.get(key) == thirdCategoriesSpinner.getSelectedItem().toString()) {
                                break;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Rebuilds the third spinner from the map at the chosen second-category position, under
        // whichever general category is selected at that moment.
        secondCategoriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView adapter, View v, int i, long lng) {

                HashMap<String, String> helperHashmap;

                switch (general_categories_spinner.getSelectedItemPosition()) {
                    case 0:
                        // i is the second spinner's position and indexes the list directly. It
                        // must stay below the list's size, which is 10 maps for general category
                        // 0, so the second_categories1 array must not list more entries than that.
                        helperHashmap = myHelperArrayList1.get(i);
                        ArrayList<String> values = new ArrayList<String>();
                        // Labels are collected in the HashMap's iteration order, which does not
                        // follow the order of the put calls in fillHashMap. The saved
                        // third-category position refers to this iteration order.
                        for (String key : helperHashmap.keySet()) {
                            values.add(helperHashmap.get(key));
                        }

                        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, values);
                        thirdCategoriesSpinner.setAdapter(adapter4);

                        break;
                    case 1:
                        // Same rebuild under general category 1, where the list holds 13 maps.
                        helperHashmap = myHelperArrayList2.get(i);
                        ArrayList<String> values2 = new ArrayList<String>();
                        for (String key : helperHashmap.keySet()) {
                            values2.add(helperHashmap.get(key));
                        }

                        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, values2);
                        thirdCategoriesSpinner.setAdapter(adapter5);
                        break;
                    case 2:
                        // Same rebuild under general category 2, where the list also holds 13
                        // maps.
                        helperHashmap = myHelperArrayList3.get(i);
                        ArrayList<String> values3 = new ArrayList<String>();
                        for (String key : helperHashmap.keySet()) {
                            values3.add(helperHashmap.get(key));
                        }

                        ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, values3);
                        thirdCategoriesSpinner.setAdapter(adapter6);
                        break;
                }
                NewCustomerActivity myActivity = (NewCustomerActivity) getActivity();
                // This restores the saved third-category position after each reload of the third
                // spinner, unless the new map is shorter than the one the position was saved
                // against.
                if (myActivity.getThirdCategorySpinnerValue() < thirdCategoriesSpinner.getCount())
                    thirdCategoriesSpinner.setSelection(myActivity.getThirdCategorySpinnerValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // The saved positions are applied only after every listener is registered. When the
        // restored general category reaches its listener, that listener loads the matching second
        // list, and the chain carries on to the third list.
        general_categories_spinner.setSelection(myActivity.getGeneralCategorySpinnerValue());
        pgroups_spinner.setSelection(myActivity.getGroupSpinnerValue());
        customerCategorySpinner.setSelection(myActivity.getCategorySpinnerValue());
        // Position 1 is the first country after the placeholder inserted above. The saved country
        // position is not used here.
        spinnercountry.setSelection(1);
        geogrposspinner.setSelection(myActivity.getGeogrposSpinnerValue());
        virtual_salesmen_spinner.setSelection(myActivity.getVirtualSalesmanSpinnerValue());

        // Dynamic rows are rebuilt last, after the three layouts and the fixed email and fax
        // fields have been looked up, since getPhones, getEmails and getFaxes write into them.
        getPhones(myActivity);
        getEmails(myActivity);
        getFaxes(myActivity);

        return view;
    }

    /**
     * Returns the display names of the virtual salesmen the current salesman may pick. Salesman id
     * "2" gets every name, and any other id gets only the names whose virtual key maps to that id
     * in getVirtualSalesmanData. For example, with data {V1→7, V2→9}, names {A→V1, B→V2} and id 7,
     * keysArray becomes [V1] and the result is [A]. The result follows the iteration order of the
     * name map.
     */
    private List<String> getVirtualSalesmanForCurrentSalesman() {
        Map<String, String> virtualSalesmen = myActivity.getVirtualSalesmanMap();

        List<String> result = new ArrayList<>();
        // salesmanid must not be null here, because equals is called on it.
        if (!salesmanid.equals("2")) {
            Map<String, String> virtualToReal = myActivity.getVirtualSalesmanData();
            List<String> keysArray = new ArrayList<>();
            for (Map.Entry<String, String> entry : virtualToReal.entrySet()) {
                // Collects the virtual keys whose real salesman is the current one. Entry values
                // must be non-null, because equals is called on them.
                if (entry.getValue().equals(salesmanid)) {
                    keysArray.add(entry.getKey());
                }
            }
            // Keeps each display name whose virtual key is among those collected.
            // keysArray.contains scans the list linearly, so the cost grows with the size of both
            // maps.
            for (Map.Entry<String, String> vsentry : virtualSalesmen.entrySet()) {
                if (keysArray.contains(vsentry.getValue()))
                    result.add(vsentry.getKey());
            }
        } else {
            for (Map.Entry<String, String> vsentry : virtualSalesmen.entrySet()) {
                result.add(vsentry.getKey());
            }
        }

        return result;
    }

    /**
     * Builds the three category tables. For each general category there is one map per
     * second-category position, and each map takes a four-character code to a third-category
     * label. Every call appends new maps to the existing lists, and positions always index from
     * the start of each list.
     */
    private void fillHashMap() {
        // Labels within one map should be distinct, because onClick maps the selected label back
        // to the first key, in iteration order, whose value matches it.
        HashMap<String, String> hashmap1 = new HashMap<String, String>();
        hashmap1.put("0101", "ΕΞΟΥΣΙΟΔΟΤΗΜΕΝΟΣ ΑΝΤΙΠΡΟΣΩΠΟΣ - ΚΕΝΤΡΟ FUCHS");
        hashmap1.put("0111", "ΕΞΟΥΣΙΟΔΟΤΗΜΕΝΟΣ ΤΟΠΙΚΟΣ ΣΥΝΕΡΓΑΤΗΣ");
        hashmap1.put("0121", "ΕΜΠΟΡΟΣ ΛΙΠΑΝΤΙΚΩΝ");
        myHelperArrayList1.add(hashmap1);
        HashMap<String, String> hashmap2 = new HashMap<String, String>();
        hashmap2.put("0202", "ΕΜΠΟΡΙΟ ΠΕΤΡΕΛΑΙΟΕΙΔΩΝ");
        hashmap2.put("0203", "ΠΡΑΤΗΡΙΟ ΥΓΡΩΝ ΚΑΥΣΙΜΩΝ");
        hashmap2.put("0209", "ΕΜΠΟΡΙΟ ΥΓΡΑΕΡΙΩΝ");
        myHelperArrayList1.add(hashmap2);
        HashMap<String, String> hashmap3 = new HashMap<String, String>();
        hashmap3.put("0211", "ΕΜΠΟΡΙΟ ΧΗΜΙΚΩΝ - ΑΕΡΙΩΝ - ΧΡΩΜΑΤΩΝ - ΕΚΡΗΚΤΙΚΩΝ");
        hashmap3.put("0213", "ΕΜΠΟΡΙΟ ΦΑΡΜΑΚΩΝ - ΚΑΛΛΥΝΤΙΚΩΝ - ΑΠΟΡΡΥΠΑΝΤΙΚΩΝ");
        hashmap3.put("0215", "ΕΜΠΟΡΙΟ ΟΡΥΚΤΩΝ - ΜΕΤΑΛΛΕΥΜΑΤΩΝ");
        hashmap3.put("0216", "ΕΜΠΟΡΙΟ ΜΕΤΑΛΛΩΝ - ΜΕΤΑΛΛΙΚΩΝ ΠΡΟΪΟΝΤΩΝ");
        hashmap3.put("0218", "ΕΜΠΟΡΙΟ ΧΑΡΤΟΥ - ΞΥΛΟΥ - ΦΕΛΟΥ & ΠΡΟΪΟΝΤΩΝ");
        hashmap3.put("0219", "ΒΙΒΛΙΑ - ΕΦΗΜΕΡΙΔΕΣ - ΠΕΡΙΟΔΙΚΑ (Όχι εκτυπώσεις)");
        myHelperArrayList1.add(hashmap3);
        HashMap<String, String> hashmap4 = new HashMap<String, String>();
        hashmap4.put("0221", "ΕΜΠΟΡΙΟ ΣΚΥΡΟΔΕΜΑΤΟΣ & ΠΟΚΑΤΑΣΚΕΥΩΝ");
        hashmap4.put("0223", "ΕΜΠΟΡΙΟ ΔΟΜΙΚΩΝ ΥΛΙΚΩΝ - ΥΛΙΚΩΝ ΟΙΚΟΔΟΜΩΝ");
        hashmap4.put("0225", "ΕΜΠΟΡΙΟ ΚΟΥΦΩΜΑΤΩΝ - ΣΙΔΗΡΙΚΩΝ - ΕΙΔΩΝ ΚΙΓΚΑΛΕΡΙΑΣ - ΕΠΕΝΔΥΣΕΩΝ ΤΟΙΧΩΝ & ΔΑΠΕΔΩΝ");
        hashmap4.put("0227", "ΕΜΠΟΡΙΟ ΕΙΔΩΝ ΥΓΙΕΙΝΗΣ, ΚΡΟΥΝΟΠΟΙΙΑΣ & ΥΔΡΑΥΛΙΚΩΝ");
        hashmap4.put("0229", "ΘΕΡΜΑΝΣΗ - ΨΥΞΗ - ΚΛΙΜΑΤΙΣΜΟΣ (ΕΜΠΟΡΙΟ)");
        myHelperArrayList1.add(hashmap4);
        HashMap<String, String> hashmap5 = new HashMap<String, String>();
        hashmap5.put("0231", "ΕΜΠΟΡΙΟ ΤΡΟΦΙΜΩΝ & ΠΟΤΩΝ");
        hashmap5.put("0233", "ΕΜΠΟΡΙΟ ΑΓΡΟΤΙΚΩΝ ΠΡΟΪΟΝΤΩΝ & ΖΩΟΤΡΟΦΩΝ");
        hashmap5.put("0235", "ΕΜΠΟΡΙΟ ΝΗΜΑΤΩΝ, ΥΦΑΣΜΑΤΩΝ, ΕΝΔΥΜΑΤΩΝ, ΥΠΟΔΗΜΑΤΩΝ, ΔΕΡΜΑΤΩΝ, ΧΑΛΙΩΝ ΚΛΠ");
        hashmap5.put("0237", "ΕΜΠΟΡΙΟ ΟΙΚΙΑΚΩΝ ΣΥΣΚΕΥΩΝ & ΣΚΕΥΩΝ, ΕΠΙΠΛΩΝ, ΦΩΤΙΣΤΙΚΩΝ");
        hashmap5.put("0239", "ΕΜΠΟΡΙΟ ΗΛΕΚΤΡΟΛΟΓΙΚΩΝ - ΗΛΕΚΤΡΟΝΙΚΩΝ ΥΛΙΚΩΝ, Η/Υ & ΜΗΧΑΝΩΝ ΓΡΑΦΕΙΟΥ");
        myHelperArrayList1.add(hashmap5);
        HashMap<String, String> hashmap6 = new HashMap<String, String>();
        hashmap6.put("0251", "ΕΙΣΑΓΩΓΙΚΗ ΕΤΑΙΡΙΑ ΑΥΤΟΚΙΝΗΤΩΝ - ΜΟΤΟΣΥΚΛΕΤΩΝ");
        hashmap6.put("0252", "ΑΝΤΙΠΡΟΣΩΠΕΙΑ ΑΥΤΟΚΙΝΗΤΩΝ");
        hashmap6.put("0254", "ΕΜΠΟΡΙΟ ΑΥΤΟΚΙΝΗΤΩΝ");
        hashmap6.put("0255", "ΕΜΠΟΡΙΟ ΜΟΤΟΣΥΚΛΕΤΩΝ");
        hashmap6.put("0257", "ΑΝΤΙΠΡΟΣΩΠΕΙΑ & ΕΜΠΟΡΙΟ ΦΟΡΤΗΓΩΝ - ΛΕΩΦΟΡΕΙΩΝ");
        hashmap6.put("0258", "ΕΜΠΟΡΙΟ ΕΛΑΣΤΙΚΩΝ");
        hashmap6.put("0259", "ΕΜΠΟΡΙΟ ΑΝΤΑΛΛΑΚΤΙΚΩΝ & ΑΞΕΣΟΥΑΡ");
        myHelperArrayList1.add(hashmap6);
        HashMap<String, String> hashmap7 = new HashMap<String, String>();
        hashmap7.put("0260", "ΑΝΤΙΠΡΟΣΩΠΕΙΑ & ΕΜΠΟΡΙΟ ΓΕΩΡΓΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ");
        hashmap7.put("0261", "ΑΝΤΙΠΡΟΣΩΠΕΙΑ & ΕΜΠΟΡΙΟ ΧΩΜΑΤΟΥΡΓΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ");
        hashmap7.put("0262", "ΑΝΤΙΠΡΟΣΩΠΕΙΑ & ΕΜΠΟΡΙΟ ΚΑΤΑΣΚΕΥΑΣΤΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ");
        hashmap7.put("0263", "ΑΝΤΙΠΡΟΣΩΠΕΙΑ & ΕΜΠΟΡΙΟ ΜΗΧΑΝΩΝ & ΜΗΧΑΝΗΜΑΤΩΝ ΝΑΥΤΙΛΙΑΣ");
        hashmap7.put("0264", "ΑΝΤΙΠΡΟΣΩΠΕΙΑ & ΕΜΠΟΡΙΟ ΒΙΟΜΗΧΑΝΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ");
        hashmap7.put("0265", "ΕΜΠΟΡΙΟ ΓΕΩΡΓΙΚΩΝ ΕΡΓΑΛΕΙΩΝ");
        hashmap7.put("0266", "ΑΝΤΙΠΡΟΣΩΠΕΙΑ & ΕΜΠΟΡΙΟ ΑΝΕΛΚΥΣΤΗΡΩΝ");
        hashmap7.put("0267", "ΑΝΤΙΠΡΟΣΩΠΕΙΑ & ΕΜΠΟΡΙΟ ΑΝΕΜΟΓΕΝΝΗΤΡΙΩΝ");
        hashmap7.put("0268", "ΕΜΠΟΡΙΟ ΒΙΟΜΗΧΑΝΙΚΩΝ ΕΞΑΡΤΗΜΑΤΩΝ");
        hashmap7.put("0269", "ΕΜΠΟΡΙΟ ΒΙΟΜΗΧΑΝΙΚΩΝ ΕΡΓΑΛΕΙΩΝ");
        myHelperArrayList1.add(hashmap7);
        HashMap<String, String> hashmap8 = new HashMap<String, String>();
        hashmap8.put("0271", "ΕΜΠΟΡΙΟ ΑΓΡΟΤΙΚΩΝ ΕΦΟΔΙΩΝ - ΛΙΠΑΣΜΑΤΩΝ - ΓΕΩΡΓΙΚΩΝ ΦΑΡΜΑΚΩΝ");
        hashmap8.put("0275", "ΕΦΟΔΙΑ ΝΑΥΤΙΛΙΑΣ ΚΑΙ ΤΡΟΦΟΔΟΣΙΑ");
        hashmap8.put("0277", "ΕΦΟΔΙΑ ΒΙΟΜΗΧΑΝΙΑΣ ΚΑΙ ΤΡΟΦΟΔΟΣΙΑ");
        myHelperArrayList1.add(hashmap8);
        HashMap<String, String> hashmap9 = new HashMap<String, String>();
        // A single entry with a blank label still gives the third spinner one item, so choosing
        // this second category yields code 0290.
        hashmap9.put("0290", " ");
        myHelperArrayList1.add(hashmap9);

        HashMap<String, String> hashmap10 = new HashMap<String, String>();
        // Same single blank entry as above, yielding code 0299 for this second-category position.
        hashmap10.put("0299", " ");
        myHelperArrayList1.add(hashmap10);

        HashMap<String, String> hashmap2_1 = new HashMap<String, String>();
        hashmap2_1.put("0301", "ΤΕΧΝΙΚΗ ΕΤΑΙΡΙΑ - ΚΟΙΝΟΠΡΑΞΙΑ ΤΕΧΝΙΚΩΝ ΕΤΑΙΡΙΩΝ");
        hashmap2_1.put("0305", "ΤΕΧΝΙΚΗ ΚΑΤΑΣΚΕΥΑΣΤΙΚΗ ΝΑΥΤΙΛΙΑΚΗ ΕΤΑΙΡΙΑ");
        hashmap2_1.put("0306", "ΕΡΓΟΛΑΒΟΣ ΧΩΜΑΤΟΥΡΓΙΚΩΝ ΕΡΓΑΣΙΩΝ");
        myHelperArrayList2.add(hashmap2_1);

        HashMap<String, String> hashmap2_2 = new HashMap<String, String>();
        hashmap2_2.put("0310", "ΑΙΟΛΙΚΑ ΠΑΡΚΑ");
        hashmap2_2.put("0314", "ΦΩΤΟΒΟΛΤΑΪΚΑ");
        hashmap2_2.put("0316", "ΒΙΟΜΑΖΑ");
        hashmap2_2.put("0318", "ΓΕΩΘΕΡΜΙΑ");
        myHelperArrayList2.add(hashmap2_2);

        HashMap<String, String> hashmap2_3 = new HashMap<String, String>();
        hashmap2_3.put("0320", "ΕΤΑΙΡΙΑ ΔΙΕΘΝΩΝ ΜΕΤΑΦΟΡΩΝ - ΔΙΑΜΕΤΑΦΟΡΩΝ");
        hashmap2_3.put("0322", "ΜΕΤΑΦΟΡΙΚΗ ΕΤΑΙΡΙΑ (Οδική Μεταφορά Εμπορευμάτων)");
        hashmap2_3.put("0324", "ΟΔΙΚΕΣ ΜΕΤΑΦΟΡΕΣ ΜΕ CONTAINERS - ΨΥΓΕΙΑ - ΥΓΡΩΝ (ΒΥΤΙΑ)");
        hashmap2_3.put("0327", "ΕΤΑΙΡΙΑ ΔΙΑΝΟΜΩΝ");
        hashmap2_3.put("0329", "ΑΕΡΟΠΟΡΙΚΕΣ ΜΕΤΑΦΟΡΕΣ ΕΜΠΟΡΕΥΜΑΤΩΝ");
        myHelperArrayList2.add(hashmap2_3);

        HashMap<String, String> hashmap2_4 = new HashMap<String, String>();
        hashmap2_4.put("0330", "ΑΠΟΘΗΚΕΥΣΕΙΣ ΕΜΠΟΡΕΥΜΑΤΩΝ");
        hashmap2_4.put("0332", "ΑΠΟΘΗΚΕΥΣΕΙΣ ΥΓΡΩΝ ΚΑΥΣΙΜΩΝ");
        hashmap2_4.put("0334", "ΕΚΜΕΤΑΛΛΕΥΣΗ ΨΥΚΤΙΚΩΝ ΧΩΡΩΝ");
        myHelperArrayList2.add(hashmap2_4);

        HashMap<String, String> hashmap2_5 = new HashMap<String, String>();
        hashmap2_5.put("0335", "ΣΥΝΤΗΡΗΣΗ ΒΙΟΜΗΧΑΝΙΚΩΝ ΕΓΚΑΤΑΣΤΑΣΕΩΝ");
        hashmap2_5.put("0337", "ΕΠΙΣΚΕΥΗ & ΣΥΝΤΗΡΗΣΗ ΣΥΣΤΗΜΑΤΩΝ ΚΕΝΤΡΙΚΗΣ ΘΕΡΜΑΝΣΗΣ");
        hashmap2_5.put("0338", "ΕΠΙΣΚΕΥΗ & ΣΥΝΤΗΡΗΣΗ ΨΥΚΤΙΚΩΝ ΕΓΚΑΤΑΣΤΑΣΕΩΝ");
        myHelperArrayList2.add(hashmap2_5);

        HashMap<String, String> hashmap2_6 = new HashMap<String, String>();
        hashmap2_6.put("0341", "ΝΑΥΤΙΛΙΑΚΟ ΠΡΑΚΤΟΡΕΙΟ");
        hashmap2_6.put("0342", "ΕΚΜΕΤΑΛΛΕΥΣΗ ΦΟΡΤΗΓΩΝ ΠΛΟΙΩΝ");
        hashmap2_6.put("0343", "ΕΚΜΕΤΑΛΛΕΥΣΗ ΟΧΗΜΑΤΑΓΩΓΩΝ & ΕΠΙΒΑΤΙΚΩΝ ΠΛΟΙΩΝ & ΥΔΡΟΠΤΕΡΥΓΩΝ");
        hashmap2_6.put("0344", "ΕΚΜΕΤΑΛΛΕΥΣΗ ΣΚΑΦΩΝ ΑΝΑΨΥΧΗΣ - ΚΡΟΥΑΖΙΕΡΕΣ");
        hashmap2_6.put("0345", "ΑΛΙΕΥΤΙΚΕΣ ΕΠΙΧΕΙΡΗΣΕΙΣ");
        hashmap2_6.put("0346", "ΛΟΙΠΕΣ ΝΑΥΤΙΛΙΑΚΕΣ ΕΠΙΧΕΙΡΗΣΕΙΣ ΕΚΜΕΤΑΛΛΕΥΣΗΣ");
        myHelperArrayList2.add(hashmap2_6);

        HashMap<String, String> hashmap2_7 = new HashMap<String, String>();
        hashmap2_7.put("0347", "ΣΥΝΕΡΓΕΙΟ ΜΗΧΑΝΩΝ ΠΛΟΙΩΝ");
        hashmap2_7.put("0348", "ΣΥΝΕΡΓΕΙΟ ΣΚΑΦΩΝ ΑΝΑΨΥΧΗΣ");
        myHelperArrayList2.add(hashmap2_7);

        HashMap<String, String> hashmap2_8 = new HashMap<String, String>();
        hashmap2_8.put("0350", "ΑΕΡΟΠΟΡΙΚΕΣ ΕΤΑΙΡΙΕΣ & ΣΙΔΗΡΟΔΡΟΜΟΙ (ΟΣΕ, ΗΣΑΠ)");
        hashmap2_8.put("0351", "ΕΝΟΙΚΙΑΣΕΙΣ ΑΥΤΟΚΙΝΗΤΩΝ");
        hashmap2_8.put("0352", "ΕΝΟΙΚΙΑΣΕΙΣ ΜΟΤΟΣΥΚΛΕΤΩΝ - ΜΟΤΟΠΟΔΗΛΑΤΩΝ");
        hashmap2_8.put("0353", "ΣΥΝΕΤΑΙΡΙΣΜΟΣ ΣΥΝΕΡΓΕΙΩΝ ΑΥΤΟΚΙΝΗΤΩΝ & ΜΟΤΟΣΥΚΛΕΤΩΝ");
        hashmap2_8.put("0354", "ΣΥΝΕΤΑΙΡΙΣΜΟΣ ΤΑΞΙ");
        hashmap2_8.put("0355", "ΠΟΥΛΜΑΝ - ΤΟΥΡΙΣΤΙΚΑ ΓΡΑΦΕΙΑ");
        hashmap2_8.put("0356", "ΥΠΕΡΑΣΤΙΚΑ & ΑΣΤΙΚΑ ΛΕΩΦΟΡΕΙΑ, ΕΝΩΣΕΙΣ & ΣΥΝΕΤΑΙΡΙΣΜΟΙ (ΚΤΕΛ, ΕΑΣ, ΗΛΠΑΠ)");
        hashmap2_8.put("0357", "ΣΥΝΕΤΑΙΡΙΣΜΟΣ ΦΟΡΤΗΓΩΝ");
        hashmap2_8.put("0358", "ΓΕΩΡΓΙΚΟΣ ΣΥΝΕΤΑΙΡΙΣΜΟΣ & ΕΝΩΣΗ");
        hashmap2_8.put("0359", "ΕΚΜΕΤΑΛΛΕΥΣΗ ΟΔΩΝ (ΕΘΝΙΚΕΣ ΟΔΟΙ, ΑΤΤΙΚΗ ΟΔΟΣ, ΓΕΦΥΡΑ, ΔΙΩΡΥΓΑ κλπ)");
        myHelperArrayList2.add(hashmap2_8);

        HashMap<String, String> hashmap2_9 = new HashMap<String, String>();
        hashmap2_9.put("0360", "ΕΞΟΥΣΙΟΔΟΤΗΜΕΝΟ ΣΥΝΕΡΓΕΙΟ ΑΥΤΟΚΙΝΗΤΩΝ");
        hashmap2_9.put("0361", "ΕΞΕΙΔΙΚΕΥΜΕΝΟ ΣΥΝΕΡΓΕΙΟ ΑΥΤΟΚΙΝΗΤΩΝ");
        hashmap2_9.put("0362", "ΓΕΝΙΚΟ ΣΥΝΕΡΓΕΙΟ ΑΥΤΟΚΙΝΗΤΩΝ");
        hashmap2_9.put("0363", "ΦΑΝΟΠΟΙΕΙΟ - ΒΑΦΕΙΟ - ΗΛΕΚΤΡΟΛΟΓΕΙΟ");
        hashmap2_9.put("0364", "ΟΔΙΚΗ ΒΟΗΘΕΙΑ");
        hashmap2_9.put("0365", "ΣΥΝΕΡΓΕΙΟ ΜΟΤΟΣΥΚΛΕΤΩΝ");
        hashmap2_9.put("0366", "ΓΕΝΙΚΟ ΣΥΝΕΡΓΕΙΟ ΦΟΡΤΗΓΩΝ - ΛΕΩΦΟΡΕΙΩΝ");
        hashmap2_9.put("0367", "ΕΞΕΙΔΙΚΕΥΜΕΝΟ ΣΥΝΕΡΓΕΙΟ ΦΟΡΤΗΓΩΝ - ΛΕΩΦΟΡΕΙΩΝ");
        hashmap2_9.put("0368", "ΕΞΟΥΣΙΟΔΟΤΗΜΕΝΟ ΣΥΝΕΡΓΕΙΟ ΦΟΡΤΗΓΩΝ - ΛΕΟΦΩΡΕΙΟΝ");
        hashmap2_9.put("0369", "ΠΛΥΝΤΗΡΙΟ - ΛΙΠΑΝΤΗΡΙΟ");
        myHelperArrayList2.add(hashmap2_9);

        HashMap<String, String> hashmap2_10 = new HashMap<String, String>();
        hashmap2_10.put("0370", "ΓΕΝΙΚΟ ΣΥΝΕΡΓΕΙΟ ΑΓΡΟΤΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ");
        hashmap2_10.put("0371", "ΕΞΕΙΔΙΚΕΥΜΕΝΟ ΣΥΝΕΡΓΕΙΟ ΑΓΡΟΤΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ");
        hashmap2_10.put("0372", "ΕΞΟΥΣΙΟΔΟΤΗΜΕΝΟ ΣΥΝΕΡΓΕΙΟ ΑΓΡΟΤΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ");
        hashmap2_10.put("0373", "ΓΕΝΙΚΟ ΣΥΝΕΡΓΕΙΟ ΧΩΜΑΤΟΥΡΓΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ");
        hashmap2_10.put("0374", "ΕΞΕΙΔΙΚΕΥΜΕΝΟ ΣΥΝΕΡΓΕΙΟ ΧΩΜΑΤΟΥΡΓΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ");
        hashmap2_10.put("0375", "ΕΞΟΥΣΙΟΔΟΤΗΜΕΝΟ ΣΥΝΕΡΓΕΙΟ ΧΜΑΤΟΥΡΓΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ");
        hashmap2_10.put("0376", "ΣΥΝΕΡΓΕΙΟ ΣΤΑΤΙΚΩΝ ΚΑΤΑΣΚΕΥΑΣΤΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ (π.χ Γερανοί)");
        hashmap2_10.put("0379", "ΜΗΧΑΝΟΥΡΓΕΙΑ");
        myHelperArrayList2.add(hashmap2_10);

        HashMap<String, String> hashmap2_11 = new HashMap<String, String>();
        hashmap2_11.put("0380", "ΙΔΙΩΤΗΣ");
        hashmap2_11.put("0381", "ΑΥΤΟΚΙΝΗΤΙΣΤΗΣ");
        hashmap2_11.put("0382", "ΟΔΗΓΟΣ ΑΓΩΝΩΝ AUTO & MOTO");
        hashmap2_11.put("0384", "ΑΓΡΟΤΗΣ");
        hashmap2_11.put("0385", "ΑΓΡΟΤΙΚΟ ΣΥΓΚΡΟΤΗΜΑ [ΜΟΝΑΔΑ] (ΕΚΜΕΤΑΛΛΕΥΣΗ ΑΓΡΟΤΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ)");
        hashmap2_11.put("0388", "ΕΝΟΙΚΙΑΣΕΙΣ CONTAINERS (ΑΠΟΚΟΜΙΔΗ & ΔΙΑΧΕΙΡΙΣΗ ΑΠΟΡΡΙΜΑΤΩΝ)");
        hashmap2_11.put("0389", "ΓΕΡΑΝΟΙ, ΚΛΑΡΚ - ΑΝΥΨΩΤΙΚΕΣ ΕΡΓΑΣΙΕΣ");
        myHelperArrayList2.add(hashmap2_11);

        HashMap<String, String> hashmap2_12 = new HashMap<String, String>();
        hashmap2_12.put("0390", "ΔΗΜΟΣΙΕΣ ΥΠΗΡΕΣΙΕΣ & ΝΠΔΔ ΚΟΙΝΗΣ ΩΦΕΛΕΙΑΣ (εκτός μεταφορών) (ΔΕΗ, ΟΤΕ, ΕΥΔΑΠ)");
        hashmap2_12.put("0391", "ΥΠΟΥΡΓΕΙΑ");
        hashmap2_12.put("0393", "ΥΠΗΡΕΣΙΕΣ ΕΘΝΙΚΗΣ ΑΜΥΝΑΣ (Στρατός, Αεροπορία, Ναυτικό)");
        hashmap2_12.put("0394", "ΥΠΗΡΕΣΙΕΣ ΣΩΜΑΤΩΝ ΑΣΦΑΛΕΙΑΣ (Αστυνομία, Πυροσβεστική, Λιμενικό)");
        hashmap2_12.put("0395", "Ο.Τ.Α - ΔΗΜΟΙ, ΝΟΜΑΡΧΙΕΣ, ΠΕΡΙΦΕΡΕΙΕΣ");
        hashmap2_12.put("0396", "ΔΗΜΟΤΙΚΕΣ, ΝΟΜΑΡΧΙΑΚΕΣ, ΠΕΡΙΦΕΡΕΙΑΚΕΣ ΕΠΙΧΕΙΡΗΣΕΙΣ & ΑΝΑΠΤΥΞΙΑΚΕΣ ΕΤΑΙΡΙΕΣ");
        myHelperArrayList2.add(hashmap2_12);
        HashMap<String, String> hashmap2_13 = new HashMap<String, String>();
        // The last position under general category 1 likewise offers only a blank label, yielding
        // code 0399.
        hashmap2_13.put("0399", " ");
        myHelperArrayList2.add(hashmap2_13);

        HashMap<String, String> hashmap3_1 = new HashMap<String, String>();
        hashmap3_1.put("0400", "ΕΙΔΗ ΔΙΑΤΡΟΦΗΣ");
        hashmap3_1.put("0405", "ΠΟΤΑ");
        hashmap3_1.put("0406", "ΑΓΡΟΤΙΚΑ ΠΡΟΪΟΝΤΑ - ΖΩΟΤΡΟΦΕΣ");
        hashmap3_1.put("0408", "ΚΑΠΝΟΣ & ΠΡΟΪΟΝΤΑ");
        hashmap3_1.put("0409", "ΙΧΘΥΟΚΑΛΛΙΕΡΓΕΙΕΣ");
        myHelperArrayList3.add(hashmap3_1);

        HashMap<String, String> hashmap3_2 = new HashMap<String, String>();
        hashmap3_2.put("0410", "ΚΛΩΣΤΟΫΦΑΝΤΟΥΡΓΙΚΑ ΠΡΟΪΟΝΤΑ");
        hashmap3_2.put("0412", "ΒΑΦΕΙΑ - ΦΙΝΙΡΙΣΤΗΡΙΑ");
        hashmap3_2.put("0414", "ΕΝΔΥΜΑΤΑ ΚΑΙ ΛΕΥΚΑ ΕΙΔΗ");
        hashmap3_2.put("0417", "ΥΠΟΔΗΜΑΤΑ & ΔΕΡΜΑΤΙΝΑ ΕΙΔΗ");
        myHelperArrayList3.add(hashmap3_2);

        HashMap<String, String> hashmap3_3 = new HashMap<String, String>();
        hashmap3_3.put("0420", "ΞΥΛΟ & ΠΡΟΪΟΝΤΑ - ΕΠΙΠΛΑ");
        hashmap3_3.put("0424", "ΧΑΡΤΙ & ΠΡΟΪΟΝΤΑ");
        hashmap3_3.put("0427", "ΕΚΔΟΣΕΙΣ - ΕΚΤΥΠΩΣΕΙΣ - ΓΡΑΦΙΚΕΣ ΤΕΧΝΕΣ");
        myHelperArrayList3.add(hashmap3_3);

        HashMap<String, String> hashmap3_4 = new HashMap<String, String>();
        hashmap3_4.put("0430", "ΕΛΑΣΤΙΚΟ - ΠΛΑΣΤΙΚΑ");
        hashmap3_4.put("0433", "ΧΗΜΙΚΑ - ΛΙΠΑΣΜΑΤΑ - ΑΕΡΙΑ - ΧΡΩΜΑΤΑ - ΕΚΡΗΚΤΙΚΑ");
        hashmap3_4.put("0437", "ΦΑΡΜΑΚΑ - ΚΑΛΛΥΝΤΙΚΑ - ΑΠΟΡΡΥΠΑΝΤΙΚΑ");
        myHelperArrayList3.add(hashmap3_4);

        HashMap<String, String> hashmap3_5 = new HashMap<String, String>();
        hashmap3_5.put("0440", "ΛΙΠΑΝΤΙΚΑ - ΓΡΑΣΣΑ");
        hashmap3_5.put("0441", "ΔΙΥΛΙΣΗ ΑΡΓΟΥ ΠΕΤΡΕΛΑΙΟΥ - ΠΑΡΑΓΩΓΗ ΠΕΤΡΕΛΑΙΟΕΙΔΩΝ");
        hashmap3_5.put("0442", "ΕΜΦΙΑΛΩΣΗ ΥΓΡΑΕΡΙΩΝ");
        hashmap3_5.put("0443", "ΑΣΦΑΛΤΟΣ & ΠΡΟΪΟΝΤΑ - ΑΣΦΑΛΤΙΚΑ & ΜΟΝΩΤΙΚΑ ΥΛΙΚΑ");
        myHelperArrayList3.add(hashmap3_5);

        HashMap<String, String> hashmap3_6 = new HashMap<String, String>();
        hashmap3_6.put("0445", "ΕΚΜΕΤΑΛΛΕΥΣΗ ΚΟΙΤΑΣΜΑΤΩΝ ΠΕΤΡΕΛΑΙΟΥ & ΦΥΣΙΚΟΥ ΑΕΡΙΟΥ");
        hashmap3_6.put("0446", "ΟΡΥΧΕΙΑ - ΜΕΤΑΛΛΕΙΑ - ΑΛΥΚΕΣ");
        hashmap3_6.put("0447", "ΕΞΟΡΥΞΗ & ΕΠΕΞΕΡΓΑΣΙΑ ΑΔΡΑΝΩΝ ΥΛΙΚΩΝ & ΑΣΒΕΣΤΟΛΙΘΟΥ");
        hashmap3_6.put("0448", "ΕΞΟΡΥΞΗ & ΕΠΕΞΕΡΓΑΣΙΑ ΜΑΡΜΑΡΟΥ, ΓΡΑΝΙΤΗ & ΔΙΑΚΟΣΜ. ΠΕΤΡΑΣ");
        myHelperArrayList3.add(hashmap3_6);

        HashMap<String, String> hashmap3_7 = new HashMap<String, String>();
        hashmap3_7.put("0450", "ΠΑΡΑΓΩΓΗ ΤΣΙΜΕΝΤΟΥ & ΠΡΟΪΟΝΤΑ ΤΣΙΜΕΝΤΟΥ");
        hashmap3_7.put("0451", "ΠΑΡΑΓΩΓΗ ΕΤΟΙΜΟΥ ΣΚΥΡΟΔΕΜΑΤΟΣ");
        hashmap3_7.put("0452", "ΠΑΡΑΓΩΓΗ ΑΣΦΑΛΤΟΜΙΓΜΑΤΟΣ - ΑΣΦΑΛΤΟΣΚΥΡΟΔΕΜΑΤΟΣ");
        hashmap3_7.put("0453", "ΠΑΡΑΓΩΓΗ ΑΣΒΕΣΤΗ & ΛΟΙΠΩΝ ΜΗ ΜΕΤΑΛΛΙΚΩΝ ΟΡΥΚΤΩΝ (Γύψος, Στόκος, Ταλκ, Γραφίτης)");
        hashmap3_7.put("0454", "ΠΑΡΑΓΩΓΗ ΠΡΟΚΑΤΑΣΚΕΥΑΣΜΕΝΩΝ ΔΟΜΙΚΩΝ ΣΤΟΙΧΕΙΩΝ");
        hashmap3_7.put("0455", "ΚΑΤΑΣΚΕΥΗ ΔΟΜΙΚΩΝ, ΔΙΑΚΟΣΜΙΤΙΚΩΝ & ΜΟΝΩΤΙΚΩΝ ΣΤΟΙΧΕΙΩΝ (μη μεταλλικών)");
        hashmap3_7.put("0456", "ΠΑΡΑΓΩΓΗ ΤΟΥΒΛΩΝ, ΚΕΡΑΜΙΔΙΩΝ, ΚΕΡΑΜΙΚΩΝ ΠΛΑΚΩΝ & ΠΥΡΙΜΑΧΩΝ ΥΛΙΚΩΝ");
        hashmap3_7.put("0457", "ΠΛΑΚΕΣ, ΠΛΑΚΙΔΙΑ & ΕΙΔΗ ΥΓΙΕΙΝΗΣ");
        hashmap3_7.put("0459", "ΚΑΤΑΣΚΕΥΗ ΥΑΛΟΠΙΝΑΚΩΝ & ΓΕΝΙΚΑ ΕΙΔΩΝ ΑΠΟ ΓΥΑΛΙ, ΚΡΥΣΤΑΛΛΟ & ΠΟΡΣΕΛΑΝΗ");
        myHelperArrayList3.add(hashmap3_7);

        HashMap<String, String> hashmap3_8 = new HashMap<String, String>();
        hashmap3_8.put("0460", "ΠΑΡΑΓΩΓΗ ΣΙΔΗΡΟΥΧΩΝ ΜΕΤΑΛΛΩΝ (ΧΑΛΥΒΕΣ)");
        hashmap3_8.put("0461", "ΠΑΡΑΓΩΓΗ ΜΗ ΣΙΔΗΡΟΥΧΩΝ ΜΕΤΑΛΛΩΝ (ΑΛΟΥΜΙΝΙΟ, ΧΑΛΚΟΣ, ΟΡΕΙΧΑΛΚΟΣ)");
        hashmap3_8.put("0463", "ΠΡΟΦΙΛ, ΦΥΛΛΑ, ΣΩΛΗΝΕΣ κτλ. ΣΙΔΗΡΟΥΧΩΝ ΜΕΤΑΛΛΩΝ");
        hashmap3_8.put("0464", "ΠΡΟΦΙΛ, ΦΥΛΛΑ, ΣΩΛΗΝΕΣ κτλ ΜΗ ΣΙΔΗΡΟΥΧΩΝ ΜΕΤΑΛΛΩΝ");
        hashmap3_8.put("0465", "ΣΚΕΥΗ, ΕΙΔΗ ΥΓΙΕΙΝΗΣ & ΣΥΣΚΕΥΑΣΙΑΣ ΣΙΔΗΡΟΥΧΩΝ ΜΕΤΑΛΛΩΝ");
        hashmap3_8.put("0466", "ΣΚΕΥΗ, ΕΙΔΗ ΥΓΙΕΙΝΗΣ & ΣΥΣΚΕΥΑΣΙΑΣ ΜΗ ΣΙΔΗΡΟΥΧΩΝ ΜΕΤΑΛΛΩΝ");
        hashmap3_8.put("0467", "ΜΕΤΑΛΛΙΚΑ ΜΕΡΗ & ΕΞΑΡΤΗΜΑΤΑ");
        hashmap3_8.put("0468", "ΜΕΤΑΛΛΙΚΕΣ ΚΑΤΑΣΚΕΥΕΣ");
        hashmap3_8.put("0469", "ΓΕΝΙΚΗ ΕΠΕΞΕΡΓΑΣΙΑ - ΚΟΠΗ ΜΕΤΑΛΛΩΝ");
        myHelperArrayList3.add(hashmap3_8);

        HashMap<String, String> hashmap3_9 = new HashMap<String, String>();
        hashmap3_9.put("0470", "ΗΛΕΚΤΡΙΚΗ");
        hashmap3_9.put("0473", "ΠΥΡΙΝΙΚΗ");
        hashmap3_9.put("0475", "ΑΙΟΛΙΚΗ");
        hashmap3_9.put("0476", "ΗΛΙΑΚΗ");
        hashmap3_9.put("0477", "ΒΙΟΜΑΖΑ");
        hashmap3_9.put("0478", "ΓΕΩΘΕΡΜΙΑ");
        myHelperArrayList3.add(hashmap3_9);

        HashMap<String, String> hashmap3_10 = new HashMap<String, String>();
        hashmap3_10.put("0480", "ΗΛΕΚΤΡΟΛΟΓΙΚΟΣ & ΗΛΕΚΤΡΟΝΙΚΟΣ ΕΞΟΠΛΙΣΜΟΣ");
        hashmap3_10.put("0482", "ΗΛΕΚΤΡΙΚΕΣ & ΗΛΕΚΤΡΟΝΙΚΕΣ ΣΥΣΚΕΥΕΣ");
        myHelperArrayList3.add(hashmap3_10);

        HashMap<String, String> hashmap3_11 = new HashMap<String, String>();
        hashmap3_11.put("0485", "ΒΙΟΜΗΧΑΝΙΚΑ ΜΗΧΑΝΗΜΑΤΑ");
        // "----" is an ordinary label here, so selecting it yields code 0487.
        hashmap3_11.put("0487", "----");
        myHelperArrayList3.add(hashmap3_11);

        HashMap<String, String> hashmap3_12 = new HashMap<String, String>();
        hashmap3_12.put("0490", "ΚΑΤΑΣΚΕΥΗ ΣΤΡΑΤΙΩΤΙΚΩΝ ΟΧΗΜΑΤΩΝ & ΕΞΟΠΛΙΣΜΟΥ");
        hashmap3_12.put("0491", "ΚΑΤΑΣΚΕΥΗ ΑΥΤΟΚΙΝΗΤΩΝ & ΜΟΤΟΣΙΚΛΕΤΩΝ");
        hashmap3_12.put("0492", "ΚΑΤΑΣΚΕΥΗ ΦΟΡΤΗΓΩΝ & ΛΕΩΦΟΡΕΙΩΝ");
        hashmap3_12.put("0493", "ΚΑΤΑΣΚΕΥΗ ΜΗΧΑΝΗΜΑΤΩΝ ΕΡΓΩΝ");
        hashmap3_12.put("0494", "ΚΑΤΑΣΚΕΥΗ ΑΓΡΟΤΙΚΩΝ & ΓΕΩΡΓΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ");
        hashmap3_12.put("0495", "ΝΑΥΠΗΓΕΙΑ & ΑΕΡΟΝΑΥΠΗΓΕΙΑ");
        hashmap3_12.put("0496", "ΚΑΤΑΣΚΕΥΗ ΑΜΑΞΩΜΑΤΩΝ, ΚΑΡΟΤΣΩΝ, ΤΡΕΪΛΕΡ κλπ");
        hashmap3_12.put("0497", "ΚΑΤΑΣΚΕΥΗ ΕΛΑΙΟΥΡΓΙΚΩΝ ΜΗΧΑΝΗΜΑΤΩΝ");
        hashmap3_12.put("0498", "ΜΗΧΑΝΙΚΑ ΜΕΡΗ (AUTOMOTIVE PARTS)");
        myHelperArrayList3.add(hashmap3_12);

        HashMap<String, String> hashmap3_13 = new HashMap<String, String>();
        // The last position under general category 2 offers only a blank label, yielding code
        // 0499.
        hashmap3_13.put("0499", " ");
        myHelperArrayList3.add(hashmap3_13);


    }

    /**
     * This writes the current form back to the activity when the fragment is destroyed, so
     * switching tabs and returning restores what was typed. It sets fewer fields than the Next
     * button: the address numbers, postcodes and secondary address are stored only in onClick. It
     * reads getSelectedItem() directly, so every spinner used here but the virtual salesmen one,
     * which may be empty, needs a selection at this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity still returns the host here, because onDestroy runs before onDetach. The
        // values are written to the activity, which outlives this fragment's views.
        NewCustomerActivity myActivity = (NewCustomerActivity) getActivity();
        myActivity.setCustomerName(customerName.getText().toString());
        myActivity.setColidsalesman((String) virtual_salesmen_spinner.getSelectedItem());
        myActivity.setCustomerProfession(autocompleteOccupations.getText().toString());
        myActivity.setCustomerAFM(customerAFM.getText().toString());
        myActivity.setCustomerDOY(doys_spinner.getSelectedItem().toString());
        myActivity.setCustomerAddress(customerAddress.getText().toString());
        myActivity.setCustomerAreaCity(customerAreaCity.getText().toString());
        myActivity.setCustomerNomos(geogrposspinner.getSelectedItem().toString());
        myActivity.setCustomerPhone(customerPhone.getText().toString());
        myActivity.setSalesmanCode(salesmanCode.getText().toString());
        myActivity.setCustomerCategory(customerCategorySpinner.getSelectedItem().toString());
        // The spinners are stored by position, not only by value, so that onCreateView can
        // reselect them with setSelection.
        myActivity.setGroupSpinnerValue(pgroups_spinner.getSelectedItemPosition());
        myActivity.setGeneralCategorySpinnerValue(general_categories_spinner.getSelectedItemPosition());
        myActivity.setSecondCategorySpinnerValue(secondCategoriesSpinner.getSelectedItemPosition());
        myActivity.setThirdCategorySpinnerValue(thirdCategoriesSpinner.getSelectedItemPosition());
        myActivity.setCategorySpinnerValue(customerCategorySpinner.getSelectedItemPosition());
        myActivity.setCountrySpinnerValue(spinnercountry.getSelectedItemPosition());
        myActivity.setGeogrposSpinnerValue(geogrposspinner.getSelectedItemPosition());
        myActivity.setVirtualSalesmanSpinnerValue(virtual_salesmen_spinner.getSelectedItemPosition());
        // Each tracked EditText list is read in full, so the saved phone, email and fax lists have
        // as many entries as there are rows, empty ones included.
        setPhones();
        setEmails();
        setFaxes();
    }

    /**
     * Forwards the URI to the listener only when one is set. When mListener is null, as it is
     * after onDetach, the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onClick(View v) {
        // Next passes three gates in order: required fields, then length rules, then storing the
        // values and moving on. A failing gate shows a toast and stores nothing.
        if (v.getId() == R.id.nextbutton) {
            if (!emptyNecessaryFields()) {
                // validationControl returns the literal "OK" when every rule passes and a message
                // otherwise. The else branch calls it again to fetch that same message, which is
                // consistent because it only reads the text fields.
                if (validationControl() == "OK") {
                    NewCustomerActivity myActivity = (NewCustomerActivity) getActivity();
                    // Unlike onDestroy, this also stores the address numbers, the postcodes, the
                    // secondary address and the country text.
                    myActivity.setCustomerName(customerName.getText().toString());
                    myActivity.setCustomerProfession(autocompleteOccupations.getText().toString());
                    myActivity.setColidsalesman((String) virtual_salesmen_spinner.getSelectedItem());
                    myActivity.setCustomerAFM(customerAFM.getText().toString());
                    myActivity.setCustomerAddress(customerAddress.getText().toString());
                    myActivity.setCustomerAddressNumber(customerAddressNumber.getText().toString());
                    myActivity.setCustomerAddressPC(customerAddressPC.getText().toString());
                    myActivity.setCustomerAddress2(customerAddress2.getText().toString());
                    myActivity.setCustomerAddressNumberSec(customerAddressSecNumber.getText().toString());
                    myActivity.setCustomerAddressPCSec(customerAddressSecNumberPC.getText().toString());
                    myActivity.setCustomerAreaCity(customerAreaCity.getText().toString());
                    myActivity.setCustomerPhone(customerPhone.getText().toString());
                    myActivity.setCustomerCountry(spinnercountry.getSelectedItem().toString());
                    myActivity.setCustomerNomos(geogrposspinner.getSelectedItem().toString());
                    myActivity.setSalesmanCode(salesmanCode.getText().toString());
                    myActivity.setCustomerCategory(customerCategorySpinner.getSelectedItem().toString());
                    myActivity.setGeneralCategorySpinnerValue(general_categories_spinner.getSelectedItemPosition());
                    myActivity.setSecondCategorySpinnerValue(secondCategoriesSpinner.getSelectedItemPosition());
                    myActivity.setThirdCategorySpinnerValue(thirdCategoriesSpinner.getSelectedItemPosition());
                    myActivity.setCategorySpinnerValue(customerCategorySpinner.getSelectedItemPosition());
                    myActivity.setCountrySpinnerValue(spinnercountry.getSelectedItemPosition());
                    myActivity.setGeogrposSpinnerValue(geogrposspinner.getSelectedItemPosition());
                    myActivity.setVirtualSalesmanSpinnerValue(virtual_salesmen_spinner.getSelectedItemPosition());
                    setPhones();
                    setEmails();
                    setFaxes();

                    // The customer code is found from the selected third-category label. The map
                    // at the second-category position under the current general category is
                    // scanned for the entry whose value is the selected item. The spinner's items
                    // are this map's own value objects, so the identity comparison matches them.
                    // For example, general 0, second 0 and the label stored under "0121" set the
                    // code to "0121"; with no match the code stays empty.
                    switch (general_categories_spinner.getSelectedItemPosition()) {
                        case 0:
                            HashMap<String, String> selectedHashmap = myHelperArrayList1.get(secondCategoriesSpinner.getSelectedItemPosition());
                            String selectedKeyValue = "";
                            for (String key : selectedHashmap.keySet()) {
                                if (selectedHashmap.get(key) == thirdCategoriesSpinner.getSelectedItem().toString()) {
                                    selectedKeyValue = key;
                                    break;
                                }
                            }
                            myActivity.setCustomerCode(selectedKeyValue);
                            break;
                        case 1:
                            HashMap<String, String> selectedHashmap2 = myHelperArrayList2.get(secondCategoriesSpinner.getSelectedItemPosition());
                            String selectedKeyValue2 = "";
                            for (String key : selectedHashmap2.keySet()) {
                                if (selectedHashmap2.get(key) == thirdCategoriesSpinner.getSelectedItem().toString()) {
                                    selectedKeyValue2 = key;
                                    break;
                                }
                            }
                            myActivity.setCustomerCode(selectedKeyValue2);
                            break;
                        case 2:
                            HashMap<String, String> selectedHashmap3 = myHelperArrayList3.get(secondCategoriesSpinner.getSelectedItemPosition());
                            String selectedKeyValue3 = "";
                            for (String key : selectedHashmap3.keySet()) {
                                if (selectedHashmap3.get(key) == thirdCategoriesSpinner.getSelectedItem().toString()) {
                                    selectedKeyValue3 = key;
                                    break;
                                }
                            }
                            myActivity.setCustomerCode(selectedKeyValue3);
                            break;
                    }
                    // Only reached after every value above has been stored, so the values are
                    // already in the activity when the financial tab is requested.
                    myActivity.addFragment(R.id.financialTab);
                } else {
                    Toast.makeText(getActivity(), validationControl(), Toast.LENGTH_LONG).show();
                }
            } else {
                // emptyNecessaryFields sets a message for each condition that makes it return
                // true, so the generic text below is only a fallback for an empty message string.
                if (mErrorMessage.length() > 0) {
                    Toast toast = Toast.makeText(getActivity(), mErrorMessage, Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.empty_necessary_fields_message), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }
    }

    /**
     * Saves one string per tracked phone row, in row order and including empty rows. For example,
     * one row holding a number and one empty row give a two-item list whose second item is empty.
     */
    private void setPhones() {
        NewCustomerActivity myActivity = (NewCustomerActivity) getActivity();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < allPHoneEds.size(); i++) {
            items.add(allPHoneEds.get(i).getText().toString());
        }
        myActivity.setPhones(items);
    }

    /**
     * Entry 0 comes from customerEmail, which onCreateView added to allEmailEds first, so the
     * saved order matches what getEmails restores.
     */
    private void setEmails() {
        NewCustomerActivity myActivity = (NewCustomerActivity) getActivity();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < allEmailEds.size(); i++) {
            items.add(allEmailEds.get(i).getText().toString());
        }
        myActivity.setEmails(items);
    }

    /**
     * Works like setEmails, with customerFax as entry 0.
     */
    private void setFaxes() {
        NewCustomerActivity myActivity = (NewCustomerActivity) getActivity();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < allFaxEds.size(); i++) {
            items.add(allFaxEds.get(i).getText().toString());
        }
        myActivity.setFaxes(items);
    }

    /**
     * Recreates one phone-type EditText per saved phone and tracks it for setPhones; a null list
     * means nothing was saved. Every saved phone becomes a new row, since customerPhone is stored
     * separately and is not part of this list.
     */
    private void getPhones(NewCustomerActivity activity) {
        if (activity.getPhones() != null) {
            for (String item : activity.getPhones()) {
                EditText newPhoneEditText = new EditText(getActivity());
                newPhoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                newPhoneEditText.setText(item);
                phoneLayout.addView(newPhoneEditText);
                allPHoneEds.add(newPhoneEditText);
            }
        }
    }

    /**
     * Restores the saved emails: the first goes into the fixed customerEmail field, and each
     * further one goes into a new row added to emailLayout and allEmailEds. For example, a saved
     * list of three fills the fixed field and adds two new rows, leaving allEmailEds with three
     * entries, so setEmails saves three again.
     */
    private void getEmails(NewCustomerActivity activity) {
        if (activity.getEmails() != null) {
            int index = 0;
            for (String item : activity.getEmails()) {
                if (index == 0) {
                    customerEmail.setText(item);
                } else {
                    EditText newEmailEditText = new EditText(getActivity());
                    newEmailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    newEmailEditText.setText(item);
                    emailLayout.addView(newEmailEditText);
                    allEmailEds.add(newEmailEditText);
                }
                index++;
            }
        }
    }

    /**
     * Uses the same scheme as getEmails for faxes: entry 0 fills customerFax, and later entries
     * become new phone-type rows in faxLayout.
     */
    private void getFaxes(NewCustomerActivity activity) {
        if (activity.getFaxes() != null) {
            int index = 0;
            for (String item : activity.getFaxes()) {
                if (index == 0) {
                    customerFax.setText(item);
                } else {
                    EditText newFaxEditText = new EditText(getActivity());
                    newFaxEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                    newFaxEditText.setText(item);
                    faxLayout.addView(newFaxEditText);
                    allFaxEds.add(newFaxEditText);
                }
                index++;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Returns the message for the first failing rule, checked in the order AFM, phone, fax, or
     * "OK" when all pass. Lengths count characters of any kind, not only digits, and only minimums
     * are enforced: an AFM of 8 characters fails, and one of 9 or more passes.
     */
    private String validationControl() {
        //Perform checks

        if (customerAFM.getText().length() < 9) {
            return getResources().getString(R.string.new_customer_afm_digits_validation);
        }
        // The phone needs at least 10 characters. An empty phone is already caught by
        // emptyNecessaryFields before this runs.
        if (customerPhone.getText().length() < 10) {
            return getResources().getString(R.string.new_customer_phone_digits_validation);
        }
        // The fax is optional: length 0 passes, lengths 1 to 9 fail, and 10 or more pass.
        if ((customerFax.getText().length() < 10) && (customerFax.getText().length() > 0)) {
            return getResources().getString(R.string.new_customer_fax_digits_validation);
        } else {
            return "OK";
        }
    }

    /**
     * Returns true when any required text field is empty, or when the country or geogrpos spinner
     * still sits on its placeholder at position 0. The checks set mErrorMessage one after another,
     * so the last failing check wins: geogrpos beats country, which beats name, then AFM, address,
     * postcode, area and phone. For example, when both name and phone are empty, the message is
     * the name message.
     */
    private boolean emptyNecessaryFields() {
        if ((customerName.getText().length() == 0) || (customerAFM.getText().length() == 0) ||
                (customerAddress.getText().length() == 0) || (customerAddressPC.getText().length() == 0)
                || (customerAreaCity.getText().length() == 0) || (customerPhone.getText().length() == 0)
                || (spinnercountry.getSelectedItemPosition() == 0) || (geogrposspinner.getSelectedItemPosition() == 0)) {

            // The checks run from lowest to highest priority, because each later assignment
            // overwrites the message set by an earlier one.
            if (customerPhone.getText().length() == 0) {
                mErrorMessage = getResources().getString(R.string.customer_phone_empty);
            }
            if (customerAreaCity.getText().length() == 0) {
                mErrorMessage = getResources().getString(R.string.customer_area_city_empty);
            }
            if (customerAddressPC.getText().length() == 0) {
                mErrorMessage = getResources().getString(R.string.customer_address_pc_empty);
            }
            if (customerAddress.getText().length() == 0) {
                mErrorMessage = getResources().getString(R.string.customer_address_empty);
            }
            if (customerAFM.getText().length() == 0) {
                mErrorMessage = getResources().getString(R.string.customer_afm_empty);
            }
            if (customerName.getText().length() == 0) {
                mErrorMessage = getResources().getString(R.string.customer_name_empty);
            }
            if (spinnercountry.getSelectedItemPosition() == 0) {
                mErrorMessage = getString(R.string.empty_country_spinner_message);
            }
            if (geogrposspinner.getSelectedItemPosition() == 0) {
                mErrorMessage = getString(R.string.empty_geogrpos_message);
            }
            return true;
        } else {
            // Cleared so that mErrorMessage only holds text while a required field is missing.
            mErrorMessage = "";
            return false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Records the general category position in the saved-state bundle under the key
        // category_spinner.
        savedInstanceState.putInt("category_spinner", general_categories_spinner.getSelectedItemPosition());
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
