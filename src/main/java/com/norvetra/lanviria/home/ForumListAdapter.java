/*
 * Builds the forum home list as a RecyclerView adapter over typed sections in mapItems plus an
 * optional topic-forum row. getItemCount adds one row when topicForums is non-empty, and
 * bindHolder maps each position to a fixed slot. A section's type string picks a bind method,
 * which empties the row's contentLayout and refills it with newly created item views built from
 * the section's list. Each position is its own view type, so a holder is created for one position
 * and only rebound there. updateData replaces both lists and rebinds everything.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.ForumBean;
import com.norvetra.ui.view.ForumActivityItem;
import com.norvetra.ui.view.ForumFindItem;
import com.norvetra.ui.view.TopicForumView;
import com.norvetra.ui.view.UserItemView2;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class ForumListAdapter extends RecyclerView.Adapter<ForumListAdapter.ForumViewHolder> {

    /**
     * The adapter owns this list and keeps the same object across updateData, so a list obtained
     * from getMapItems reflects later updates.
     */
    private List<ForumBean.DataBean.MapBean> mapItems;
    /**
     * Stays null until updateData; a null or empty list means no topic row, and later positions
     * shift up.
     */
    private List<ForumBean.DataBean.TopicForumBean> topicForums;
    private LayoutInflater inflater;
    private Context context;

    @Override
    public void onBindViewHolder(ForumViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ForumViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    /**
     * A null list starts empty, and topicForums stays null here, so the topic row can appear only
     * after updateData.
     */
    public ForumListAdapter(Context context, List<ForumBean.DataBean.MapBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if (items == null) {
            mapItems = new ArrayList<>();
        } else {
            // A copy, as updateData clears mapItems before adding the given (often the same) list.
            mapItems = new ArrayList<>(items);
        }
    }

    public void updateData(List<ForumBean.DataBean.MapBean> items,
                           List<ForumBean.DataBean.TopicForumBean> topicForums) {
        // Clearing and refilling, rather than assigning a new list, keeps the object returned by
        // getMapItems in step with the adapter.
        mapItems.clear();
        mapItems.addAll(items);
        this.topicForums = topicForums;
        // A full rebind is needed because both the row count and the slot mapping depend on the
        // topic list.
        notifyDataSetChanged();
    }

    public List<ForumBean.DataBean.MapBean> getMapItems() {
        return mapItems;
    }

    @Override
    public int getItemCount() {
        // Example: 3 sections with a non-empty topic list give 4 rows; the same 3 sections without
        // topics give 3.
        int itemPlus = 0;
        int index = 0;
        if (mapItems != null) {
            itemPlus = mapItems.size();
        }
        if (topicForums != null && topicForums.size() != 0) {
            itemPlus++;
        }
        return index + itemPlus;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are never recycled
        // across positions and createHolder receives the position as viewType.
        return position;
    }

    // Create new views (invoked by the layout manager)
    public ForumViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; rows differ only in what is added to
        // forum_content_ll.
        View view = inflater.inflate(R.layout.item_thread1, parent, false);
        return new ForumViewHolder(view, viewType);
    }

    // Replace the contents of a view (invoked by the layout manager)
    public void bindHolder(ForumViewHolder holder, final int position) {
        // Fixed mapping: 0 shows mapItems[0], 1 shows topic forums, 2 shows mapItems[1] and 3
        // shows mapItems[2]. Without topic forums, positions from 1 on move up one slot. Positions
        // above 3 bind nothing. Rows after the first get a 10 dp top
        // margin, with -1/-2 being MATCH_PARENT/WRAP_CONTENT.
        int slot = position;
        // Example without topics: position 1 becomes slot 2 and shows mapItems[1], position 2
        // becomes slot 3 and shows mapItems[2].
        if ((topicForums == null || topicForums.size() == 0) && position >= 1) {
            slot = position + 1;
        }
        // Slot 0 sets no layout params; its holder belongs to position 0 alone, so it never
        // inherits the top margin set for other slots.
        switch (slot) {
            case 0:
                bindByType(holder, mapItems.get(0));
                break;
            case 1:
                if (topicForums != null && topicForums.size() != 0) {
                    LinearLayout.LayoutParams topicLayoutParam = new LinearLayout.LayoutParams(-1, -2);
                    topicLayoutParam.setMargins(0, CommonUtils.dp2px(AppContext.application, 10), 0, 0);
                    holder.itemRoot.setLayoutParams(topicLayoutParam);
                    bindTopicForums(holder, topicForums);
                }
                break;
            case 2:
                LinearLayout.LayoutParams topicLayoutParam = new LinearLayout.LayoutParams(-1, -2);
                topicLayoutParam.setMargins(0, CommonUtils.dp2px(AppContext.application, 10), 0, 0);
                holder.itemRoot.setLayoutParams(topicLayoutParam);
                bindByType(holder, mapItems.get(1));
                break;
            case 3:
                topicLayoutParam = new LinearLayout.LayoutParams(-1, -2);
                topicLayoutParam.setMargins(0, CommonUtils.dp2px(AppContext.application, 10), 0, 0);
                holder.itemRoot.setLayoutParams(topicLayoutParam);
                bindByType(holder, mapItems.get(2));
                break;
        }
    }

    private void bindByType(ForumViewHolder holder, ForumBean.DataBean.MapBean mapBean) {
        List<ForumBean.DataBean.MapBean.ListBean> items = mapBean.getList();
        // Only the strings "1" to "4" match; any other type binds nothing and the row's
        // contentLayout keeps whatever it held.
        switch (mapBean.getType()) {
            case "1":
                bindUserItems(holder, items);
                break;
            case "2":
                bindActivityItems(holder, items);
                break;
            case "3":
                bindFindItems(holder, items);
                break;
            case "4":
                bindTagItems(holder, items);
        }
    }

    private void bindTopicForums(ForumViewHolder holder, List<ForumBean.DataBean.TopicForumBean> items) {
        // One TopicForumView receives the whole topic list instead of one view per entry.
        holder.contentLayout.removeAllViews();
        TopicForumView topicForumView = new TopicForumView(context);
        topicForumView.setData(items);
        holder.contentLayout.addView(topicForumView);
    }

    private void bindUserItems(ForumViewHolder holder, List<ForumBean.DataBean.MapBean.ListBean> items) {
        // Emptying first matters because rebinding the same holder would otherwise stack a second
        // set of item views.
        holder.contentLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final ForumBean.DataBean.MapBean.ListBean listBean = items.get(i);
            // A new view per entry means conditionally set parts, such as the subject title,
            // always start from the view's defaults.
            UserItemView2 userItemView = new UserItemView2(context);
            userItemView.setInfo(listBean.getCount(), listBean.getInfo());
            userItemView.setTv(listBean.getName());
            userItemView.setIv(listBean.getIcon());
            if (!TextUtils.isEmpty(listBean.getRemark())) {
                userItemView.setTvSubjectTitleVisible(true);
                userItemView.setSubjectTitle(listBean.getRemark());
            }
            // Setting a listener makes the view clickable; this one does nothing on click.
            userItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            holder.contentLayout.addView(userItemView);
        }
    }

    private void bindActivityItems(ForumViewHolder holder, List<ForumBean.DataBean.MapBean.ListBean> items) {
        holder.contentLayout.removeAllViews();
        // Entries are laid out two per row: 5 items give rows (0,1), (2,3) and (4), the last with
        // its second half hidden.
        for (int i = 0; i < items.size(); i = i + 2) {
            final ForumBean.DataBean.MapBean.ListBean listBean = items.get(i);
            ForumActivityItem forumActivityItem = new ForumActivityItem(context);
            forumActivityItem.setForumActivityItem1Tv(listBean.getName());
            forumActivityItem.setForumActivityItem1Tv2(listBean.getCount(), listBean.getInfo());
            forumActivityItem.setForumActivityItem1Iv(listBean.getIcon());
            forumActivityItem.bindItem1Click(context, listBean);
            if (items.size() > i + 1) {
                final ForumBean.DataBean.MapBean.ListBean listBean2 = items.get(i + 1);
                forumActivityItem.setForumActivityItem2Tv(listBean2.getName());
                forumActivityItem.setForumActivityItem2Tv2(listBean2.getCount(), listBean2.getInfo());
                forumActivityItem.setForumActivityItem2Iv(listBean2.getIcon());
                forumActivityItem.bindItem2Click(context, listBean2);
                if (i == items.size() - 1) {
                    forumActivityItem.resetItem1();
                    forumActivityItem.resetItem2();
                }
            } else {
                forumActivityItem.hideItem2();
                // Here the final row holds one entry, e.g. i = 4 with 5 items, so resetItem1 runs
                // for it.
                if (i == items.size() - 1) {
                    forumActivityItem.resetItem1();
                }
            }
            holder.contentLayout.addView(forumActivityItem);
        }
    }

    private void bindFindItems(ForumViewHolder holder, List<ForumBean.DataBean.MapBean.ListBean> items) {
        holder.contentLayout.removeAllViews();
        // Entries are laid out three per row: with 5 items, row i = 0 shows 0, 1, 2 and row i = 3
        // shows 3 and 4 without calling showItem3Rl.
        for (int i = 0; i < items.size(); i = i + 3) {
            final ForumBean.DataBean.MapBean.ListBean listBean = items.get(i);
            ForumFindItem forumFindItem = new ForumFindItem(context);
            // A badge appears only when count is neither empty nor "0"; "3" shows a badge of 3,
            // "0" shows none.
            if (!listBean.getCount().equals("") && !listBean.getCount().equals("0")) {
                forumFindItem.showItem1MessageTv();
                forumFindItem.setItem1MessageTv(listBean.getCount());
            }
            forumFindItem.setItem1Iv(listBean.getIcon());
            forumFindItem.setItem1Tv(listBean.getName());
            forumFindItem.bindItem1Click(context, listBean);
            // Index i + 2 fills the item3 slot and i + 1 the item2 slot; each is set only when
            // that index exists.
            if (items.size() > i + 2) {
                final ForumBean.DataBean.MapBean.ListBean listBean1 = items.get(i + 2);
                forumFindItem.showItem3Rl();
                forumFindItem.setItem3Iv(listBean1.getIcon());
                forumFindItem.setItem3Tv(listBean1.getName());
                forumFindItem.bindItem3Click(context, listBean1);
                if (!listBean1.getCount().equals("") && !listBean1.getCount().equals("0")) {
                    forumFindItem.showItem3MessageTv();
                    forumFindItem.setItem3MessageTv(listBean1.getCount());
                }
            }
            if (items.size() > i + 1) {
                final ForumBean.DataBean.MapBean.ListBean listBean1 = items.get(i + 1);
                forumFindItem.showItem2Rl();
                forumFindItem.setItem2Iv(listBean1.getIcon());
                forumFindItem.setItem2Tv(listBean1.getName());
                forumFindItem.bindItem2Click(context, listBean1);
                if (!listBean1.getCount().equals("") && !listBean1.getCount().equals("0")) {
                    forumFindItem.showItem2MessageTv();
                    forumFindItem.setItem2MessageTv(listBean1.getCount());
                }
            }
            holder.contentLayout.addView(forumFindItem);
        }
    }

    private void bindTagItems(ForumViewHolder holder, List<ForumBean.DataBean.MapBean.ListBean> items) {
        holder.contentLayout.removeAllViews();
        // Tags wrap inside one FlexboxLayout instead of fixed rows, so how many fit per line
        // depends on their widths.
        FlexboxLayout view = new FlexboxLayout(context);

        //一行两端对齐。伸缩项目之间没有剩余空间    FlexboxLayout.JUSTIFY_CONTENT_SPACE_BETWEEN

        //每行中心对齐,伸缩项之间和周围都有相同颜色的空间 FlexboxLayout.JUSTIFY_CONTENT_SPACE_AROUND

        //中心对齐      FlexboxLayout.JUSTIFY_CONTENT_CENTER

        //不换行,适合只有一行    FlexboxLayout.JUSTIFY_CONTENT_FLEX_START

        //伸缩项之间和周围留有相同的空间
        view.setJustifyContent(4);
        //换行        FlexWrap.WRAP
        //不换行      FlexWrap.NOWRAP
        //颠倒换行    FlexWrap.WRAP_REVERSE
        //换行
        view.setFlexWrap(1);
        /*
        从左向右    FlexDirection.ROW
        颠倒        FlexDirection.ROW_REVERSE
        从上向下    FlexDirection.COLUMN
        颠倒        FlexDirection.COLUMN_REVERSE
         */
        //从左向右
        view.setFlexDirection(0);

        for (int i = 0; i < items.size(); i++) {
            final ForumBean.DataBean.MapBean.ListBean listBean = items.get(i);
            // With a null parent the inflated root gets no layout params from its XML, so addView
            // gives it the FlexboxLayout's defaults.
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_forum_act_item, null);
            ImageView iv = (ImageView) itemView.findViewById(R.id.iv);
            TextView tv = (TextView) itemView.findViewById(R.id.tv);
            ImageLoaderHelper.displayWithPlaceholder(context, listBean.getIcon(), iv, ImageLoaderHelper.getPlaceholderResId(2));
            tv.setText(listBean.getName());
            // One shared no-op listener makes every tag clickable without allocating a listener
            // per tag.
            itemView.setOnClickListener(EmptyClickListener.getInstance());
            view.addView(itemView);
        }
        holder.contentLayout.addView(view);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class ForumViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root of the row; bindHolder replaces its layout params to add the top margin.
         */
        private View itemRoot;
        /**
         * The cast requires forum_content_ll in item_thread1 to be a LinearLayout; it is emptied
         * and refilled on every bind.
         */
        private LinearLayout contentLayout;

        public ForumViewHolder(View itemView, int type) {
            super(itemView);
            itemRoot = itemView;
            contentLayout = (LinearLayout) itemView.findViewById(R.id.forum_content_ll);
        }
    }
}
