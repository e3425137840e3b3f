/*
 * Fills an AdapterView such as a list or grid with the child tags of one parent Classify, reusing
 * row views through a holder stored as the view's tag. A row gets the check icon and primary
 * background only when the selected Classify has the parent's id and its selected_index equals
 * that row's position.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Classify;

import java.util.ArrayList;

public class ClassifyListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private ArrayList<Classify> classifyList;
    private Classify parentClassify, selectedClassify;//父标签和选中的标签

    public ClassifyListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * parent must be non-null, and a null selection shows every row unmarked. The list is the
     * parent's own object and is read again on each getView.
     */
    public void setClassifies(Classify parent, Classify selectedClassify) {
        this.parentClassify = parent;
        classifyList = parent.classify_list;
        this.selectedClassify = selectedClassify;

        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return classifyList == null ? 0 : classifyList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when no list is set; an out-of-range position still throws from
        // ArrayList.get.
        return classifyList == null ? null : classifyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassifyListViewHolder listViewHolder;
        if (convertView == null) {
            // Inflating with a null parent skips the parent's layout params. The holder is stored
            // as the view's tag so reused views skip the findViewById calls.
            convertView = inflater.inflate(R.layout.item_grid_classify, null);
            listViewHolder = new ClassifyListViewHolder();
            listViewHolder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            listViewHolder.checkView = (ImageView) convertView.findViewById(R.id.item_gou);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder =  (ClassifyListViewHolder) convertView.getTag();
        }

        listViewHolder.nameView.setText(classifyList.get(position).title);
        // 复用的视图先恢复为未选中状态
        listViewHolder.checkView.setVisibility(View.GONE);
        convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_shape_corner_grey));
        if (selectedClassify == null || parentClassify == null) return convertView;
        // Example: a selection with the parent's id and selected_index 1 marks only position 1; -1
        // marks none.
        if (selectedClassify.id.equals(parentClassify.id) && selectedClassify.selected_index != -1) {
            if (selectedClassify.selected_index == position) {
                listViewHolder.checkView.setVisibility(View.VISIBLE);
                convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_shape_corner_primary));
            }
        }
        return convertView;
    }


    static class ClassifyListViewHolder {
        public TextView nameView;
        public ImageView checkView;
    }



}
