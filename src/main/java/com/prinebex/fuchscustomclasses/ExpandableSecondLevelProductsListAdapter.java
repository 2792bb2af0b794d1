/*
 * Adapts a list of subcategories for the nested expandable list. Each subcategory is a group, and
 * its children are the subcategories one level further down, looked up through DatabaseHelper.
 * Counts, child objects and child views each repeat the same database query, so they agree only
 * while the stored data stays the same between calls. Group and child rows are plain bold titles,
 * inflated anew on each call.
 */
package com.prinebex.fuchscustomclasses;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.prinebex.fuchssales.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableSecondLevelProductsListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<Category> _listDataHeader; // header titles
    private DatabaseHelper db;
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;

    /**
     * Stores the given list as the groups and logs each title once at construction; an empty list
     * gives zero groups.
     */
    public ExpandableSecondLevelProductsListAdapter(Context context, List<Category> listDataHeader) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this.db = new DatabaseHelper(_context);
        for(int i=0; i< listDataHeader.size(); i++){
            Category cat = this._listDataHeader.get(i);
            Log.d("adfasdfa", "second level list " + cat.getTitle());
        }
        Log.i("LIST DATA HEADER SECOND", "LIST " + listDataHeader.size());
    }

@Override
public int getGroupCount() {
    Log.d("aklsdg", "group count = " + this._listDataHeader.size());
        return this._listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {


        Category parentCategory = _listDataHeader.get(groupPosition);
        Log.i("GRABING PARENT CATEGORY", "parent category = " + _listDataHeader.get(groupPosition).getCategory_id());
        List<Category> subcat = db.getSubcategoriesForCategory(parentCategory.getCategory_id());
        Log.d("Group count", "count = " + subcat.size());

        // The child count is the number of subcategories: a subcategory with 3 children shows 3
        // rows, and an empty query result shows none.
        return subcat.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        Log.d("Group", "group = " + this._listDataHeader.get(groupPosition) + "for position" + groupPosition);
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        Category parentCategory = _listDataHeader.get(groupPosition);

        List<Category> subcat = db.getSubcategoriesForCategory(parentCategory.getCategory_id());
        Log.d("Group count", "count = " + subcat.size());
        // Returns a single Category, unlike the first-level adapter, whose one child is the whole
        // list.
        return subcat.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        // Ignores convertView and inflates a new group row on every call.
        view = inflater.inflate(R.layout.products_list_group, null);
        Category currentParentCategory = _listDataHeader.get(groupPosition);
        Log.d("tag", "current parent category " + currentParentCategory.getTitle() + " at position " + groupPosition);
          TextView lblListHeader = (TextView) view.findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(currentParentCategory.getTitle());

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
               boolean isLastChild, View convertView, ViewGroup parent) {

        Category parentCategory = _listDataHeader.get(groupPosition);
        // Repeats the query rather than calling getChild, so the row shows the result of a fresh
        // read.
        List<Category> subcat = db.getSubcategoriesForCategory(parentCategory.getCategory_id());
        Log.d("Group count", "count = " + subcat.size());


        View view;
                LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.products_list_item, null);
            // childPosition must stay below the count from getChildrenCount.
            Category lastCategory = subcat.get(childPosition);
            TextView lblListItem = (TextView) view.findViewById(R.id.lblListItem);
            lblListItem.setTypeface(null, Typeface.BOLD);
            // Only the title is displayed; the child row shows no other field of the Category.
            lblListItem.setText(lastCategory.getTitle());


        return view;





    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable, so clicks on these rows reach the list's click
        // listeners.
        return true;
    }
}
