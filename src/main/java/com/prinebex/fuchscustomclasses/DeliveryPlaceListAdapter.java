/*
 * Binds a list of DeliveryPlace objects to rows, each showing title, address with city, supervisor
 * name and phone, and delivery type, plus a delete button. The button's tag carries the row
 * position. Clicking the button opens a confirmation dialog. On confirmation, the place at that
 * position goes to NewCustomerActivity for removal when that is the hosting activity, and then the
 * supplied AdapterCallback is notified. Rows are read from the same list object that was passed to
 * ArrayAdapter.
 */
package com.prinebex.fuchscustomclasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prinebex.fuchssales.NewCustomerActivity;
import com.prinebex.fuchssales.R;

import java.util.ArrayList;

public class DeliveryPlaceListAdapter extends ArrayAdapter<DeliveryPlace> implements View.OnClickListener {

    /**
     * getView overwrites these view fields on every call, so between calls they point to whichever
     * row was bound last.
     */
    View view;
    public TextView fullName;
    public TextView address;
    public TextView svName;
    public TextView svPhone;
    public TextView deliveryType;
    public ImageButton deleteDeliveryPlace;
    private ArrayList<DeliveryPlace> info = new ArrayList<>();
    private LayoutInflater inflater = null;
    private Activity activity;
    public AdapterCallback buttonListener;




    public DeliveryPlaceListAdapter(Activity act, int rowId,
                             ArrayList<DeliveryPlace> data, AdapterCallback button) {
        super(act, rowId, data);
        this.activity = act;
        this.info = data;
        this.buttonListener = button;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Counts from info, the same list passed to the superclass, so adding to or removing from that
     * list changes the count directly.
     */
    public int getCount()
    {
        return this.info.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.deliveryplace_list_item, parent, false);

        }
        // position + 1 <= size is the same as position < size. An out-of-range position returns
        // the view without binding it, so a recycled view keeps its old contents.
        if (info != null && position + 1 <= this.info.size()) {
            DeliveryPlace deliveryPlace = info.get(position);
            fullName = (TextView) view.findViewById(R.id.delivery_place_fullname_lbl);
            address = (TextView) view.findViewById(R.id.delivery_place_address_text);
            svName = (TextView) view.findViewById(R.id.delivery_supervisor_name);
            svPhone = (TextView) view.findViewById(R.id.delivery_supervisor_phone);
            deliveryType = (TextView) view.findViewById(R.id.delivery_type);
            deleteDeliveryPlace = (ImageButton) view.findViewById(R.id.delete_delivery_place);
            deleteDeliveryPlace.setOnClickListener(this);
            // onClick reads this position back to find the DeliveryPlace to delete. The tag is
            // reset on each bind because recycled views move between positions.
            deleteDeliveryPlace.setTag(position);
            fullName.setText(deliveryPlace.getFullTitle());
            // Html.fromHtml parses the address and city as markup, so characters such as < or & in
            // them are interpreted, not shown literally.
            address.setText(Html.fromHtml(deliveryPlace.getFullAddress() + ", " + deliveryPlace.getCity()));
            svName.setText(Html.fromHtml("<b>Υπ: </b> " + deliveryPlace.getSupervisor() + ", "));
            svPhone.setText(Html.fromHtml("<b>Τηλ: </b> " + deliveryPlace.getSupervisorPhone()));
            deliveryType.setText(Html.fromHtml(" " + deliveryPlace.getDeliveryType()));
    }
            return view;
}

    public void onClick(View v) {
        if (v.getId() == R.id.delete_delivery_place) {
            // The listener captures this index when the dialog opens, and the confirmed delete
            // uses it.
            final int selectedButtonTag = (int) v.getTag();
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.confirmation_delete_title)
                    .setMessage(R.string.delete_delivery_place_message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton) {


                            DeliveryPlace dpToDelete = DeliveryPlaceListAdapter.this.info.get(selectedButtonTag);
                            // Exact class comparison: a subclass of NewCustomerActivity, or any
                            // other host, skips removal, but buttonListener is still called below.
                            if(activity.getClass() == NewCustomerActivity.class) {
                                ((NewCustomerActivity) activity).removeDeliveryPlace(dpToDelete);
                            }
                            buttonListener.buttonClicked();


                        }})
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        }
    }
}
