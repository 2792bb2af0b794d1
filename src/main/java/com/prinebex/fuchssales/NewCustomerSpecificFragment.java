/*
 * Collects the equipment, pagia and alternative-address part of a new customer and mirrors it into
 * the host NewCustomerActivity. When the view is built, the fields are prefilled from the
 * activity's getters. Text is written back through its setters both in onDestroy and on save, so
 * reopening the tab shows what was typed. Alternative addresses are rows of three fields (address,
 * post code, number) held in three parallel lists, where entry i of each list belongs to row i.
 * Save then asks the activity to send the customer through addNewCustomerToERP, and back switches
 * to the contacts tab.
 */
package com.prinebex.fuchssales;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NewCustomerSpecificFragment extends Fragment implements View.OnClickListener {

    /**
     * Never assigned here; onButtonPressed forwards only while it is non-null, and onDetach clears
     * it.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private EditText equipment;
    private EditText pagia;
    private EditText alternatives;
    private EditText alternativesNumber;
    private EditText alternativesPostCode;
    /**
     * Container that receives each extra row of alternative-address fields, below the static first
     * row.
     */
    private LinearLayout alternativesLayout;

    /**
     * Parallel lists: index i of all three holds the address, post code and number fields of the
     * same row, so every add must append to all three together or setAlternatives would hand the
     * activity misaligned lists.
     */
    private List<EditText> allAlternatives = new ArrayList<>();
    private List<EditText> allAlternativesPostCodes = new ArrayList<>();
    private List<EditText> allAlternativesNumbers = new ArrayList<>();


    public NewCustomerSpecificFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with both strings stored in its argument bundle.
     */
    public static NewCustomerSpecificFragment newInstance(String param1, String param2) {
        NewCustomerSpecificFragment fragment = new NewCustomerSpecificFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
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
        View view = inflater.inflate(R.layout.fragment_new_customer_specific, container, false);
        // Fields of the static first row are kept as members because getAlternatives fills item 0
        // into them instead of creating a new row.
        equipment = (EditText) view.findViewById(R.id.equipment);
        pagia = (EditText) view.findViewById(R.id.pagia);
        alternatives = (EditText) view.findViewById(R.id.alternatives);
        alternativesNumber = (EditText) view.findViewById(R.id.alternatives_number);
        alternativesPostCode = (EditText) view.findViewById(R.id.alternatives_post_code);
        Button saveButton = (Button) view.findViewById(R.id.save_button);
        Button backButton = (Button) view.findViewById(R.id.backbutton);
        // All three buttons share this fragment as listener; onClick tells them apart by view id.
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Registering the static row first makes it index 0 in each list, matching the index 0
        // case in getAlternatives.
        allAlternatives.add(alternatives);
        allAlternativesPostCodes.add(alternativesPostCode);
        allAlternativesNumbers.add(alternativesNumber);
        alternativesLayout = (LinearLayout) view.findViewById(R.id.alternativesLayout);
        ImageButton alternativesButton = (ImageButton) view.findViewById(R.id.add_alternative_button);
        alternativesButton.setOnClickListener(this);

        // The cast requires the host to be NewCustomerActivity; any other host throws
        // ClassCastException here.
        NewCustomerActivity myActivity = (NewCustomerActivity)getActivity();

        //Prefills information if present in Arraylist of the Activity
        equipment.setText(myActivity.getEquipment());
        pagia.setText(myActivity.getPagia());
        // Runs after the static row is registered, so restored extra rows are appended after index
        // 0.
        getAlternatives(myActivity);

        return view;
    }



    /**
     * Forwards the uri to the listener only when one is set; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroy() {
        // The fields still hold their last text here, and it is copied to the activity so the next
        // onCreateView can prefill it; this also requires getActivity() to be non-null.
        super.onDestroy();
        NewCustomerActivity myActivity = (NewCustomerActivity)getActivity();
        myActivity.setEquipment(equipment.getText().toString());
        myActivity.setPagia(pagia.getText().toString());
        setAlternatives();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    //Add new editText fields to have different address altermatives
    //add all information
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_alternative_button:
                // Builds one horizontal row of three fields, each with width 0 and weight .33, so
                // the row's width is shared by weight: three equal weights give each field a
                // third.
                LinearLayout horizontalLayout = new LinearLayout(getActivity());
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                horizontalLayout.setLayoutParams(LLParams);

                EditText newAddressEditText = new EditText(getActivity());
                newAddressEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                //set its size (this could be made from the ground up if needed
                LLParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) .33);
                newAddressEditText.setLayoutParams(LLParams);
                newAddressEditText.setHint(R.string.address_hint);
                horizontalLayout.addView(newAddressEditText);
                // Appending to the lists in the same click as the views keeps the row index the
                // same across all three lists.
                allAlternatives.add(newAddressEditText);

                EditText newAddressPCEditText = new EditText(getActivity());
                newAddressPCEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                //set its size (this could be made from the ground up if needed
                LLParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) .33);
                newAddressPCEditText.setLayoutParams(LLParams);
                newAddressPCEditText.setHint(R.string.address_post_code_hint);
                horizontalLayout.addView(newAddressPCEditText);
                allAlternativesPostCodes.add(newAddressPCEditText);

                EditText newAddressNumberEditText = new EditText(getActivity());
                newAddressNumberEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                //set its size (this could be made from the ground up if needed
                LLParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) .33);
                newAddressNumberEditText.setLayoutParams(LLParams);
                newAddressNumberEditText.setHint(R.string.address_number_hint);
                horizontalLayout.addView(newAddressNumberEditText);
                allAlternativesNumbers.add(newAddressNumberEditText);

                // The row only becomes visible once it is attached to the container.
                alternativesLayout.addView(horizontalLayout);
                break;

            case R.id.backbutton:
                //Goes back to the previous tab
                NewCustomerActivity myActivity = (NewCustomerActivity)getActivity();
                myActivity.addFragment(R.id.contactstab);
                break;

            case R.id.save_button:
                //Saves all the information an creates new Customer
                myActivity = (NewCustomerActivity)getActivity();
                // The activity is updated with the current text before addNewCustomerToERP, so it
                // uses what is on screen rather than the values stored at the last onDestroy.
                myActivity.setEquipment(equipment.getText().toString());
                myActivity.setPagia(pagia.getText().toString());
                setAlternatives();
                try {
                    // On JSONException the activity's progress dialog is dismissed and the trace
                    // printed; the user gets no message from this fragment.
                    myActivity.addNewCustomerToERP();
                } catch (JSONException e) {
                    myActivity.dismissProgressDialog();
                    e.printStackTrace();
                }
                break;
        }
    }

    //Sets all the alternative address information to the NewCustomerActivity
    private void setAlternatives () {
        NewCustomerActivity myActivity = (NewCustomerActivity)getActivity();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < allAlternatives.size(); i++) {
            items.add(allAlternatives.get(i).getText().toString());
        }
        myActivity.setAlternatives(items);

        List<String> itemsPC= new ArrayList<>();
        for (int i = 0; i < allAlternativesPostCodes.size(); i++) {
            itemsPC.add(allAlternativesPostCodes.get(i).getText().toString());
        }
        myActivity.setAlternativesPostCodes(itemsPC);

        List<String> itemsN= new ArrayList<>();
        for (int i = 0; i < allAlternativesNumbers.size(); i++) {
            itemsN.add(allAlternativesNumbers.get(i).getText().toString());
        }
        myActivity.setAlternativesNumbers(itemsN);
    }

    //Reads the information from the Arraylists in the NewCustomerActivity and shows to the user
    private void getAlternatives(NewCustomerActivity myActivity) {
        if (myActivity.getAlternatives() != null) {
            int i = 0;
            for (String item : myActivity.getAlternatives()) {
                if (i == 0) {
                    alternatives.setText(item);
                    alternativesPostCode.setText(myActivity.getAlternativesPostCodes().get(i));
                    alternativesNumber.setText(myActivity.getAlternativesNumbers().get(i));
                } else {
                    LinearLayout horizontalLayout = new LinearLayout(getActivity());
                    horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);

                    horizontalLayout.setLayoutParams(LLParams);

                    EditText newAddressEditText = new EditText(getActivity());
                    newAddressEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    //set its size (this could be made from the ground up if needed
                    LLParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) .33);
                    newAddressEditText.setLayoutParams(LLParams);
                    newAddressEditText.setHint(R.string.address_hint);
                    newAddressEditText.setText(item);
                    horizontalLayout.addView(newAddressEditText);
                    allAlternatives.add(newAddressEditText);

                    EditText newAddressPCEditText = new EditText(getActivity());
                    newAddressPCEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    //set its size (this could be made from the ground up if needed
                    LLParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) .33);
                    newAddressPCEditText.setLayoutParams(LLParams);
                    newAddressPCEditText.setHint(R.string.address_post_code_hint);
                    newAddressPCEditText.setText(myActivity.getAlternativesPostCodes().get(i));
                    horizontalLayout.addView(newAddressPCEditText);
                    allAlternativesPostCodes.add(newAddressPCEditText);

                    EditText newAddressNumberEditText = new EditText(getActivity());
                    newAddressNumberEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    //set its size (this could be made from the ground up if needed
                    LLParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) .33);
                    newAddressNumberEditText.setLayoutParams(LLParams);
                    newAddressNumberEditText.setHint(R.string.address_number_hint);
                    newAddressNumberEditText.setText(myActivity.getAlternativesNumbers().get(i));
                    horizontalLayout.addView(newAddressNumberEditText);
                    allAlternativesNumbers.add(newAddressNumberEditText);

                    alternativesLayout.addView(horizontalLayout);
                }
                // The counter advances once per address, so it stays the shared index into the
                // post code and number lists.
                i++;
            }
        }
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
