/*
 * Shows a list of strings as rows and puts a check icon on the one row whose index equals
 * selectedPosition. Taps on a row's title go to a registered listener as an adapter position. A
 * tap never changes the selection here: the check moves only when setSelectedPosition is called,
 * and that call rebinds every row.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.util.log.LogUtil;

import java.util.List;

class CommentOrderAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<String> items;
    /**
     * Starts at 0, so the first row is checked until setSelectedPosition is called; an index
     * outside the list checks no row.
     */
    private int selectedPosition;
    /**
     * Stays null until setOnItemClickListener is called; only the title view forwards taps to it.
     */
    private OnItemSelectedListener listener;

    public CommentOrderAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }


    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full rebind is needed because the previously checked row and the new one must both
        // redraw their icon.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView;
        RecyclerView.ViewHolder viewHolder;
        rootView = LayoutInflater.from(context).inflate(R.layout.comment_order_item, null);
        viewHolder = new OrderViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.debug(items.get(position));
        final OrderViewHolder viewHolder = (OrderViewHolder) holder;
        viewHolder.title.setText(items.get(position));
        // Both branches set visibility because a recycled holder may still show the icon from the
        // row it showed before.
        if (position == selectedPosition){
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        }else {
            viewHolder.checkIcon.setVisibility(View.GONE);
        }
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if(listener != null){
                    // getAdapterPosition gives the row's index at tap time rather than the
                    // position captured when this row was bound.
                    listener.onItemSelected(viewHolder.getAdapterPosition());
                }
            }
        });
    }


    public void setOnItemClickListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private static class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView checkIcon;

        public OrderViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_order);
            checkIcon = (ImageView) view.findViewById(R.id.iv_sel);
        }
    }

}
