/*
 * Feeds a list widget with portal entries, each row showing an entry's type and subject in the
 * item_top_title layout. When the list passes in a recycled row, getView takes its TitleViewHolder
 * from the row's tag instead of looking the two text views up again. Only a freshly inflated row
 * gets a new holder, which is then stored as that row's tag.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.PortalModel;

import java.util.List;

public class PortalTitleAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PortalModel> models;
    private Context context;


    public PortalTitleAdapter(Context context, List<PortalModel> models) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem, getPortalModel and getView index the list
        // directly, so they need it non-null.
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return getPortalModel(position);
    }

    public PortalModel getPortalModel(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TitleViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_top_title, parent, false);
            holder = new TitleViewHolder();
            holder.typeText = (TextView) convertView.findViewById(R.id.item_top_name);
            holder.subjectText = (TextView) convertView.findViewById(R.id.item_top_title);
            // The tag is what lets the else branch below recover the holder from a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }

        PortalModel model = models.get(position);

        holder.typeText.setText(model.getType());
        holder.subjectText.setText(model.getSubject());

        return convertView;
    }

    /**
     * Caches the two text views of one row so rebinding skips findViewById.
     */
    static class TitleViewHolder {

        TextView typeText;

        TextView subjectText;

    }

}
