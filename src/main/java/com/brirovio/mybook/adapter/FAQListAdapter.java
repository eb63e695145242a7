/*
 * Feeds an ExpandableListView from two structures: the ordered question list fixes the number and
 * order of groups, and each group's answers are found in the map under that question's text. Group
 * and child rows use Android's built-in single-text layouts and are reused whenever the list
 * passes back a convertView. Ids are plain positions, so the adapter reports them as unstable.
 */
package com.brirovio.mybook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * FAQ questions as groups and their answers as children; each question is also the key of its
 * answers in the map.
 */
public class FAQListAdapter extends BaseExpandableListAdapter {

    private final Context _context;
    private final List<String> _listDataHeader;
    /**
     * Every header must be a key here; a header with no entry makes getChild and getChildrenCount
     * throw a NullPointerException.
     */
    private final HashMap<String, List<String>> _listDataChild;

    public FAQListAdapter(Context context, List<String> listDataHeader,
                          HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two steps: the question at groupPosition is taken from the header list, then used as the
        // map key to pick the answer at childPosition; positions out of range throw
        // IndexOutOfBoundsException.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The parent is passed only for layout params and the view is left unattached, since
            // the list attaches the returned row itself.
            convertView = LayoutInflater.from(_context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Built-in layout whose TextView has id android.R.id.text1, the id read on the next
            // line.
            convertView = LayoutInflater.from(_context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids are positions, which point at other items once the lists change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
