package com.prinebex.fuchscustomclasses;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * Nested ExpandableListView whose height is not measured from its content but set from a row
 * count: rows times a fixed row height. The owner must call setRows again whenever groups expand
 * or collapse.
 */
public class DebugExpandableListView extends ExpandableListView {

	// Height allowed for one group or child row, in dp; it must be at least as tall as the nested
	// rows (group2_row, child3_row) or the last rows are cut off.
	private static final int ROW_HEIGHT_DP = 48;

	/**
	 * Stays 0 until setRows is called, so the list measures 0 px tall and shows nothing.
	 */
	private int rows;

	public DebugExpandableListView(Context context) {
		super(context);
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure must run first, because getMeasuredWidth below reads the width it sets.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Converts dp to px and rounds to nearest: 48 dp at density 1.5 gives 72 px, and at
		// density 2.0 gives 96 px.
		int rowHeight = (int) (ROW_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
		setMeasuredDimension(getMeasuredWidth(), rows * rowHeight);
	}
}
