/*
 * Shows a list of Supervisor rows and lets the user delete one after confirming. getView reuses or
 * inflates a row, fills its text from the Supervisor at that position, and hides the address lines
 * when the address is empty. The delete button carries its row position as a tag, and the adapter
 * itself handles the click. onClick opens a confirmation dialog. On Yes it looks up the supervisor
 * by that tag, calls removeSupervisor when the host is a NewCustomerActivity, and then calls
 * buttonListener. getCount, getView and the dialog all index into the same info list given to the
 * constructor.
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

public class SupervisorsListAdapter extends ArrayAdapter<Supervisor> implements android.view.View.OnClickListener {

	/**
	 * Replaced in the constructor by the caller's list, which is also handed to the superclass;
	 * every position used in this class indexes into it.
	 */
	private ArrayList<Supervisor> info = new ArrayList<Supervisor>();
	private LayoutInflater inflater = null;
	private Activity activity;
	/**
	 * These widget fields are overwritten on each getView call, so after a bind they point at the
	 * last row bound, not at any fixed row.
	 */
	public TextView supervisorType;
	public TextView supervisorFullName;
	public TextView supervisorEmail;
	public TextView supervisorPhone;
	public TextView supervisorFax;
	public TextView supervisorAddressCity;
	public TextView supervisorGeogrpos;
	public TextView supervisorCountry;
	public ImageButton deleteSupervisor;
	/**
	 * Called after each delete the user confirms, so the owner can refresh the list or related
	 * data.
	 */
	public AdapterCallback buttonListener;

	View vi;

	/**
	 * The activity serves as the adapter context, the inflater source and the owner of the
	 * confirmation dialog.
	 */
	public SupervisorsListAdapter(Activity act, int textViewResourceId,
			ArrayList<Supervisor> objects, AdapterCallback buttonListener) {
		super(act, textViewResourceId, objects);
		this.activity = act;
		this.info = objects;
		this.buttonListener = buttonListener;
		/********** Layout inflator to call external xml layout () **********/
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Reads the list size directly, so changes made to info show up once the adapter is notified.
	 */
	public int getCount() {
		return info.size();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		vi = convertView;
		// A null convertView means there is no recycled row to reuse; attachToRoot is false
		// because the ListView adds the row itself.
		if (convertView == null)
			vi = inflater.inflate(R.layout.supervisor_list_item, parent, false);

		// Guards a null list or an out-of-range position: with size 3, position 3 gives 3+1 > 3,
		// and the row is returned unbound, possibly still showing a recycled row's text.
		if (info == null) {
			return vi;
		} else if (position + 1 > info.size()) {
			return vi;
		}

		final Supervisor sv = info.get(position);

		/************ Get reference to items of single row. **********/
		supervisorType = (TextView) vi.findViewById(R.id.supervisor_type);
		supervisorFullName = (TextView) vi.findViewById(R.id.supervisor_name);
		supervisorEmail = (TextView) vi.findViewById(R.id.email_text);
		supervisorPhone = (TextView) vi.findViewById(R.id.phone_text);
		supervisorFax = (TextView) vi.findViewById(R.id.fax_text);
		supervisorAddressCity = (TextView) vi.findViewById(R.id.address_text);
		supervisorGeogrpos = (TextView) vi.findViewById(R.id.geogrpos_text);
		supervisorCountry = (TextView) vi.findViewById(R.id.country_text);
		deleteSupervisor = (ImageButton) vi.findViewById(R.id.delete_supervisor);
		
		// The adapter itself is the listener for every row's delete button; the tag set next tells
		// onClick which row was pressed.
		deleteSupervisor.setOnClickListener(this);

		// The tag is set again on every bind, so a recycled button always carries its current
		// row's position.
		deleteSupervisor.setTag(Integer.valueOf(position));

		supervisorType.setText("("+sv.getSupervisorTypeName()+")");
		supervisorFullName.setText(sv.getSupervisorSurname() + " " + sv.getSupervisorName());
		supervisorPhone.setText(Html.fromHtml("<b>Τηλ: </b> "
				+ sv.getSupervisorPhone()
				+ ", "));
		supervisorEmail.setText(Html.fromHtml("<b>E-mail: </b> "
				+ sv.getSupervisorEmail()
				+ ", "));
		supervisorFax.setText(Html.fromHtml("<b>Fax: </b> "
				+ sv.getSupervisorFax()));
		// getSupervisorAddress must not be null here, because length() is called on it; an empty
		// address hides all three location lines.
		if (sv.getSupervisorAddress().length()>0) {
			// a recycled row may have these hidden
			supervisorAddressCity.setVisibility(View.VISIBLE);
			supervisorGeogrpos.setVisibility(View.VISIBLE);
			supervisorCountry.setVisibility(View.VISIBLE);
			supervisorAddressCity.setText(Html.fromHtml("<b>Διεύθυνση: </b>"
					+ sv.getSupervisorAddress()+", "+sv.getSupervisorCity()));
			supervisorGeogrpos.setText(Html.fromHtml("<b>Νομός: </b>"
					+ sv.getSupervisorAreaName()+", "+sv.getSupervisorAreaID()));
			supervisorCountry.setText(Html.fromHtml("<b>Χώρα: </b>"
					+ sv.getSupervisorCountryName()+" "+sv.getSupervisorCountryID()));
		} else {
			supervisorAddressCity.setVisibility(View.GONE);
			supervisorGeogrpos.setVisibility(View.GONE);
			supervisorCountry.setVisibility(View.GONE);
		}
		return vi;
	}

	@Override
	public void onClick(View v) {
		// Only the delete button's id is handled; any other view's click is ignored.
		if (v.getId() == R.id.delete_supervisor) {
			// The tag is read back from its string form to get the row position stored in getView.
			final int selectedButtonTag = Integer.parseInt(v.getTag()
					.toString());
			new AlertDialog.Builder(activity)
					.setTitle(R.string.confirmation_delete_title)
					.setMessage(R.string.confirmation_delete_message)
					.setIcon(
							android.R.drawable.ic_dialog_alert)
					.setPositiveButton(android.R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// The position is resolved against info when Yes is tapped,
									// not when the button was pressed.
									Supervisor svToDelete = info
											.get(selectedButtonTag);
									// The exact class is compared, so a subclass of
									// NewCustomerActivity does not get the removeSupervisor call.
									if (activity.getClass() == NewCustomerActivity.class) {
										((NewCustomerActivity) activity).removeSupervisor(svToDelete);
									}
									// Runs for every confirmed delete, whether or not the activity
									// check above matched.
									buttonListener.buttonClicked();

								}
							}).setNegativeButton(android.R.string.no, null)
					.show();

		}

	}

}
