/*
 * Shows a three-level category tree. The outer ExpandableListView has one row per top-level
 * Category, and each expanded group holds a single child. That child is a nested
 * DebugExpandableListView: its groups are the category's subcategories, and its clickable leaves
 * are their own subcategories. getChildView builds each nested list from DatabaseHelper queries
 * the first time it is needed, then caches it by group position and returns the same instance
 * afterwards. Clicking a second-level group toggles it, passes a recomputed row count to setRows,
 * and asks the outer list to lay out again. Clicking a leaf starts ProductsByCategoryActivity with
 * that leaf's category id.
 */
package com.prinebex.fuchscustomclasses;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.prinebex.fuchssales.ProductsByCategoryActivity;
import com.prinebex.fuchssales.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColorExpListAdapter extends BaseExpandableListAdapter {
    private static final String LOG_TAG = "ColorExpListAdapter";
    // The keys for the maps describing the groups and childs' data.
    private static final String KEY_GROUP_TITLE = "groupTitle";
    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_CHILD_TITLE = "childTitle";
    private LayoutInflater inflater;
    private Context context;
    private DatabaseHelper db;
    /**
     * Only getChild reads this array; it returns the [group][child] slice. The nested lists
     * themselves are built from database queries, not from this array.
     */
    private String[][][][] listdesc;
    private List<Category> _listDataHeader;
    private ExpandableListView topExpList;
    /**
     * Has one slot per top-level category, sized when the adapter is constructed. A slot stays
     * null until that group's nested list is first built. The header list must not grow
     * afterwards, because a position past the array's length would throw.
     */
    private DebugExpandableListView[] listViewCache;

    public ColorExpListAdapter(Context context, ExpandableListView topExpList, String[][][][] listAllDesc, List<Category> listHeader) {
        this.context = context;
        this.topExpList = topExpList;
        db = new DatabaseHelper(context);
        _listDataHeader = listHeader;
        listdesc = listAllDesc;
        inflater = LayoutInflater.from(context);
        listViewCache = new DebugExpandableListView[_listDataHeader.size()];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Log.d("tag", "child = " + listdesc[groupPosition][childPosition] +
                " for group position = " + groupPosition + " and child position = " + childPosition);
        return listdesc[groupPosition][childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        Log.d("tag", "childid = " + (groupPosition * 1024 + childPosition) +
                " for group position = " + groupPosition + " and child position = " + childPosition);
        // Packs group and child into one id as group * 1024 + child; for example, group 2, child 0
        // gives 2048. getChildrenCount always returns 1, so child is 0 in practice.
        return (groupPosition * 1024 + childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                      View convertView, ViewGroup parent) {
        Log.d("tag", "getChildView: groupPositon: " + groupPosition + "; childPosition: " + childPosition);
        View v;
        // The cached nested list is returned and convertView is ignored. Each group therefore
        // keeps the same view, and its second-level expansion state survives scrolling.
        if (listViewCache[groupPosition] != null) {
            v = listViewCache[groupPosition];
        }
        else {
            DebugExpandableListView dev = new DebugExpandableListView(context);
            // No second-level group is expanded yet, so the null-view branch makes the starting
            // row count equal the number of subcategories.
            dev.setRows(calculateRowCount(groupPosition, null));
            // Group maps bind KEY_GROUP_TITLE to groupname. Child maps bind the title and the
            // stringified id to childname and the hidden id field. createGroupList and
            // createChildList each run the same subcategory query, so their lists line up index
            // for index only if the database returns the same order both times.
            dev.setAdapter(new SimpleExpandableListAdapter(
                    context,
                    this.createGroupList(groupPosition),
                    R.layout.group2_row,
                    new String[]{KEY_GROUP_TITLE},
                    new int[]{R.id.groupname},
                    this.createChildList(groupPosition),
                    R.layout.child3_row,
                    new String[]{KEY_CHILD_TITLE, KEY_CATEGORY_ID},
                    new int[]{R.id.childname, R.id.hiddenCateogoryId}
            ));
            // The listener keeps the outer group position so that later row counts are computed
            // for the right top-level category.
            dev.setOnGroupClickListener(new Level2GroupExpandListener(groupPosition));
            dev.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                            int childPosition, long id) {
                    // The child row stores the category id in a hidden TextView (bound from
                    // KEY_CATEGORY_ID); reading it back here is how the click learns which
                    // category to open.
                    TextView value = (TextView) v.findViewById(R.id.hiddenCateogoryId);
                    Log.d("tag", "selected on " + value.getText().toString());
                    Intent i = new Intent(context, ProductsByCategoryActivity.class);
                    i.putExtra("selectedCategory", value.getText().toString());
                    context.startActivity(i);
                    // Returning true marks the click as handled.
                    return true;
                }
            });
            listViewCache[groupPosition] = dev;
            v = dev;
        }
        return (v);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each top-level group has exactly one child, the nested list built in getChildView.
        return (1);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        Log.d("tag", "groupid = " + groupPosition * 1024 + " for group position = " + groupPosition);
        // Group ids are multiples of 1024 and come only from the position. This is what
        // hasStableIds relies on.
        return (groupPosition * 1024);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        View v;
        Log.d(LOG_TAG, "getGroupView: groupPositon: " + groupPosition + "; isExpanded: " + isExpanded);
        // Group rows reuse convertView, unlike the cached child views, so every field must be set
        // again below.
        if (convertView != null) { // Re-use the existing view
            v = convertView;
        } else { // Make a new view
            v = inflater.inflate(R.layout.group_row, parent, false);
        }
        Category cat = (Category) getGroup(groupPosition);
        TextView groupTitle = (TextView)v.findViewById(R.id.groupname);
        // A null title blanks the row, rather than leaving what a recycled view showed.
        groupTitle.setText(cat.getTitle());
        return v;
    }

    @Override
    public boolean hasStableIds() {
        return (true);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return (true);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    /**
     * Returns one map per subcategory holding its title under KEY_GROUP_TITLE, in the order the
     * database query returns them.
     */
    private List createGroupList(int groupPosition) {
        ArrayList result = new ArrayList();
        Category parentCategory = _listDataHeader.get(groupPosition);
        List<Category> subcatList = db.getSubcategoriesForCategory(parentCategory.getCategory_id());
        for (int i = 0; i < subcatList.size(); i++) {
            HashMap m = new HashMap();
            Category element = subcatList.get(i);
            m.put(KEY_GROUP_TITLE, element.getTitle());
            result.add(m);
        }
        return (result);
    }

    /**
     * Builds one list per subcategory holding its own subcategories; the category id is stored as
     * a string under KEY_CATEGORY_ID for the hidden field.
     */
    private List createChildList(int groupPosition) {
        // Index i of this result holds the leaves of subcategory i. The list is empty when that
        // subcategory has no children.
        ArrayList result = new ArrayList();
        Category parentCategory = _listDataHeader.get(groupPosition);
        List<Category> subcatList = db.getSubcategoriesForCategory(parentCategory.getCategory_id());
        for (int i = 0; i < subcatList.size(); i++) {
            ArrayList secList = new ArrayList();
            Category subParent = subcatList.get(i);
            // This runs one query per subcategory, so building a nested list costs one query here
            // plus one per subcategory.
            List<Category> subsubcatList = db.getSubcategoriesForCategory(subParent.getCategory_id());
            for (int n = 0; n < subsubcatList.size(); n++) {
                HashMap child = new HashMap();
                Category childCategory = subsubcatList.get(n);
                child.put(KEY_CHILD_TITLE, childCategory.getTitle());
                child.put(KEY_CATEGORY_ID, String.valueOf(childCategory.getCategory_id()));
                secList.add(child);
            }
            result.add(secList);
        }
        Log.d(LOG_TAG, "child list = " + result);
        return result;
    }

    /**
     * Counts the rows a nested list shows: one per second-level group, plus the leaves of each
     * expanded group. For example, with 3 subcategories and only the second expanded, holding 4
     * leaves, the count is 3 + 4 = 7. A null view means nothing is expanded, and the result is
     * just the subcategory count.
     */
    private int calculateRowCount(int groupPosition, ExpandableListView level2view) {
        Category parentCategory = _listDataHeader.get(groupPosition);
        List<Category> sub = db.getSubcategoriesForCategory(parentCategory.getCategory_id());
        int level2GroupCount = sub.size();
        int rowCtr = 0;

        if(level2view == null){
            List<Category> subcat = db.getSubcategoriesForCategory(parentCategory.getCategory_id());
            rowCtr = subcat.size();
        }
        else{

            for (int i = 0; i < level2GroupCount; i++) {
                rowCtr++;
                if(level2view != null && level2view.isGroupExpanded(i)){
                    Category parent = _listDataHeader.get(groupPosition);
                    List<Category> subcatList = db.getSubcategoriesForCategory(parent.getCategory_id());
                    // Index i is matched to nested group i, which assumes the query returns
                    // subcategories in the same order as when the nested adapter was built.
                    Category subParent = subcatList.get(i);
                    List<Category> subsubcatList = db.getSubcategoriesForCategory(subParent.getCategory_id());
                    rowCtr = rowCtr + subsubcatList.size();
                }
            }
            Log.d("tag", "row count = " + rowCtr);
            Log.d("TAG", "GROUP POSITION = " + groupPosition);
        }

        return rowCtr;
    }

    /**
     * Handles clicks on second-level group rows and keeps the nested list's row count and the
     * outer layout in step with the toggle.
     */
    class Level2GroupExpandListener implements ExpandableListView.OnGroupClickListener {
        private int level1GroupPosition;

        public Level2GroupExpandListener(int level1GroupPosition) {
            this.level1GroupPosition = level1GroupPosition;
        }

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // The group is toggled here, and onGroupClick returns true so the list does not toggle
            // it a second time.
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
            } else {
                parent.expandGroup(groupPosition);
            }

            // Within this adapter the listener is set only on DebugExpandableListView instances,
            // so the else branch only logs.
            if(parent instanceof DebugExpandableListView){
                DebugExpandableListView dev = (DebugExpandableListView) parent;
                // This runs after the toggle, so isGroupExpanded inside calculateRowCount already
                // sees the new state.
                dev.setRows(calculateRowCount(level1GroupPosition, parent));
            }
            else {
                Log.d("tag", "last childern clicked");
            }
            Log.d(LOG_TAG, "onGroupClick");

            // The outer list is asked to lay out again so it picks up the nested list's new row
            // count.
            topExpList.requestLayout();
            return true;
        }
    }
}
