/*
 * Shows a row of page titles from a list of strings and marks the one at selectedIndex with a
 * visible indicator, hiding it on every other row. Each title gets a PaginationClickListener that
 * carries its bind position and calls back through notifyPageClick to the OnPageClickListener set
 * with setListener. A tap does not change the selection here. Callers must call setSelectedIndex,
 * which redraws the rows.
 */
package com.norvetra.lanviria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;

import java.util.List;

public class PaginationAdapter extends RecyclerView.Adapter<PaginationAdapter.PaginationViewHolder> {

    private Context context;
    private List<String> items;
    /**
     * Defaults to 0, so the first title shows the indicator until setSelectedIndex is called.
     */
    private int selectedIndex;

    OnPageClickListener listener;

    public PaginationAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full refresh rebinds both the previously selected row and the newly selected one, so
        // exactly one indicator stays visible.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are created.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public PaginationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public PaginationViewHolder createHolder(ViewGroup viewGroup , int i){
        // Inflating with a null parent means the layout_* attributes on the item layout's root are
        // not applied.
        View item = LayoutInflater.from(context).inflate(R.layout.item_pagination, null);
        return new PaginationViewHolder(item);
    }

    @Override
    public void onBindViewHolder(PaginationViewHolder paginationViewHolder, int i) {
        bindHolder(paginationViewHolder, i);
    }

    public void bindHolder(PaginationViewHolder paginationViewHolder, int i){
        paginationViewHolder.title.setText(items.get(i));
        if (selectedIndex == i) {
            paginationViewHolder.indicator.setVisibility(View.VISIBLE);
        }else {
            paginationViewHolder.indicator.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind with the current position i, so a rebound row
        // reports its new position.
        paginationViewHolder.title.setOnClickListener(PaginationClickListener.create(this, i));

    }

    public void setListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    static void notifyPageClick(PaginationAdapter adapter, int i, View view) {
        // With no listener set, a tap is ignored. The view argument is not used.
        if (null!= adapter.listener){
            adapter.listener.onPageClick(i);
        }
    }

    public interface OnPageClickListener{
        void onPageClick(int position);
    }

    public static class PaginationViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView indicator;

        public PaginationViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_pagination);
            indicator = (ImageView) itemView.findViewById(R.id.iv_pagination);
        }
    }
}
