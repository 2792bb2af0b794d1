/*
 * Builds an order screen where two buttons open customer and product picker activities for a
 * result. onActivityResult uses request code 1 for the customer and 2 for the products. A customer
 * result shows the chosen company's name. A product result fills the list with the selected
 * products and their quantities. A cancelled result is only logged.
 */
package com.prinebex.fuchssales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prinebex.fuchscustomclasses.Customer;
import com.prinebex.fuchscustomclasses.Product;
import com.prinebex.fuchscustomclasses.SimpleSelectedProductsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class OrdersFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private TextView customerName;
    private ListView selectedProductsList;

    public OrdersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        Button selectCustomer = (Button) view.findViewById(R.id.selectCustomer);
        Button selectProducts = (Button) view.findViewById(R.id.selectProducts);
        customerName = (TextView) view.findViewById(R.id.customer_name);
        selectedProductsList = (ListView) view.findViewById(R.id.selectedProductsListFinal);
        selectCustomer.setOnClickListener(this);
        selectProducts.setOnClickListener(this);

            return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.selectCustomer:
                Intent i = new Intent(getActivity(), SelectCustomerActivity.class);
                // Request code 1 marks the customer pick in onActivityResult.
                startActivityForResult(i, 1);
                break;
            case R.id.selectProducts:
                Intent inte = new Intent(getActivity(), SelectProductsActivity.class);
                // Request code 2 marks the product pick in onActivityResult.
                startActivityForResult(inte, 2);
                break;
        }
    }

    //Get requested information back
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("LOG", "ON ACTIVITY RESULT");
        if (requestCode == 1) {
            //Get Selected Customer Name
            if(resultCode == getActivity().RESULT_OK){
                // The customer arrives as a Serializable extra under "selectedCustomer" and only
                // its company name is shown.
                Customer selectedCustomer = (Customer)data.getSerializableExtra("selectedCustomer");
                customerName.setText(selectedCustomer.getCompany());
            }

            //if no result log a message
            if (resultCode == getActivity().RESULT_CANCELED) {
                Log.i("LOG", "Sorry no result ");
            }
        } else if (requestCode == 2) {
            //Get Selected Products
            if(resultCode == getActivity().RESULT_OK){
                // Products and quantities arrive as Serializable extras under "selectedProducts"
                // and "selectedQuantities", cast without checks; the quantities are copied into a
                // new HashMap before use.
                ArrayList<Product> selectedProducts = (ArrayList<Product>)data.getSerializableExtra("selectedProducts");
                HashMap<String, String> selectedquantities = new HashMap<String, String>();
                selectedquantities.putAll((HashMap<String, String>) data.getSerializableExtra("selectedQuantities"));
                Log.i("LOG", "SELECTED PRODUCTS ==== " + selectedProducts);
                Log.i ("LOG", "SELECTED QUANTITIES === " + selectedquantities);

                //Create the List view to show the selected products
                SimpleSelectedProductsListAdapter listAdapter = new SimpleSelectedProductsListAdapter(getActivity(), R.layout.selected_products_list_item, selectedProducts, selectedquantities);
                selectedProductsList.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();
            }

            //if no result log a message
            if (resultCode == getActivity().RESULT_CANCELED) {
                Log.i("LOG", "Sorry no result ");
            }
        }
    }
}
