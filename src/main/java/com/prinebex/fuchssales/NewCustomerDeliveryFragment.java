/*
 * Lets the user build the delivery places of a new customer. The list itself is held by the host
 * NewCustomerActivity: this fragment reads it through getAllDeliveryPlaces, shows it through
 * DeliveryPlaceListAdapter and rebuilds the adapter after each change. Adding (request code 1) and
 * editing a row (request code 2) both start DeliveryPlaceActivity with the host's lookup lists,
 * lookup maps and the customer's primary address. onActivityResult then resolves the returned
 * names to IDs and stores the place back in the host. Save moves on to the contacts tab only when
 * at least one place exists, and back returns to the financial tab.
 */
package com.prinebex.fuchssales;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.prinebex.fuchscustomclasses.AdapterCallback;
import com.prinebex.fuchscustomclasses.DeliveryPlace;
import com.prinebex.fuchscustomclasses.DeliveryPlaceListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Step of the new customer wizard that lists the customer's delivery places
 * and opens {@link DeliveryPlaceActivity} to create or edit them.
 */
public class NewCustomerDeliveryFragment extends Fragment implements View.OnClickListener, AdapterCallback, AdapterView.OnItemClickListener{
    /**
     * Never assigned in this class, so onButtonPressed does nothing unless a listener is set
     * elsewhere.
     */
    private OnFragmentInteractionListener mListener;

    private Spinner deliveryTypeSpinner;
    private Spinner deliveryPaymentTypeSpinner;
    private AutoCompleteTextView deliveryCourierName;
    private EditText courierPhone;
    private EditText courierEmail;
    private EditText courierFax;

    private List<EditText> allPHoneEds = new ArrayList<>();
    private List<EditText> allEmailEds = new ArrayList<>();
    private List<EditText> allFaxEds = new ArrayList<>();

    /**
     * Set in onCreateView and used by every handler and by updateList. The host must therefore be
     * a NewCustomerActivity, and the view must have been created before any of these run.
     */
    private NewCustomerActivity myActivity;

    private EditText deliveryCourierAddress;
    private EditText deliveryCourierAddressNumber;
    private EditText deliveryCourierAddressPostCode;

    private ListView deliveryPlacesListView;
    private TextView emptyListMessage;

    private LinearLayout phoneLayout;
    private LinearLayout emailLayout;
    private LinearLayout faxLayout;

    public NewCustomerDeliveryFragment() {
        // Required empty public constructor
    }

    /**
     * Factory method that creates a new instance of this fragment.
     * The parameters are not used.
     *
     * @return A new instance of fragment NewCustomerDeliveryFragment.
     */
    public static NewCustomerDeliveryFragment newInstance(String param1, String param2) {
        NewCustomerDeliveryFragment fragment = new NewCustomerDeliveryFragment();
        Bundle args = new Bundle();
        // The Bundle is empty, so getArguments() returns a non-null Bundle with no entries.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_customer_delivery, container, false);

        Button saveButton = (Button) view.findViewById(R.id.save_button);
        Button backButton = (Button) view.findViewById(R.id.backbutton);
        Button newDeliveryPlaceButton = (Button) view.findViewById(R.id.add_delivery_place_btn);
        deliveryPlacesListView = (ListView) view.findViewById(R.id.delivery_places_listview);

        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        newDeliveryPlaceButton.setOnClickListener(this);
        deliveryPlacesListView.setOnItemClickListener(this);
        emptyListMessage = (TextView) view.findViewById(R.id.listview_empty_message);
        // This cast throws ClassCastException under any other host. It must run before updateList,
        // which reads myActivity.
        myActivity = (NewCustomerActivity) getActivity();

        // Runs on every view creation, so returning to this tab shows the host's current list.
        updateList();
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener so the detached fragment no longer holds it.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // Only the three buttons registered in onCreateView are handled; any other id falls
        // through and does nothing.
        switch(v.getId()){
            case R.id.add_delivery_place_btn:
                //  Open the delivery place screen with all the lists the user can choose from
                ArrayList<String> countries = (ArrayList<String>) myActivity.getCountriesStringArray();
                // putStringArrayListExtra takes an ArrayList, so each cast requires the host's
                // getter to return an ArrayList instance; any other List type throws
                // ClassCastException here.
                ArrayList<String> geogrpos = (ArrayList<String>) myActivity.getGeogrposStringArray();
                ArrayList<String> carriers = (ArrayList<String>) myActivity.getCarriersStringArray();
                ArrayList<String> paymentTypes = (ArrayList<String>) myActivity.getTransportationPaymentArray();
                ArrayList<String> shipmentTypes = (ArrayList<String>) myActivity.getTransportationShipmentArray();
                ArrayList<String> shipmentClickableTypes = (ArrayList<String>) myActivity.getTransportationShipmentClickableArray();

                // Copying into HashMap gives putExtra a Serializable map, whatever Map type the
                // host returns.
                HashMap<String, String> carriersMap = new HashMap<String, String>(myActivity.getCarrierHashmap());
                HashMap<String, String> paymentTypesMap = new HashMap<String, String>(myActivity.getTransportationPaymentTypes());
                HashMap<String, String> deliveryTypesMap = new HashMap<String, String>(myActivity.getTransportationShipmentTypes());

                Intent i = new Intent(getActivity(), DeliveryPlaceActivity.class);
                i.putStringArrayListExtra("countries", countries);
                i.putStringArrayListExtra("geogrpos", geogrpos);
                i.putStringArrayListExtra("carriers", carriers);
                i.putStringArrayListExtra("paymentTypes", paymentTypes);
                i.putStringArrayListExtra("shipmentTypes", shipmentTypes);
                i.putStringArrayListExtra("shipmentClickableTypes", shipmentClickableTypes);
                i.putExtra("carriersMap", carriersMap);
                i.putExtra("deliveryTypesMap", deliveryTypesMap);
                i.putExtra("paymentTypesMap", paymentTypesMap);

                // The customer's primary address parts are sent under the same six keys that
                // onItemClick uses.
                i.putExtra("primaryAddress", myActivity.getCustomerAddress());
                i.putExtra("primaryAddressNum",myActivity.getCustomerAddressNumber());
                i.putExtra("primaryAddressPostCode", myActivity.getCustomerAddressPC());
                i.putExtra("primaryAddressCity",myActivity.getCustomerAreaCity());
                i.putExtra("primaryAddressArea",myActivity.getCustomerNomos());
                i.putExtra("primaryAddressCountry", myActivity.getCustomerCountry());

                // Request code 1 tells onActivityResult to treat the result as a new place.
                startActivityForResult(i,1);
                break;
            case R.id.backbutton:
                //Change to FinancialDataFragment
                myActivity.addFragment(R.id.financialTab);
                break;
            case R.id.save_button:
                //First validate the data and then move on
                if (myActivity.getAllDeliveryPlaces()!= null
                        && myActivity.getAllDeliveryPlaces().size()>0){
                    // Only navigates to the next tab; nothing is saved from this fragment.
                    myActivity.addFragment(R.id.contactstab);
                }else{
                    // A null or empty list keeps the user on this tab and shows a long toast
                    // instead.
                    Toast.makeText(getContext(), R.string.empty_delivery_places_list, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    /**
     * Called through AdapterCallback by the DeliveryPlaceListAdapter that updateList creates with
     * this fragment. It rebuilds the list after a change made from inside a row.
     */
    @Override public void buttonClicked() {
        updateList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(myActivity, DeliveryPlaceActivity.class);
        // The position indexes the host's list directly. This works because updateList builds the
        // adapter from that same list object, so row order and list order match.
        DeliveryPlace theSelectedDeliveryPlace = myActivity.getAllDeliveryPlaces().get(position);
        intent.putExtra("selectedPlace", theSelectedDeliveryPlace);
        intent.putStringArrayListExtra("countries", (ArrayList<String>) myActivity.getCountriesStringArray());
        intent.putStringArrayListExtra("geogrpos", (ArrayList<String>) myActivity.getGeogrposStringArray());
        intent.putStringArrayListExtra("carriers", (ArrayList<String>) myActivity.getCarriersStringArray());
        intent.putStringArrayListExtra("paymentTypes", (ArrayList<String>) myActivity.getTransportationPaymentArray());
        intent.putStringArrayListExtra("shipmentTypes", (ArrayList<String>) myActivity.getTransportationShipmentArray());
        intent.putStringArrayListExtra("shipmentClickableTypes", (ArrayList<String>) myActivity.getTransportationShipmentClickableArray());

        HashMap<String, String> carriersMap = new HashMap<String, String>(myActivity.getCarrierHashmap());
        HashMap<String, String> paymentTypesMap = new HashMap<String, String>(myActivity.getTransportationPaymentTypes());
        HashMap<String, String> deliveryTypesMap = new HashMap<String, String>(myActivity.getTransportationShipmentTypes());
        intent.putExtra("carriersMap", carriersMap);
        // The returned intent must carry "itemPosition" back, because onActivityResult reads it to
        // choose which entry to replace.
        intent.putExtra("itemPosition", position);
        intent.putExtra("deliveryTypesMap", deliveryTypesMap);
        intent.putExtra("paymentTypesMap", paymentTypesMap);

        intent.putExtra("primaryAddress", myActivity.getCustomerAddress());
        intent.putExtra("primaryAddressNum",myActivity.getCustomerAddressNumber());
        intent.putExtra("primaryAddressPostCode", myActivity.getCustomerAddressPC());
        intent.putExtra("primaryAddressCity",myActivity.getCustomerAreaCity());
        intent.putExtra("primaryAddressArea",myActivity.getCustomerNomos());
        intent.putExtra("primaryAddressCountry", myActivity.getCustomerCountry());

        // Request code 2 marks an edit.
        startActivityForResult(intent, 2);
    }

    /**
     * Returns the first failing message, or "OK" when both fields pass. A 9-character phone
     * returns the phone message, while an empty phone or one of 10 or more characters passes. The
     * phone is checked first, so a bad fax is reported only once the phone passes.
     */
    private String validationControl(){

        // A phone or fax field is rejected only when it is non-empty but has fewer than 10
        // characters; an empty field passes. The courier fields are never assigned in this
        // class, so calling this as is throws.
        if(courierPhone.getText().length() < 10 && courierPhone.getText().length() > 0){
            return getResources().getString(R.string.courier_phone_digits_validation);
        }else if (courierFax.getText().length() < 10 && courierFax.getText().length() > 0){
            return getResources().getString(R.string.courier_fax_digits_validation);
        }

        return "OK";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();

        // Results with other request codes, and any result code other than RESULT_OK, are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK){

               // On RESULT_OK the returned intent must be non-null and carry extras; otherwise
               // this line throws.
               DeliveryPlace newlyCreatedDeliveryPlace = (DeliveryPlace) data.getExtras().get("newDeliveryPlace");
                //adds the new item in main activity
                addDeliveryPlace(newlyCreatedDeliveryPlace);
                updateList();
                Log.i("DELIVERY FRAGMENT", "Intent data: " + ((DeliveryPlace) data.getExtras().get("newDeliveryPlace")).toJSON());

            }
        }else if(requestCode == 2){
            if (resultCode == Activity.RESULT_OK){

                DeliveryPlace updatedDeliveryPlace = (DeliveryPlace) data.getExtras().get("updatedDeliveryPlace");
                //replaces the edited item in main activity
                updateDeliveryPlace(updatedDeliveryPlace, (Integer) data.getExtras().get("itemPosition"));
                updateList();
                Log.i("DELIVERY FRAGMENT", "Intent data: " + data.getExtras().get("newDeliveryPlace"));

            }
        }
    }

    /**
     * IDs are resolved before the place goes to the host, so the stored object already carries
     * them.
     */
    public void addDeliveryPlace(DeliveryPlace deliveryPlace){
        updateDeliveryPlaceIDs(deliveryPlace);
        myActivity.addDeliveryPlace(deliveryPlace);
    }

    /**
     * The ID-resolved place replaces the host's entry at the given position.
     */
    private void updateDeliveryPlace(DeliveryPlace deliveryPlace, int position){
        updateDeliveryPlaceIDs(deliveryPlace);
        myActivity.updateDeliveryPlace(deliveryPlace, position);
    }


    /**
     * Each selected name is looked up in a name-to-ID map of the host, and the ID is set only when
     * the name is present and the ID is not 0. A missing name or a 0 ID leaves the ID the place
     * already had. For example, if the countries map holds "X" mapped to 12 and
     * getCountryFullName() is "X", setCountryID(12) is called. The carrier map's values are
     * strings, so a non-numeric value there throws NumberFormatException.
     */
    private void updateDeliveryPlaceIDs(DeliveryPlace deliveryPlace){

        //   Resolve the IDs from the selected names
        int countrycode;
        int areacode;
        int agentNameID;

        if (myActivity.getCountriesHashmap().containsKey(deliveryPlace.getCountryFullName())){
            countrycode = Integer.valueOf(myActivity.getCountriesHashmap().get(deliveryPlace.getCountryFullName()));
            if (countrycode != 0)
                deliveryPlace.setCountryID(countrycode);
        }

        if (myActivity.getGeogrposHashmap().containsKey(deliveryPlace.getAreaFullName())){
            areacode = Integer.valueOf(myActivity.getGeogrposHashmap().get(deliveryPlace.getAreaFullName()));
            if (areacode != 0)
                deliveryPlace.setAreaID(areacode);
        }

        // The agency's country and area reuse the same countries and geogrpos maps as the place's
        // own country and area. countrycode and areacode are simply overwritten.
        if (myActivity.getCountriesHashmap().containsKey(deliveryPlace.getAgencyCountry())){
            countrycode = Integer.valueOf(myActivity.getCountriesHashmap().get(deliveryPlace.getAgencyCountry()));
            if (countrycode != 0)
                deliveryPlace.setAgencyCountryID(countrycode);
        }

        if (myActivity.getGeogrposHashmap().containsKey(deliveryPlace.getAgencyArea())){
            areacode = Integer.valueOf(myActivity.getGeogrposHashmap().get(deliveryPlace.getAgencyArea()));
            if (areacode != 0)
                deliveryPlace.setAgencyAreaID(areacode);
        }

        // Agency names are looked up in the carrier map, the same map that is sent to
        // DeliveryPlaceActivity as "carriersMap".
        if (myActivity.getCarrierHashmap().containsKey(deliveryPlace.getAgencyName())){
            agentNameID = Integer.valueOf(myActivity.getCarrierHashmap().get(deliveryPlace.getAgencyName()));
            if (agentNameID != 0)
                deliveryPlace.setAgencyNameID(agentNameID);
        }
    }

    /**
     * Creates a new adapter on every call instead of updating the previous one.
     */
    public void updateList(){
        ArrayList<DeliveryPlace> allDeliveryPlacesList = new ArrayList<>();
        if(myActivity.getAllDeliveryPlaces() != null)
            allDeliveryPlacesList =  myActivity.getAllDeliveryPlaces();
        DeliveryPlaceListAdapter listAdapter = new DeliveryPlaceListAdapter(myActivity, R.layout.supervisor_list_item, allDeliveryPlacesList, this);
        deliveryPlacesListView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        // The empty message shows only while the list is empty.
        if (!allDeliveryPlacesList.isEmpty())
            emptyListMessage.setVisibility(View.GONE);
        else
            emptyListMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Callback for interaction events of this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called only from onButtonPressed, and only when a listener is set.
         */
        void onFragmentInteraction(Uri uri);
    }
}
