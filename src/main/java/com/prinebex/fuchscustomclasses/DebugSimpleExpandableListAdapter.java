package com.prinebex.fuchscustomclasses;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;
import java.util.Map;

/**
 * SimpleExpandableListAdapter for the nested category lists of ColorExpListAdapter.
 */
public class DebugSimpleExpandableListAdapter extends SimpleExpandableListAdapter {

	public DebugSimpleExpandableListAdapter(Context context,
			List<? extends Map<String, ?>> groupData, int groupLayout,
			String[] groupFrom, int[] groupTo,
			List<? extends List<? extends Map<String, ?>>> childData,
			int childLayout, String[] childFrom, int[] childTo) {
		super(context, groupData, groupLayout, groupFrom, groupTo, childData,
				childLayout, childFrom, childTo);
	}
}
