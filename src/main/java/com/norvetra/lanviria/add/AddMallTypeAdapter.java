/*
 * Shows a checkable list built from a string-array resource and records which rows are checked as
 * row positions in a list that the caller supplies. The adapter changes that list in place, so the
 * caller reads the current selection back through getSelectedTypes. getView sets each recycled
 * checkbox from the list, then attaches a listener that writes later user changes back through
 * updateSelection. Position 0 is never shown as a choice.
 */
package com.norvetra.lanviria.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norvetra.lanviria.R;

import java.util.ArrayList;

public class AddMallTypeAdapter extends BaseAdapter {

    private final Context context;

    private final LayoutInflater inflater;

    /**
     * Row labels, loaded once in the constructor. getCount and getItem both read this array.
     */
    private String[] types;

    /**
     * Checked row positions. The setter stores the list it is given without copying it, and the
     * getter returns that same list. While it is null, rows show unchecked and checkbox changes
     * are not recorded.
     */
    private ArrayList<Integer> selectedTypes;

    public ArrayList<Integer> getSelectedTypes() {
        return selectedTypes;
    }

    public void setSelectedTypes(ArrayList<Integer> selectedTypes) {
        this.selectedTypes = selectedTypes;
        notifyDataSetChanged();
    }

    public AddMallTypeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        types = context.getResources().getStringArray(R.array.fishing_type);
    }

    @Override
    public int getCount() {
        return types != null ? types.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return types != null ? types[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view that this code inflated without setting a tag, such as the position-0 view below,
        // fails this check and gets a fresh row instead of being cast to ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = this.inflater.inflate(R.layout.item_fishing_type, null);
            viewHolder = new ViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The first entry is a placeholder and is shown as a hidden empty view
        if (position == 0) {
            // This view is inflated separately and has no holder tag, so it is never reused as a
            // normal row.
            convertView = this.inflater.inflate(R.layout.layout_empty, null);
            convertView.setVisibility(View.GONE);
        } else {
            viewHolder.nameText.setText(types[position]);
            // Detach the recycled row's listener so resetting the state does not change the selection
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(false);
            if (null != selectedTypes) {
                // A row is checked when its position appears anywhere in the list. For example,
                // with [2, 5], the rows at positions 2 and 5 are checked.
                for (int index = 0; index < selectedTypes.size(); index++) {
                    int selectedPos = selectedTypes.get(index);
                    if (selectedPos == position) {
                        viewHolder.checkBox.setChecked(true);
                    }
                }
            }
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateSelection(isChecked, position);
                }
            });
        }
        return convertView;
    }

    /**
     * Called only from a checkbox listener. Checking appends the position, and unchecking removes
     * entries that equal it.
     */
    private void updateSelection(boolean checked, int position) {
        if (null != selectedTypes) {
            if (checked) {
                selectedTypes.add(position);
            } else {
                for (int index = 0; index < selectedTypes.size(); index++) {
                    int selectedPos = selectedTypes.get(index);
                    if (selectedPos == position) {
                        selectedTypes.remove(index);
                    }
                }
            }
        }
    }

    /**
     * Cached child views, stored as the row view's tag.
     */
    static class ViewHolder {

        public TextView nameText;

        public CheckBox checkBox;
    }
}
