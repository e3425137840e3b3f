/*
 * Shows a list of page labels with a check mark beside the selected one. The selection is one
 * index, seeded by the constructor; clicking a label goes through PaginationClickListener2 into
 * onLabelClick, which moves the index, rebinds every row so the old check disappears, and then
 * tells the listener the new position.
 */
package com.norvetra.lanviria.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.TideBean;

import java.util.List;

public class PaginationAdapter2 extends RecyclerView.Adapter {
    private final List<TideBean.Info> items;
    private LayoutInflater inflater;

    /**
     * Index of the row showing the check; it is not bounds-checked, so a value outside 0..size-1
     * simply leaves no row checked.
     */
    int selectedPosition = 0;
    OnPageSelectListener listener;

    public interface OnPageSelectListener {
        void onPageSelected(int page);
    }

    public PaginationAdapter2(Activity activity, List<TideBean.Info> items, int selectedPosition) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the item's root are not applied.
        return new PageHolder(inflater.inflate(R.layout.item_pagination, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PageHolder pageHolder = (PageHolder) holder;
        final TideBean.Info info = items.get(position);
        pageHolder.label.setText(info.getName());
        // Only the row whose position equals the selected index is checked; all others hide the
        // mark with GONE.
        if (selectedPosition == position) {
            pageHolder.check.setVisibility(View.VISIBLE);
        } else {
            pageHolder.check.setVisibility(View.GONE);
        }
        // The listener keeps the holder rather than the bound position, so the position is read
        // when the click happens.
        pageHolder.label.setOnClickListener(PaginationClickListener2.create(this, pageHolder));
    }

    // Marks the clicked page as selected and notifies the listener.
    static void onLabelClick(PaginationAdapter2 adapter, PageHolder holder, View view) {
        // getLayoutPosition is read at click time, matching the row as currently laid out even if
        // the holder was reused.
        adapter.selectedPosition = holder.getLayoutPosition();
        // A full refresh is needed because both the previously checked row and the new one must
        // rebind.
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onPageSelected(holder.getLayoutPosition());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return items == null ? 0 : items.size();
    }

    public void setListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        View rootView;
        RelativeLayout container;
        TextView label;
        ImageView check;

        public PageHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.container = rootView.findViewById(R.id.rl_pagination);
            this.label = rootView.findViewById(R.id.tv_pagination);
            this.check = rootView.findViewById(R.id.iv_pagination);
        }
    }
}
