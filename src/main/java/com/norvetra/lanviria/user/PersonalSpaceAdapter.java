/*
 * Shows a list of strings in a RecyclerView, one platform simple_list_item_1 row per string. Each
 * holder keeps its text1 view, so binding a row only sets its text.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the personal space list: one line of text per item.
 */
public class PersonalSpaceAdapter extends RecyclerView.Adapter<PersonalSpaceAdapter.ItemHolder> {
    private final Context context;
    private final List<String> items;

    public PersonalSpaceAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        return new ItemHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return items == null ? 0 : items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ItemHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
