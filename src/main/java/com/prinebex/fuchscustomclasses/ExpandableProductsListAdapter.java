/*
 * Shows top-level categories as the groups of an expandable list and nests a second expandable
 * list inside each group that has subcategories. Every count, child and child view comes from a
 * DatabaseHelper query for that group's subcategories; nothing is cached between calls. A group
 * has at most one child. That child is an ExpandableListView backed by a new
 * ExpandableSecondLevelProductsListAdapter over the subcategory list, which expands each
 * subcategory into its own children.
 */
package com.prinebex.fuchscustomclasses;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.prinebex.fuchssales.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableProductsListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<Category> _listDataHeader; // header titles
    private DatabaseHelper db;
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;

    /**
     * Keeps the caller's category list as the groups and opens its own DatabaseHelper on the given
     * context for subcategory lookups.
     */
    public ExpandableProductsListAdapter(Context context, List<Category> listDataHeader) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this.db = new DatabaseHelper(_context);

        Log.i("LIST DATA HEADER", "LIST " + listDataHeader);
    }

@Override
public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {



        Category parentCategory = _listDataHeader.get(groupPosition);

        // Queries the database on every call; the count and child views are recomputed each time
        // the list asks. All subcategories share one child row, the nested list.
        List<Category> subcat = db.getSubcategoriesForCategory(parentCategory.getCategory_id());

        // For example, a category with 4 subcategories reports 1 child, while one with none
        // reports 0 and cannot expand.
        return subcat.isEmpty() ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        Category parentCategory = _listDataHeader.get(groupPosition);

        // Returns the whole subcategory list rather than one element, to match the single
        // nested-list child. The log below reads element 0, so this is only valid for groups whose
        // count was 1.
        List<Category> subcat = db.getSubcategoriesForCategory(parentCategory.getCategory_id());
        Log.d("Group count", "get Child = " + subcat.size() + " for category " + subcat.get(0).getTitle() + " at child position " + childPosition);
        return subcat;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions and hasStableIds is false, so the list cannot use IDs to track
        // items across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
               View convertView, ViewGroup parent) {

        View view;
        LayoutInflater inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a new view on every call and ignores convertView, so rows are never recycled.
        view = inflater.inflate(R.layout.products_list_group, null);
        Category currentParentCategory = _listDataHeader.get(groupPosition);
          TextView lblListHeader = (TextView) view.findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(currentParentCategory.getTitle());

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
               boolean isLastChild, View convertView, ViewGroup parent) {

        Category parentCategory = _listDataHeader.get(groupPosition);
        List<Category> subcat = db.getSubcategoriesForCategory(parentCategory.getCategory_id());

        Log.d("Group count", "get Child = " + subcat.size() + " for category " + subcat.get(0).getTitle() + " at child position " + childPosition);

        Log.d("gggg", "count = " + subcat.size() + " for child position " + childPosition);

        // the child row is itself a nested list of the subcategories

            View row;
            LayoutInflater inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            row = inflater.inflate(R.layout.categories_list, null);
        ExpandableListView elv = (ExpandableListView) row.findViewById(R.id.expandableList);
        // Each request for the child view builds a new second-level adapter, with its own
        // DatabaseHelper.
        ExpandableSecondLevelProductsListAdapter adptr = new ExpandableSecondLevelProductsListAdapter(_context, subcat);




        elv.setAdapter(adptr);
        // Returns the nested ExpandableListView itself, not the inflated row that contains it.
        return elv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
