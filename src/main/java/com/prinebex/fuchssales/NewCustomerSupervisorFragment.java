/*
 * Collects the supervisors of a new customer and stores them in the host NewCustomerActivity. Its
 * three spinners show the activity's type, country and area lists, each with a placeholder at
 * position 0 that validation treats as no choice. Adding a supervisor runs emptyNecessaryFields
 * and then missingAddressFields. If both pass, it builds a Supervisor, hands it to the activity,
 * rebuilds the list view from the activity's supervisors and clears the form. The list is always
 * rebuilt from the activity, never kept here, and the adapter calls back through buttonClicked to
 * trigger the same rebuild. Save moves on to the specific tab only once at least one supervisor is
 * listed.
 */
package com.prinebex.fuchssales;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.prinebex.fuchscustomclasses.AdapterCallback;
import com.prinebex.fuchscustomclasses.Supervisor;
import com.prinebex.fuchscustomclasses.SupervisorsListAdapter;

import java.util.ArrayList;
import java.util.List;

//This Fragment allows to add complete all necessary information of the Supervisors of the new Customer
public class NewCustomerSupervisorFragment extends Fragment implements View.OnClickListener, AdapterCallback {

    private ListView supervisorsLV;
    private EditText supervisorName;
    private EditText supervisorSurname;
    private EditText supervisorEmail;
    private EditText supervisorFax;
    private EditText supervisorPhone;
    private EditText supervisorAddress;
    private EditText supervisorAddressNumber;
    private EditText supervisorPostCode;
    private EditText supervisorCity;
    private Spinner typeSpinner;
    private Spinner supervisorArea;
    private Spinner supervisorCountry;
    private ImageButton addSupervisor;
    /**
     * Set in onCreateView; the click, validation and list methods all use it, so they require the
     * view to have been created.
     */
    private NewCustomerActivity myActivity;

    private OnFragmentInteractionListener mListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Copied from the argument bundle in onCreate.
     */
    private String mParam1;
    private String mParam2;


    public NewCustomerSupervisorFragment() {
        // Required empty public constructor
    }

    public static NewCustomerSupervisorFragment newInstance(String param1, String param2) {
        NewCustomerSupervisorFragment fragment = new NewCustomerSupervisorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the empty constructor rather than newInstance has null arguments,
        // so both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_customer_supervisor, container, false);
        supervisorsLV = (ListView) view.findViewById(R.id.supervisors_list);
        typeSpinner = (Spinner) view.findViewById(R.id.person_types_spinner);
        supervisorArea = (Spinner) view.findViewById(R.id.supervisor_geogrpos);
        supervisorCountry = (Spinner) view.findViewById(R.id.supervisor_country);
        supervisorName = (EditText) view.findViewById(R.id.supervisor_name);
        supervisorSurname = (EditText) view.findViewById(R.id.supervisor_surname);
        supervisorPhone = (EditText) view.findViewById(R.id.supervisor_phone);
        supervisorEmail = (EditText) view.findViewById(R.id.supervisor_email);
        supervisorFax = (EditText) view.findViewById(R.id.supervisor_fax);
        supervisorAddress = (EditText) view.findViewById(R.id.supervisor_address);
        supervisorAddressNumber = (EditText) view.findViewById(R.id.supervisor_number);
        supervisorPostCode = (EditText) view.findViewById(R.id.supervisor_postcode);
        supervisorCity = (EditText) view.findViewById(R.id.supervisor_city);
        Button saveButton = (Button) view.findViewById(R.id.save_button);
        Button backButton = (Button) view.findViewById(R.id.backbutton);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addSupervisor = (ImageButton) view.findViewById(R.id.add_supervisor);
        addSupervisor.setOnClickListener(this);

        myActivity = (NewCustomerActivity)getActivity();

        //Adds information to all the Spinners
        List<String> personTypesList = myActivity.getPersonTypesArray();
        // The placeholder is inserted at index 0 only when the list lacks it, so position 0 is
        // always the placeholder that emptyNecessaryFields rejects.
        if (!personTypesList.contains(getResources().getString(R.string.supervisor_first_item_types))) {
            personTypesList.add(0, getResources().getString(R.string.supervisor_first_item_types));
        }
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, personTypesList);
        typeSpinner.setAdapter(adapter2);


        List<String> countries = myActivity.getCountriesStringArray();
        // Same placeholder rule; missingAddressFields reads position 0 of the country spinner as
        // no country.
        if (!countries.contains(getResources().getString(R.string.supervisor_first_item_country))) {
            countries.add(0, getResources().getString(R.string.supervisor_first_item_country));
        }
        final ArrayAdapter<String> adapterCountry = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, countries);
        supervisorCountry.setAdapter(adapterCountry);

        List<String> geogrpos = myActivity.getGeogrposStringArray();
        // Same placeholder rule for areas, checked in missingAddressFields.
        if (!geogrpos.contains(getResources().getString(R.string.supervisor_first_item_geogrpos))) {
            geogrpos.add(0, getResources().getString(R.string.supervisor_first_item_geogrpos));
        }
        final ArrayAdapter<String> geogrPosAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, geogrpos);
        supervisorArea.setAdapter(geogrPosAdapter);

        // Shows the supervisors already held by the activity, for example when the tab is
        // reopened.
        updateList();

        return view;
    }

    /**
     * Called by SupervisorsListAdapter through AdapterCallback, since this fragment is passed to
     * it in updateList; it rebuilds the list from the activity.
     */
    @Override
    public void buttonClicked() {
        updateList();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    //saves or goes back to previous tab or adds the supervisor to the list
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_supervisor:
                // The && short-circuits: when a required field fails, the address check is
                // skipped, so only one toast appears per click.
                if (!emptyNecessaryFields() && !missingAddressFields()) {
                    addSupervisor();

                    // The list is refreshed before the form is cleared, so the new entry shows
                    // even though the fields are reset.
                    updateList();
                    clearFields();
                }
                break;

            case R.id.save_button:
                // The count comes from the adapter, which updateList builds from the activity's
                // supervisors.
                if (supervisorsLV.getCount() > 0) {
                    myActivity.addFragment(R.id.specific);
                } else {
                    Toast.makeText(myActivity, R.string.supervisor_list_empty_message, Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.backbutton:
                myActivity.addFragment(R.id.deliverytab);
                break;
        }
    }

    //adds the new Supervisor with all information to the NewCustomerActivity
    public void addSupervisor() {
        // Codes stay 0 when the selected name is not a key in the activity's map, for example the
        // placeholder when no address was given.
        int countrycode = 0;
        int areacode = 0;

        if (myActivity.getCountriesHashmap().containsKey(supervisorCountry.getSelectedItem().toString())) {
            countrycode = Integer.valueOf(myActivity.getCountriesHashmap().get(supervisorCountry.getSelectedItem().toString()));
        }

        if (myActivity.getGeogrposHashmap().containsKey(supervisorArea.getSelectedItem().toString())) {
            areacode = Integer.valueOf(myActivity.getGeogrposHashmap().get(supervisorArea.getSelectedItem().toString()));
        }

        // The address becomes "street number, postcode", for example "Main 5, 12345". It stays
        // empty when no street is typed, and the city is passed separately.
        String address = "";
        if (supervisorAddress.getText().length() > 0) {
            address = supervisorAddress.getText().toString() + " " + supervisorAddressNumber.getText().toString() + ", " + supervisorPostCode.getText().toString();
        }

        // The type code is looked up without a containsKey check, so the selected type must be a
        // key in the person types map; emptyNecessaryFields has already rejected the placeholder
        // at position 0.
        Supervisor mySupervisor = new Supervisor(supervisorName.getText().toString(),
                supervisorSurname.getText().toString(), supervisorEmail.getText().toString(), supervisorFax.getText().toString(),
                supervisorPhone.getText().toString(), Integer.valueOf(myActivity.getPersonTypesHashmap().get(typeSpinner.getSelectedItem().toString())),
                typeSpinner.getSelectedItem().toString(), address, supervisorCity.getText().toString(), areacode, countrycode);
        // Display names are stored next to the numeric codes so the list can show them.
        mySupervisor.setSupervisorAreaName(supervisorArea.getSelectedItem().toString());
        mySupervisor.setSupervisorCountryName(supervisorCountry.getSelectedItem().toString());
        myActivity.addSupervisor(mySupervisor);
    }

    //Checks if all necessary fields are filled
    public boolean emptyNecessaryFields() {
        if (supervisorName.getText().toString().length() <= 0) {
            Toast.makeText(myActivity, R.string.supervisor_empty_name_message, Toast.LENGTH_LONG).show();
            return true;
        } else if (supervisorSurname.getText().toString().length() <= 0) {
            Toast.makeText(myActivity, R.string.supervisor_empty_surnname_message, Toast.LENGTH_LONG).show();
            return true;
        } else if (supervisorPhone.getText().toString().length() <= 0) {
            Toast.makeText(myActivity, R.string.supervisor_empty_phone_message, Toast.LENGTH_LONG).show();
            return true;
        } else if (supervisorPhone.getText().toString().length() < 10) {
            Toast.makeText(myActivity, R.string.supervisor_phone_length_message, Toast.LENGTH_LONG).show();
            return  true;
        } else if (typeSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(myActivity, R.string.supervisor_empty_supervisor_type, Toast.LENGTH_LONG).show();
            return true;
        } else if (supervisorFax.getText().toString().length() > 0 && supervisorFax.getText().toString().length() < 10) {
            Toast.makeText(myActivity, R.string.supervisor_fax_length_message, Toast.LENGTH_LONG).show();
            return  true;
        } else {
            return false;
        }
    }

    //Checks if all the address fields are filled, depending of the address being filled or not
    public boolean missingAddressFields() {
        if (supervisorAddress.getText().toString().length() > 0) {
            if (supervisorAddressNumber.getText().toString().length() <= 0) {
                Toast.makeText(myActivity, R.string.supervisor_empty_addressnum_message, Toast.LENGTH_LONG).show();
                return true;
            } else if (supervisorPostCode.getText().toString().length() <= 0) {
                Toast.makeText(myActivity, R.string.supervisor_empty_addresspostcode_message, Toast.LENGTH_LONG).show();
                return true;
            } else if (supervisorCity.getText().toString().length() <= 0) {
                Toast.makeText(myActivity, R.string.supervisor_empty_city_message, Toast.LENGTH_LONG).show();
                return true;
            } else if (supervisorArea.getSelectedItemPosition() == 0) {
                Toast.makeText(myActivity, R.string.supervisor_empty_geogrpos_message, Toast.LENGTH_LONG).show();
                return true;
            } else if (supervisorCountry.getSelectedItemPosition() == 0) {
                Toast.makeText(myActivity, R.string.supervisor_empty_country_message, Toast.LENGTH_LONG).show();
                return true;
            } else {
                return false;
            }
        } else if (supervisorAddressNumber.getText().toString().length() <= 0 &&
                supervisorPostCode.getText().toString().length() <= 0 &&
                supervisorCity.getText().toString().length() <= 0 &&
                supervisorArea.getSelectedItemPosition() <= 0 &&
                supervisorCountry.getSelectedItemPosition() <= 0) {
            return false;
        } else {
            Toast.makeText(myActivity, R.string.supervisor_empty_address_message, Toast.LENGTH_LONG).show();
            return true;
        }
    }

    //Updates the list to show the new Supervisor
    public void updateList() {
        // When the activity has no list yet, an empty one is used so the adapter never gets null.
        ArrayList<Supervisor> allSupervisorsList = new ArrayList<>();
        if (myActivity.getAllSupervisors() != null) {
            allSupervisorsList = myActivity.getAllSupervisors();
        }
        // A new adapter is built on every refresh, with this fragment as the callback target.
        final SupervisorsListAdapter listAdapter = new SupervisorsListAdapter(myActivity, R.layout.supervisor_list_item, allSupervisorsList, this);
        supervisorsLV.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    //Clear al the fields to add a new supervisor
    public void clearFields() {
        supervisorName.setText("");
        supervisorSurname.setText("");
        supervisorEmail.setText("");
        supervisorFax.setText("");
        supervisorPhone.setText("");
        supervisorAddress.setText("");
        supervisorAddressNumber.setText("");
        supervisorPostCode.setText("");
        supervisorCity.setText("");
        // Spinners go back to position 0, the placeholder, so the next entry starts with nothing
        // chosen.
        typeSpinner.setSelection(0);
        supervisorCountry.setSelection(0);
        supervisorArea.setSelection(0);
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
