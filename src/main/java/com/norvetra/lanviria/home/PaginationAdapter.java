/*
 * Lists numbered pages in a RecyclerView and marks one as selected. The constructor builds the
 * page numbers, and onBindViewHolder labels each row and shows the selected icon only on the row
 * whose position equals currentPage. Each bind also attaches a PaginationClickListener. That
 * listener writes the clicked position back into currentPage, which is package-visible for this
 * reason, then refreshes the list and reports the choice through pageListener.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;

import java.util.ArrayList;
import java.util.List;

public class PaginationAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Holds one-based page numbers, while currentPage and adapter positions are zero-based.
     */
    private List<Integer> pages;
    private LayoutInflater inflater;
    OnPageSelectedListener pageListener;
    int currentPage;

    public PaginationAdapter(Context context, int currentPage, int totalPage) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        pages = new ArrayList<>();
        this.currentPage = currentPage;
        // For totalPage 3 this fills pages with 1, 2 and 3; a zero or negative totalPage leaves it
        // empty, so getItemCount returns 0.
        for (int i = 0; i < totalPage; i++) {
            pages.add((i + 1));
        }
    }

    @Override
    public int getItemCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageViewHolder(inflater.inflate(R.layout.item_pagination, null));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        pageViewHolder.pageText.setText(String.format("第%d页", pages.get(position)));
        // Compares the zero-based position, not the page number: with currentPage 0, the row
        // labelled with page 1 gets the icon and every other row hides it.
        if (currentPage == position) {
            pageViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            pageViewHolder.selectedIcon.setVisibility(View.GONE);
        }

        // Rebinding a recycled holder replaces its previous listener, so each row keeps only one.
        pageViewHolder.pageText.setOnClickListener(PaginationClickListener.create(this, pageViewHolder));
    }

    static class PageViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView pageText;
        ImageView selectedIcon;
        RelativeLayout pageLayout;

        public PageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            pageLayout = (RelativeLayout) rootView.findViewById(R.id.rl_pagination);
            pageText = (TextView) rootView.findViewById(R.id.tv_pagination);
            selectedIcon = (ImageView) rootView.findViewById(R.id.iv_pagination);
        }
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        pageListener = listener;
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int page);
    }
}
