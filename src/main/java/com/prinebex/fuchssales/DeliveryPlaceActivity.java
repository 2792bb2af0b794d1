/*
 * Shows a form for creating or editing a delivery place and hands the result back to the calling
 * activity. onCreate fills the spinners and the carrier autocomplete from lists in the intent
 * extras. When a "selectedPlace" extra is present, it also loads that object into the fields. The
 * save button runs necessaryFieldsAreEmpty and then validData, and only if both pass does it build
 * a new DeliveryPlace or update the loaded one before finishing with RESULT_OK. Listeners on the
 * delivery type spinner, the carrier autocomplete and the same-address checkbox change the
 * visibility of two agent layouts. Validation and both save paths read those visibilities as
 * shared state.
 */
package com.prinebex.fuchssales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.prinebex.fuchscustomclasses.DeliveryPlace;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own click and checked-change listener, so onClick handles the save button and
 * onCheckedChanged handles the same-address checkbox, each telling views apart by id.
 */
public class DeliveryPlaceActivity extends ActionBarActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private TextView deliveryplaceFN;
    private TextView deliveryPlaceAddress;

    private TextView deliveryPlaceAddressNum;
    private TextView deliveryPlacePostcode;
    private TextView deliveryplaceCity;

    private Spinner countrySpinner;
    private Spinner areaSpinner;
    private TextView supervisorName;
    private TextView supervisorPhone;
    private TextView supervisorEmail;
    private TextView supervisorFax;
    private Spinner deliveryTypeSpinner;
    private Spinner deliveryPaymentTypeSpinner;

    /**
     * Intent extras kept from onCreate; the save methods read the carrier, payment type and
     * delivery type maps from here later.
     */
    private Bundle bundle;
    /**
     * Assigned only when the extras hold "selectedPlace"; returnWithExistingObject updates and
     * returns this same object, so it is non-null on that path only.
     */
    private DeliveryPlace theDeliveryPlace;

    private CheckBox sameAddressChecbox;
    /**
     * Shared by both country spinners, and used by autofillAddress to find the primary country's
     * position by name.
     */
    private ArrayAdapter<String> adapterCountry;
    /**
     * Shared by both area spinners, and used by autofillAddress to find the primary area's
     * position by name.
     */
    private ArrayAdapter<String> geogrPosAdapter;

    private AutoCompleteTextView agentName;
    private TextView agentAddress;
    private TextView agentAddressNum;
    private TextView agentPostcode;
    private TextView agentCity;
    private Spinner areaAgentSpinner;
    private Spinner countryAgentSpinner;
    private TextView agentSupervisorName;
    private TextView agentSupervisorPhone;
    private TextView agentSupervisorEmail;
    private TextView agentSupervisorFax;

    /**
     * Visibility flag for the inner agent section: hidden means a carrier was picked from the
     * suggestions, visible means the agent is entered by hand. Validation and both save paths
     * branch on it.
     */
    private LinearLayout agentLayoutInterior;

    /**
     * Outer agent section, shown only while the selected delivery type is in
     * shipmentClickableTypes.
     */
    private LinearLayout agentLayout;


    /**
     * Binds views, builds adapters from the extras, then loads an existing place if one was
     * passed. Order matters here, because the setText and setSelection calls in the edit path can
     * fire listeners registered earlier in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_place);

        Button saveButton = (Button) findViewById(R.id.save_btn);
        saveButton.setOnClickListener(this);
        deliveryplaceFN = (TextView) findViewById(R.id.delivery_place_fullname);
        deliveryPlaceAddress = (TextView) findViewById(R.id.delivery_place_address);
        deliveryPlaceAddressNum = (TextView)findViewById(R.id.delivery_place_addressnum);
        deliveryPlacePostcode = (TextView) findViewById(R.id.delivery_place_postcode);
        deliveryplaceCity = (TextView) findViewById(R.id.delivery_place_city);
        supervisorName = (TextView) findViewById(R.id.delivery_supervisor_name);
        supervisorPhone = (TextView) findViewById(R.id.delivery_place_supervisor_phone);
        supervisorEmail = (TextView) findViewById(R.id.delivery_place_supervisor_email);
        supervisorFax = (TextView) findViewById(R.id.delivery_supervisor_fax);

        agentName = (AutoCompleteTextView) findViewById(R.id.delivery_place_agent_name);
        agentAddress = (TextView) findViewById(R.id.delivery_place_agent_address);
        agentAddressNum = (TextView) findViewById(R.id.delivery_place_agent_addressnum);
        agentPostcode = (TextView) findViewById(R.id.delivery_place_agent_postcode);
        agentCity = (TextView) findViewById(R.id.delivery_place_agent_city);
        agentSupervisorName = (TextView) findViewById(R.id.delivery_agent_supervisor_name);
        agentSupervisorPhone = (TextView) findViewById(R.id.delivery_place_agent_supervisor_phone);
        agentSupervisorEmail = (TextView) findViewById(R.id.delivery_place_agent_supervisor_email);
        agentSupervisorFax = (TextView) findViewById(R.id.delivery_supervisor_agent_fax);

        countrySpinner = (Spinner) findViewById(R.id.delivery_place_countryspinner);
        areaSpinner = (Spinner) findViewById(R.id.delivery_place_areaspinner);


        countryAgentSpinner = (Spinner) findViewById(R.id.agent_country_spinner);
        areaAgentSpinner = (Spinner) findViewById(R.id.agent_geogrpos_spinner);

        deliveryPaymentTypeSpinner = (Spinner) findViewById(R.id.delivery_payment_type_spinner);
        deliveryTypeSpinner = (Spinner) findViewById(R.id.delivery_type_spinner);

        sameAddressChecbox = (CheckBox) findViewById(R.id.sameAddressCheckbox);
        sameAddressChecbox.setOnCheckedChangeListener(this);

        agentLayout = (LinearLayout) findViewById(R.id.agent_layout);
        agentLayoutInterior = (LinearLayout) findViewById(R.id.agent_layout_inside);

        // getExtras is used without a null check, and "paymentTypes" and "shipmentTypes" are read
        // unconditionally below, so the activity must always be started with those extras.
        bundle = getIntent().getExtras();

        List<String> countries = null;
        List<String> geogrpos = null;

        if(bundle.containsKey("countries")){
            countries = bundle.getStringArrayList("countries");
            // Inserting the placeholder at index 0 (unless it is already there) makes position 0
            // mean "not chosen" and shifts the real entries up by one. For example, a list [A, B]
            // is shown as [placeholder, A, B].
            if (!countries.contains(getResources().getString(R.string.supervisor_first_item_country))){
                countries.add(0, getResources().getString(R.string.supervisor_first_item_country));
            }


            adapterCountry= new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, countries);


            countrySpinner.setAdapter(adapterCountry);
            countryAgentSpinner.setAdapter(adapterCountry);

            // Position 1 is the first real country. Both spinners are then disabled, so the
            // country only changes through code, such as the edit path below or autofillAddress.
            countrySpinner.setSelection(1);
            countryAgentSpinner.setSelection(1);

            countrySpinner.setEnabled(false);
            countryAgentSpinner.setEnabled(false);
        }

        if(bundle.containsKey("geogrpos")){
            geogrpos = bundle.getStringArrayList("geogrpos");
            // The same placeholder rule applies to areas. The area spinners stay enabled at
            // position 0, so the user must pick an area before necessaryFieldsAreEmpty passes.
            if (!geogrpos.contains(getResources().getString(R.string.supervisor_first_item_geogrpos))){
                geogrpos.add(0, getResources().getString(R.string.supervisor_first_item_geogrpos));
            }

            geogrPosAdapter= new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, geogrpos);


            areaSpinner.setAdapter(geogrPosAdapter);
            areaAgentSpinner.setAdapter(geogrPosAdapter);
        }

        if(bundle.containsKey("carriers")){
            List<String> carriers = bundle.getStringArrayList("carriers");
            // Suggestions are the carrier names. A picked name is later looked up as a key of
            // "carriersMap" to get its id, so the two lists must use the same strings.
            ArrayAdapter myAutocompleteAdapter = new ArrayAdapter(this,
                    android.R.layout.simple_dropdown_item_1line,carriers);
            agentName.setAdapter(myAutocompleteAdapter);
            // Picking a suggestion hides the inner agent section, marking the agent as a listed
            // carrier whose address and supervisor are not required.
            agentName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    agentLayoutInterior.setVisibility(View.GONE);
                }
            });

            // Any text change, including a setText from code, shows the inner section again, so
            // editing a picked name turns it back into a hand-entered agent. Code that sets the
            // name and wants the section hidden must change the visibility after the setText.
            agentName.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {}

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    agentLayoutInterior.setVisibility(View.VISIBLE);
                }
            });
        }


        // Positions in this spinner are saved as PaymentPositionID and restored with setSelection,
        // so "paymentTypes" must arrive in the same order each time the form opens.
        List<String> paymentTypes = bundle.getStringArrayList("paymentTypes");

        ArrayAdapter<String> adapter= new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, paymentTypes);

        deliveryPaymentTypeSpinner.setAdapter(adapter);


        final List<String> shipmentTypes = bundle.getStringArrayList("shipmentTypes");
        // Names of delivery types that need an agent; membership is tested against the displayed
        // string of the selected item.
        final List<String> shipmentClickableTypes = bundle.getStringArrayList("shipmentClickableTypes");

        ArrayAdapter<String> adapter2= new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, shipmentTypes);

        deliveryTypeSpinner.setAdapter(adapter2);

        // Runs for each reported selection, including the ones caused by setSelection in the edit
        // path. A type not in shipmentClickableTypes hides the agent section and empties its
        // fields, so agent data typed for an earlier type is not kept.
        deliveryTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                Log.d("PARENT VIEW TEXT", deliveryTypeSpinner.getItemAtPosition(position).toString());

                if (shipmentClickableTypes.contains(deliveryTypeSpinner.getItemAtPosition(position).toString()))
                {
                    agentLayout.setVisibility(View.VISIBLE);
                }
                else{
                    agentLayout.setVisibility(View.GONE);
                    clearAgentFields();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Edit path: fills the form from the passed place. Fields left empty here stay empty until
        // the user fills them.
        if (bundle.containsKey("selectedPlace")){
            theDeliveryPlace = (DeliveryPlace) bundle.get("selectedPlace");

            Log.d("DELIVERY PLACE", "is checked: " +  theDeliveryPlace.isSamePrimaryAddress());
            // This runs before the address fields are filled. If the flag is true, the checkbox
            // listener calls autofillAddress, and the stored address set below then overwrites the
            // copied values while the fields stay disabled. If the flag is false and the box is
            // already unchecked, no callback fires.
            sameAddressChecbox.setChecked(theDeliveryPlace.isSamePrimaryAddress());

            deliveryplaceFN.setText(theDeliveryPlace.getFullTitle());
            deliveryplaceCity.setText(theDeliveryPlace.getCity());
            supervisorName.setText(theDeliveryPlace.getSupervisor());
            supervisorPhone.setText(theDeliveryPlace.getSupervisorPhone());
            supervisorFax.setText(theDeliveryPlace.getSupervisorFax());
            supervisorEmail.setText(theDeliveryPlace.getSupervisorEmail());

            agentName.setText(theDeliveryPlace.getAgencyName());
            agentCity.setText(theDeliveryPlace.getAgencyCity());
            agentSupervisorName.setText(theDeliveryPlace.getAgencySupervisor());
            agentSupervisorPhone.setText(theDeliveryPlace.getAgencySupervisorPhone());
            agentSupervisorFax.setText(theDeliveryPlace.getAgencySupervisorFax());
            agentSupervisorEmail.setText(theDeliveryPlace.getAgencySupervisorEmail());

            // This comes after agentName.setText, whose watcher made the inner section visible. A
            // non-zero carrier id hides it again, so the loaded agent counts as a listed carrier
            // when saved.
            if (theDeliveryPlace.getAgencyNameID() != 0){
                agentLayoutInterior.setVisibility(View.GONE);
            }
            else{
                agentLayoutInterior.setVisibility(View.VISIBLE);
            }

            // street and house number are split at the last space before the first comma
            String[] addressFullArray = theDeliveryPlace.getFullAddress().split(",");
            // Only the text before the first comma is used for street and number. The postcode
            // comes from its own getter, and anything after the comma is not shown.
            int lastOccurance = addressFullArray[0].lastIndexOf(" ");
            String address = addressFullArray[0].substring(0, lastOccurance);
            // The house number starts after the space, so saving joins the two with that one
            // space again. For "Main Street 12, Town" the fields become "Main Street" and "12". The
            // first comma-separated part must contain a space, since an index of -1 makes the
            // substring calls throw.
            String addressNum = addressFullArray[0].substring(lastOccurance + 1);
            deliveryPlaceAddress.setText(address);
            deliveryPlaceAddressNum.setText(addressNum);

            deliveryPlacePostcode.setText(theDeliveryPlace.getDeliveryPostCode());


            // The agency address is split only when it is non-null and non-empty, using the same
            // last-space rule. For example, a saved "Harbour Road 5" loads back as "Harbour Road"
            // and "5".
            if (theDeliveryPlace.getAgencyAddress()!=null) {
                if (theDeliveryPlace.getAgencyAddress().length() > 0) {
                    String[] agencyAddressFullArray = theDeliveryPlace.getAgencyAddress().split(",");
                    int agencyLastOccurance = agencyAddressFullArray[0].lastIndexOf(" ");
                    String agencyAddress = agencyAddressFullArray[0].substring(0, agencyLastOccurance);
                    String agencyAddressNum = agencyAddressFullArray[0].substring(agencyLastOccurance + 1);
                    agentAddress.setText(agencyAddress);
                    agentAddressNum.setText(agencyAddressNum);

                    agentPostcode.setText(theDeliveryPlace.getAgencyAddressPostCode());
                }
            }


            // Restores the positions saved by the return methods rather than looking the names up.
            // This selection also reaches the delivery type listener, which may hide the agent
            // section and clear the agent fields just filled.
            deliveryTypeSpinner.setSelection(theDeliveryPlace.getDeliveryPositionID());



            deliveryPaymentTypeSpinner.setSelection(theDeliveryPlace.getPaymentPositionID());


            // Names are looked up in the list that now starts with the placeholder, so a stored
            // name gets its shifted index. A name missing from the list yields -1 from indexOf.
            if(bundle.containsKey("countries")) {
                int indexOfCountry = countries.indexOf(theDeliveryPlace.getCountryFullName());
                int indexOfAgencyCountry = countries.indexOf(theDeliveryPlace.getAgencyCountry());

                countrySpinner.setSelection(indexOfCountry);
                countryAgentSpinner.setSelection(indexOfAgencyCountry);
            }

            // Area names are resolved the same way, against the list with the area placeholder at
            // index 0.
            if(bundle.containsKey("geogrpos")) {
                int indexOfGeogrpos = geogrpos.indexOf(theDeliveryPlace.getAreaFullName());
                int indexOfAgencyGeogrpos = geogrpos.indexOf(theDeliveryPlace.getAgencyArea());

                areaSpinner.setSelection(indexOfGeogrpos);
                areaAgentSpinner.setSelection(indexOfAgencyGeogrpos);
            }


        }

    }

    /**
     * Handles only the save button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_btn) {

            // The && runs validData only after the empty-field check passes, so one click shows at
            // most one toast. The create or update path is chosen by the same "selectedPlace" key
            // that onCreate used to load theDeliveryPlace.
            if (!necessaryFieldsAreEmpty() && this.validData()) {
                if (getIntent().getExtras().containsKey("selectedPlace")) {
                    returnWithExistingObject();
                } else {
                    returnWithNewObject();
                }
            }
        }
    }

    /**
     * Resetting the area spinner to 0 selects the placeholder, which counts as "not chosen" for
     * validation; the country spinner goes back to position 1, where onCreate locks it.
     */
    private void clearAgentFields(){
        agentSupervisorName.setText("");
        agentSupervisorPhone.setText("");
        agentSupervisorFax.setText("");
        agentSupervisorEmail.setText("");
        // Emptying the name fires the text watcher, which makes the inner section visible again. A
        // later type that needs an agent therefore starts in hand-entry mode.
        agentName.setText("");
        agentCity.setText("");
        agentAddress.setText("");
        agentAddressNum.setText("");
        agentPostcode.setText("");
        countryAgentSpinner.setSelection(1);
        areaAgentSpinner.setSelection(0);
    }

    /**
     * Builds a new DeliveryPlace from the form and returns it under "newDeliveryPlace". Street and
     * number are joined with one space, which is the inverse of the last-space split done in
     * onCreate.
     */
    private void returnWithNewObject(){
        String fullAddress = deliveryPlaceAddress.getText().toString() + " " + deliveryPlaceAddressNum.getText().toString();


        DeliveryPlace myNewDeliveryPlace = new DeliveryPlace(deliveryplaceFN.getText().toString(),
                fullAddress,
                deliveryplaceCity.getText().toString(),
                areaSpinner.getSelectedItem().toString(),
                countrySpinner.getSelectedItem().toString(),
                supervisorName.getText().toString(),
                supervisorPhone.getText().toString(),
                supervisorEmail.getText().toString(),
                supervisorFax.getText().toString(),
                deliveryPaymentTypeSpinner.getSelectedItem().toString(),
                deliveryTypeSpinner.getSelectedItem().toString());


        myNewDeliveryPlace.setDeliveryPostCode(deliveryPlacePostcode.getText().toString());

        // Agency setters are called only when the delivery type needs an agent; otherwise the new
        // object gets no agent data from this method.
        if (agentLayout.getVisibility() == View.VISIBLE) {
            //agent details
            myNewDeliveryPlace.setAgencyName(agentName.getText().toString());
            myNewDeliveryPlace.setAgencyAddress(agentAddress.getText().toString() + " " + agentAddressNum.getText().toString());
            myNewDeliveryPlace.setAgencyAddressPostCode(agentPostcode.getText().toString());
            myNewDeliveryPlace.setAgencyCity(agentCity.getText().toString());
            myNewDeliveryPlace.setAgencyArea(areaAgentSpinner.getSelectedItem().toString());
            myNewDeliveryPlace.setAgencyCountry(countryAgentSpinner.getSelectedItem().toString());
            myNewDeliveryPlace.setAgencySupervisor(agentSupervisorName.getText().toString());
            myNewDeliveryPlace.setAgencySupervisorPhone(agentSupervisorPhone.getText().toString());
            myNewDeliveryPlace.setAgencySupervisorEmail(agentSupervisorEmail.getText().toString());
            myNewDeliveryPlace.setAgencySupervisorFax(agentSupervisorFax.getText().toString());
            // Maps carrier name to carrier id held as a string; the lookup below uses the text
            // exactly as shown in the name field.
            HashMap<String, String> carriersMap = (HashMap<String, String>) bundle.getSerializable("carriersMap");
            Log.i("DELIVERY PLACE ACTIVITY", "CARRIER ID: " + carriersMap.get(agentName.getText().toString()));
            // Only a picked carrier (inner section hidden) gets an id, parsed from the mapped
            // string; for example, a map value "7" becomes 7. A hand-entered agent leaves
            // setAgencyNameID uncalled.
            if (agentLayoutInterior.getVisibility() != View.VISIBLE) {
                myNewDeliveryPlace.setAgencyNameID(Integer.valueOf(carriersMap.get(agentName.getText().toString())));
            }
        }


        HashMap<String, String> paymentTypesMap = (HashMap<String, String>) bundle.getSerializable("paymentTypesMap");
        HashMap<String, String> deliveryTypesMap = (HashMap<String, String>) bundle.getSerializable("deliveryTypesMap");

        String selectedPaymentType = deliveryPaymentTypeSpinner.getSelectedItem().toString();
        String selectedDeliveryType = deliveryTypeSpinner.getSelectedItem().toString();

        // Positions are stored so that a later edit can restore both spinners with setSelection in
        // onCreate.
        myNewDeliveryPlace.setDeliveryPositionID(deliveryTypeSpinner.getSelectedItemPosition());
        myNewDeliveryPlace.setPaymentPositionID(deliveryPaymentTypeSpinner.getSelectedItemPosition());

        // The displayed names are mapped to id strings and parsed with Integer.valueOf. Every
        // entry of both spinners must therefore be a key of its map with a numeric value.
        myNewDeliveryPlace.setDeliveryTypeID(Integer.valueOf(deliveryTypesMap.get(selectedDeliveryType)));
        myNewDeliveryPlace.setPaymentTypeID(Integer.valueOf(paymentTypesMap.get(selectedPaymentType)));


        myNewDeliveryPlace.setSamePrimaryAddress(sameAddressChecbox.isChecked());

        Intent returnIntent = new Intent();

        // The caller gets the place under "newDeliveryPlace" together with RESULT_OK, and finish
        // closes the form straight away.
        returnIntent.putExtra("result", "result");
        returnIntent.putExtra("newDeliveryPlace", myNewDeliveryPlace);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Updates the object loaded in onCreate and returns it under "updatedDeliveryPlace". Unlike
     * the create path, agent fields are copied whether or not the agent section is shown; when it
     * is hidden, clearAgentFields has already emptied its text fields.
     */
    private void returnWithExistingObject(){
        String fullAddress = deliveryPlaceAddress.getText().toString() + " " + deliveryPlaceAddressNum.getText().toString();

        theDeliveryPlace.setDeliveryPostCode(deliveryPlacePostcode.getText().toString());


        theDeliveryPlace.setFullTitle(deliveryplaceFN.getText().toString());

        theDeliveryPlace.setFullAddress(fullAddress);

        theDeliveryPlace.setCity(deliveryplaceCity.getText().toString());
        theDeliveryPlace.setAreaFullName(areaSpinner.getSelectedItem().toString());
        theDeliveryPlace.setCountryFullName(countrySpinner.getSelectedItem().toString());
        theDeliveryPlace.setSupervisor(supervisorName.getText().toString());
        theDeliveryPlace.setSupervisorPhone(supervisorPhone.getText().toString());
        theDeliveryPlace.setSupervisorEmail(supervisorEmail.getText().toString());
        theDeliveryPlace.setSupervisorFax(supervisorFax.getText().toString());
        theDeliveryPlace.setPaymentType(deliveryPaymentTypeSpinner.getSelectedItem().toString());
        theDeliveryPlace.setDeliveryType(deliveryTypeSpinner.getSelectedItem().toString());
        //agent details

        theDeliveryPlace.setAgencyName(agentName.getText().toString());
        theDeliveryPlace.setAgencyAddress(agentAddress.getText().toString() + " " + agentAddressNum.getText().toString());
        theDeliveryPlace.setAgencyAddressPostCode(agentPostcode.getText().toString());
        theDeliveryPlace.setAgencyCity(agentCity.getText().toString());
        theDeliveryPlace.setAgencyArea(areaAgentSpinner.getSelectedItem().toString());
        theDeliveryPlace.setAgencyCountry(countryAgentSpinner.getSelectedItem().toString());
        theDeliveryPlace.setAgencySupervisor(agentSupervisorName.getText().toString());
        theDeliveryPlace.setAgencySupervisorPhone(agentSupervisorPhone.getText().toString());
        theDeliveryPlace.setAgencySupervisorEmail(agentSupervisorEmail.getText().toString());
        theDeliveryPlace.setAgencySupervisorFax(agentSupervisorFax.getText().toString());

        theDeliveryPlace.setSamePrimaryAddress(sameAddressChecbox.isChecked());

        theDeliveryPlace.setDeliveryPositionID(deliveryTypeSpinner.getSelectedItemPosition());
        theDeliveryPlace.setPaymentPositionID(deliveryPaymentTypeSpinner.getSelectedItemPosition());

        HashMap<String, String> paymentTypesMap = (HashMap<String, String>) bundle.getSerializable("paymentTypesMap");
        HashMap<String, String> deliveryTypesMap = (HashMap<String, String>) bundle.getSerializable("deliveryTypesMap");

        String selectedPaymentType = deliveryPaymentTypeSpinner.getSelectedItem().toString();
        String selectedDeliveryType = deliveryTypeSpinner.getSelectedItem().toString();

        theDeliveryPlace.setDeliveryTypeID(Integer.valueOf(deliveryTypesMap.get(selectedDeliveryType)));
        theDeliveryPlace.setPaymentTypeID(Integer.valueOf(paymentTypesMap.get(selectedPaymentType)));

        HashMap<String, String> carriersMap = (HashMap<String, String>) bundle.getSerializable("carriersMap");
        // A hidden inner section means a carrier was picked, so its id is looked up by the name in
        // the field. Resetting to 0 in the other branch makes onCreate treat the agent as
        // hand-entered on the next edit.
        if (agentLayoutInterior.getVisibility() != View.VISIBLE) {
            theDeliveryPlace.setAgencyNameID(Integer.valueOf(carriersMap.get(agentName.getText().toString())));
        } else {
            // a typed or cleared agent is no longer the listed carrier
            theDeliveryPlace.setAgencyNameID(0);
        }


        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", "result");
        returnIntent.putExtra("updatedDeliveryPlace", theDeliveryPlace);
        // The position given by the caller at start is returned unchanged with the result. The
        // cast unboxes it, so the extra must be an Integer.
        int itemPosition = (int) getIntent().getExtras().get("itemPosition");
        returnIntent.putExtra("itemPosition", itemPosition);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Checks lengths in a fixed order and stops at the first failure with its toast. The
     * supervisor phone needs at least 10 characters. The agent phone and both faxes may be empty,
     * but if filled they also need 10. For example, an empty fax passes and a 9-character one
     * fails. Characters are counted, not digits, so spaces and dashes count toward the 10.
     */
    private boolean validData(){

        if (supervisorPhone.getText().length() < 10) {
            Toast.makeText(this, getString(R.string.wrong_digits_supervisor_phone), Toast.LENGTH_LONG).show();
            return false;
        }
        else{
            if (agentSupervisorPhone.getText().length() > 0 && agentSupervisorPhone.getText().length() < 10) {
                Toast.makeText(this, getString(R.string.wrong_digits_agent_supervisor_phone), Toast.LENGTH_LONG).show();
                return false;
            }
            else{
                if (supervisorFax.getText().length() > 0 && supervisorFax.getText().length() < 10) {
                    Toast.makeText(this, getString(R.string.wrong_digits_supervisor_fax), Toast.LENGTH_LONG).show();
                    return false;
                }
                else{
                    if (agentSupervisorFax.getText().length() > 0 && agentSupervisorFax.getText().length() < 10) {
                        Toast.makeText(this, getString(R.string.wrong_digits_agent_supervisor_fax), Toast.LENGTH_LONG).show();
                        return false;
                    }
                    else{
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Returns true when a required field is empty, after showing a toast for the first one found;
     * false means the form is complete. Fields are checked from the top of the form downward, and
     * a spinner at position 0, the placeholder, counts as empty.
     */
    private boolean necessaryFieldsAreEmpty(){
        if (deliveryplaceFN.getText().length() > 0) {
            if (deliveryPlaceAddress.getText().length() > 0) {
                if (deliveryPlaceAddressNum.getText().length() > 0) {
                    if (deliveryPlacePostcode.getText().length() > 0) {
                        if (deliveryplaceCity.getText().length() > 0) {

                            if (areaSpinner.getSelectedItemPosition() != 0) {
                                if (countrySpinner.getSelectedItemPosition() != 0) {
                                    if (supervisorName.getText().length() > 0) {
                                        if (supervisorPhone.getText().length() > 0) {

                                            // Agent fields are required only while the delivery
                                            // type needs an agent; otherwise the check ends here
                                            // with false.
                                            if (agentLayout.getVisibility() == View.VISIBLE) {
                                                if (agentName.getText().length() > 0) {
                                                    // A hidden inner section means a listed carrier was
                                                    // picked, so its address, area, country and
                                                    // supervisor are not required, and the else branch
                                                    // returns false.
                                                    if (agentLayoutInterior.getVisibility() == View.VISIBLE) {
                                                        if (agentAddress.getText().length() > 0) {
                                                            if (agentAddressNum.getText().length() > 0) {
                                                                if (agentPostcode.getText().length() > 0) {
                                                                    if (agentCity.getText().length() > 0) {

                                                                        if (areaAgentSpinner.getSelectedItemPosition() != 0) {
                                                                            if (countryAgentSpinner.getSelectedItemPosition() != 0) {

                                                                                if (agentSupervisorName.getText().length() > 0) {
                                                                                    if (agentSupervisorPhone.getText().length() > 0) {

                                                                                        return false;
                                                                                    } else {
                                                                                        Toast.makeText(this, getString(R.string.empty_agent_supervisor_phone_message), Toast.LENGTH_LONG).show();
                                                                                        return true;
                                                                                    }
                                                                                } else {
                                                                                    Toast.makeText(this, getString(R.string.empty_agent_supervisor_message), Toast.LENGTH_LONG).show();
                                                                                    return true;
                                                                                }
                                                                            } else {
                                                                                Toast.makeText(this, getString(R.string.empty_agent_country_message), Toast.LENGTH_LONG).show();
                                                                                return true;
                                                                            }
                                                                        } else {
                                                                            Toast.makeText(this, getString(R.string.empty_agent_area_message), Toast.LENGTH_LONG).show();
                                                                            return true;
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(this, getString(R.string.empty_agent_address_city_message), Toast.LENGTH_LONG).show();
                                                                        return true;
                                                                    }
                                                                } else {
                                                                    Toast.makeText(this, getString(R.string.empty_agent_address_postcode_message), Toast.LENGTH_LONG).show();
                                                                    return true;
                                                                }
                                                            } else {
                                                                Toast.makeText(this, getString(R.string.empty_agent_address_number_message), Toast.LENGTH_LONG).show();
                                                                return true;
                                                            }
                                                        } else {
                                                            Toast.makeText(this, getString(R.string.empty_agent_address_message), Toast.LENGTH_LONG).show();
                                                            return true;
                                                        }
                                                    } else {
                                                        return false;
                                                    }
                                                } else {
                                                    Toast.makeText(this, getString(R.string.empty_agent_name_message), Toast.LENGTH_LONG).show();
                                                    return true;
                                                }
                                            } else {
                                                return false;
                                            }

                                        } else {
                                            Toast.makeText(this, getString(R.string.empty_supervisor_phone_message), Toast.LENGTH_LONG).show();
                                            return true;
                                        }
                                    } else {
                                        Toast.makeText(this, getString(R.string.empty_supervisor_message), Toast.LENGTH_LONG).show();
                                        return true;
                                    }
                                } else {
                                    Toast.makeText(this, getString(R.string.empty_country_message), Toast.LENGTH_LONG).show();
                                    return true;
                                }
                            } else {
                                Toast.makeText(this, getString(R.string.empty_area_message), Toast.LENGTH_LONG).show();
                                return true;
                            }
                        } else {
                            Toast.makeText(this, getString(R.string.empty_address_city_message), Toast.LENGTH_LONG).show();
                            return true;
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.empty_address_postcode_message), Toast.LENGTH_LONG).show();
                        return true;
                    }
                } else {
                    Toast.makeText(this, getString(R.string.empty_address_number_message), Toast.LENGTH_LONG).show();
                    return true;
                }
            } else {
                Toast.makeText(this, getString(R.string.empty_address_message), Toast.LENGTH_LONG).show();
                return true;
            }
        } else {
            Toast.makeText(this, getString(R.string.empty_fullname_message), Toast.LENGTH_LONG).show();
            return true;
        }
    }

    /**
     * Fires on user taps and also when setChecked in onCreate changes the state. The switch keys
     * on the view id, so other buttons are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        int id = compoundButton.getId();

        switch (id) {
            case R.id.sameAddressCheckbox:
                if (b) {
                    autofillAddress();
                } else {
                    clearAddress();
                }
                break;
        }
    }

    /**
     * Copies the primary address passed in the extras into the delivery fields and then locks
     * them. Country and area are found by string in the shared adapters, and getPosition returns
     * -1 for a string not in the list. The adapters exist only if "countries" and "geogrpos" were
     * passed.
     */
    private void autofillAddress(){
        Intent i = getIntent();

        deliveryPlaceAddress.setText(i.getExtras().getString("primaryAddress"));
        deliveryPlaceAddressNum.setText(i.getExtras().getString("primaryAddressNum"));
        deliveryPlacePostcode.setText(i.getExtras().getString("primaryAddressPostCode"));
        deliveryplaceCity.setText(i.getExtras().getString("primaryAddressCity"));


        int pos = adapterCountry.getPosition(i.getExtras().getString("primaryAddressCountry"));
        countrySpinner.setSelection(pos);

        int pos2 = geogrPosAdapter.getPosition(i.getExtras().getString("primaryAddressArea"));
        areaSpinner.setSelection(pos2);

        disableAddressFields();
    }
    /**
     * Empties the address and puts the area back on the placeholder, so validation asks for it
     * again. The country spinner is left as it is because it stays locked from onCreate.
     */
    private void clearAddress(){
        deliveryPlaceAddress.setText("");
        deliveryPlaceAddressNum.setText("");
        deliveryPlacePostcode.setText("");
        deliveryplaceCity.setText("");

        areaSpinner.setSelection(0);

        enableAddressFields();

    }

    /**
     * Re-enables only the fields that disableAddressFields locked. The country spinner is disabled
     * once in onCreate and is not touched by either method.
     */
    private void enableAddressFields(){

        deliveryPlaceAddress.setEnabled(true);
        deliveryPlaceAddressNum.setEnabled(true);
        deliveryPlacePostcode.setEnabled(true);
        deliveryplaceCity.setEnabled(true);
        areaSpinner.setEnabled(true);

    }
    /**
     * Locks the address fields while they hold the copied primary address, so it cannot be edited
     * until the checkbox is cleared.
     */
    private void disableAddressFields(){
        deliveryPlaceAddress.setEnabled(false);
        deliveryPlaceAddressNum.setEnabled(false);
        deliveryPlacePostcode.setEnabled(false);
        deliveryplaceCity.setEnabled(false);
        areaSpinner.setEnabled(false);
    }


}
