/*
 * Shows search results grouped into sections. Each row is a titled block holding a nested
 * RecyclerView whose layout manager, dividers and adapter depend on the section's type string.
 * Data arrives through the constructor, updateData or appendData, and each of these redraws the
 * whole list. Header and footer counts stay at zero here, so every position maps straight to one
 * data item of TYPE_ITEM. Tapping a section sends its type string to the optional
 * OnSearchTypeClickListener through ViewClickListener.
 */
package com.norvetra.lanviria.home.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.util.log.LogUtil;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.learn.FishermanAdapter;
import com.norvetra.lanviria.learn.PortalAdapter;
import com.norvetra.lanviria.mall.ShopListAdapter;
import com.norvetra.lanviria.model.SearchAllModel;
import com.norvetra.ui.ScrollLinearLayoutManager;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索 Adapter
 */
public class SearchAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int currentType;
    /**
     * Set only by updateData and passed only to the "thread" section adapter, so it is null until
     * updateData has run.
     */
    private String keyword;
    /**
     * Both counts shift positions: the data index is position minus headerCount. Both stay 0 here,
     * so position 3 reads dataList.get(3).
     */
    private int headerCount = 0;
    private int footerCount = 0;
    /**
     * The constructor replaces this initial list with the caller's list reference, so the adapter
     * and the caller share one list.
     */
    private List<SearchAllModel.DataBean.SearchDataBean> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    private Context context;
    private OnSearchTypeClickListener listener = null;

    public SearchAllAdapter(Context context, List<SearchAllModel.DataBean.SearchDataBean> dataBeanList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.dataList = dataBeanList;
    }

    public int getCurrentType() {
        return currentType;
    }

    public List<SearchAllModel.DataBean.SearchDataBean> getDataList() {
        return dataList;
    }

    /**
     * Swaps in the new list reference and keyword, then rebinds every visible section.
     */
    public void updateData(String keyword, List<SearchAllModel.DataBean.SearchDataBean> dataBeanList) {
        this.keyword = keyword;
        this.dataList = dataBeanList;
        notifyDataSetChanged();
    }

    /**
     * A null argument clears the current list. A non-null one is appended, which needs dataList to
     * be non-null and mutable.
     */
    public void appendData(List<SearchAllModel.DataBean.SearchDataBean> dataBeanList) {
        if (dataBeanList == null) {
            if (dataList != null) {
                dataList.clear();
            }
        } else {
            dataList.addAll(dataBeanList);
        }
        notifyDataSetChanged();
    }


    /**
     * Only TYPE_ITEM gets a holder, and while both counts are zero getItemViewType returns nothing
     * else.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new AllSearchViewHolder(inflater.inflate(R.layout.item_all_search, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AllSearchViewHolder) {
            bindItem((AllSearchViewHolder) holder, position);
        }
    }

    private void bindItem(AllSearchViewHolder holder, int position) {

        // Converts the adapter position to a data index by removing the header rows.
        SearchAllModel.DataBean.SearchDataBean searchDataBean = dataList.get(position - headerCount);

        holder.titleView.setText(searchDataBean.getTitle());
        // Holders are recycled, so a section hidden for an earlier empty list must be made visible
        // again before binding.
        holder.relateLayout.setVisibility(View.VISIBLE);
        // Removes dividers left by a previous "thread" or "user" binding. Without this, each
        // rebind would stack another decoration.
        while (holder.listView.getItemDecorationCount() > 0) {
            holder.listView.removeItemDecorationAt(0);
        }


        // A fresh vertical manager on each bind keeps the horizontal manager from a recycled
        // "user" row from carrying over. The "user" case replaces it again below.
        ScrollLinearLayoutManager hot_linearLayoutManager = new ScrollLinearLayoutManager(context);
        holder.listView.setLayoutManager(hot_linearLayoutManager);

        switch (searchDataBean.getType()) {
            case "article":
                // An empty or null list hides the whole section and returns early, so no click
                // listener is attached.
                if (searchDataBean.getList() == null || searchDataBean.getList().size() == 0) {
                    holder.relateLayout.setVisibility(View.GONE);
                    return;
                }
                Log.d("ddd", "initListData:article " + searchDataBean.getList().size());
                holder.listView.setAdapter(new PortalAdapter(context, searchDataBean.getList(), null, false));
                break;
            case "video":
                if (searchDataBean.getList() == null || searchDataBean.getList().size() == 0) {
                    holder.relateLayout.setVisibility(View.GONE);
                    return;
                }
                Log.d("ddd", "initListData video: " + searchDataBean.getList().size());
                holder.listView.setAdapter(new PortalAdapter(context, searchDataBean.getList(), null, false));
                break;

            // Unlike the other cases there is no empty check here, so the section stays visible.
            // The home PortalAdapter also receives the current keyword.
            case "thread":

                holder.listView.addItemDecoration(new DividerItemDecoration2(context,
                        LinearLayoutManager.VERTICAL, R.drawable.line_divider_grey));
                holder.listView.setAdapter(new com.norvetra.lanviria.home.PortalAdapter(context, keyword, null, null, searchDataBean.getList()));
                break;

            case "user":

                if (searchDataBean.getList() == null || searchDataBean.getList().size() == 0) {
                    holder.relateLayout.setVisibility(View.GONE);
                    return;
                }
                // Lays users out horizontally with 5dp side and 10dp top and bottom padding, plus
                // a white divider between items.
                holder.listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.listView.setPadding(ResourceUtils.dpToPx(5), ResourceUtils.dpToPx(10), ResourceUtils.dpToPx(5), ResourceUtils.dpToPx(10));
                holder.listView.addItemDecoration(new DividerItemDecoration2(context, LinearLayoutManager.HORIZONTAL, R.drawable.item_divider_white));
                holder.listView.setAdapter(new FishermanAdapter(context, searchDataBean.getList()));
                break;

            case "dianpu":

                if (searchDataBean.getList() == null || searchDataBean.getList().size() == 0) {
                    holder.relateLayout.setVisibility(View.GONE);
                    return;
                }
                // Shop and place sections share ShopListAdapter, and setShop(true) or
                // setShop(false) tells them apart.
                ShopListAdapter shopListAdapter = new ShopListAdapter(context, searchDataBean.getList(), false);
                shopListAdapter.setShop(true);
                holder.listView.setAdapter(shopListAdapter);
                break;

            case "diaochang":

                if (searchDataBean.getList() == null || searchDataBean.getList().size() == 0) {
                    holder.relateLayout.setVisibility(View.GONE);
                    return;
                }
                ShopListAdapter placeListAdapter = new ShopListAdapter(context, searchDataBean.getList(), false);
                placeListAdapter.setShop(false);
                holder.listView.setAdapter(placeListAdapter);
                break;

            // Unknown types keep the section visible with its title, and no new adapter is set.
            default:
                break;

        }

        // The listener captures the position at bind time, and onTypeClicked later uses it to look
        // up the section type.
        holder.relateLayout.setOnClickListener(ViewClickListener.create(holder, position));
    }

    private int getDataSize() {
        // Treats a null list as empty so the counts below never throw.
        return dataList == null ? 0 : dataList.size();
    }

    private boolean isHeader(int position) {
        return headerCount != 0 && position < headerCount;
    }

    private boolean isFooter(int position) {
        // Footer positions start right after the header rows plus the data rows.
        return footerCount != 0 && position >= headerCount + getDataSize();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        // Total rows are headers plus data plus footers. With both counts at 0 this is just the
        // list size.
        return headerCount + getDataSize() + footerCount;
    }

    public class AllSearchViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RecyclerView listView;
        RelativeLayout relateLayout;

        public AllSearchViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            // Caches the title, nested list and clickable section container from item_all_search
            // so binding avoids repeated lookups.
            titleView = (TextView) view.findViewById(R.id.item_title);
            listView = (RecyclerView) view.findViewById(R.id.item_list);
            relateLayout = (RelativeLayout) view.findViewById(R.id.rl_relate);
        }

        /**
         * Does nothing when no listener is set. Otherwise it reads the section type at the stored
         * position, minus headerCount, and passes it on.
         */
        void onTypeClicked(int position) {

            if (listener != null) {
                LogUtil.log("search----postion:" + position + ", type:" + dataList.get(position - headerCount).getType());
                listener.onTypeClick(dataList.get(position - headerCount).getType());
            }
        }
    }


    public interface OnSearchTypeClickListener {
        void onTypeClick(String type);
    }

    /**
     * Passing null turns off click reporting.
     */
    public void setOnSearchTypeClickListener(SearchAllAdapter.OnSearchTypeClickListener listener) {
        this.listener = listener;
    }
}
