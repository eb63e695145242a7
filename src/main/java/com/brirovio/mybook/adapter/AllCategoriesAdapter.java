/*
 * Renders each category string as a list row, striping rows white and grey by position. Recycled
 * rows are reused through a ViewHolder stored in the view's tag.
 */
package com.brirovio.mybook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brirovio.mybook.R;

import java.util.List;

public class AllCategoriesAdapter extends ArrayAdapter<String> {

    private final List<String> categoryList;

    public AllCategoriesAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        this.categoryList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.all_story_row, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both colours are set on every bind because a recycled row keeps whatever background it
        // had for its previous position; e.g. position 3 gets grey.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.white);
        } else if (position % 2 == 1) {
            convertView.setBackgroundResource(R.color.color_grey);
        }

        System.out.println("devlog catgeory" + categoryList.get(position));
        // trim only affects the displayed text; the list entry keeps its surrounding whitespace.
        holder.groupName.setText(categoryList.get(position).trim());
        return convertView;
    }

    /**
     * Caches the TextView lookup so findViewById runs once per inflated row instead of on every
     * bind.
     */
    static class ViewHolder {
        TextView groupName;

        public ViewHolder(View view) {
            groupName = view.findViewById(R.id.groupName);
        }
    }

}
