/*
 * Horizontal strip of topic tiles with a link to all topics. The constructor inflates the layout,
 * wires the link to TopicForumClickListener, and sets up a horizontal RecyclerView with a white
 * divider and a TopicForumAdapter. setData hands a new list to the adapter, which redraws. Each
 * bound tile gets a TopicForumItemClickListener that opens that topic's detail screen.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ForumBean;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.widget.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public class TopicForumView extends LinearLayout {

    private TopicForumAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Package-private so TopicForumClickListener can read it to start the activity.
     */
    Context context;
    private TextView allTopicView;
    /**
     * Empty list the adapter starts with, so the strip shows no tiles before setData is called.
     */
    private List<ForumBean.DataBean.TopicForumBean> topics = new ArrayList<>();

    public TopicForumView(Context context) {
        this(context, null);
    }

    public TopicForumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.layout_discover_topic, this);
        this.allTopicView = (TextView) view.findViewById(R.id.tv_all_topic);
        this.allTopicView.setOnClickListener(TopicForumClickListener.create(this));

        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.addItemDecoration(new DividerItemDecoration2(this.context, LinearLayoutManager.HORIZONTAL,
                R.drawable.item_hor_divider_white));
        this.adapter = new TopicForumAdapter(context, this.topics);
        this.recyclerView.setAdapter(this.adapter);
    }

    public void setData(List<ForumBean.DataBean.TopicForumBean> topics) {
        // Only the adapter's reference changes; the topics field keeps the first list.
        this.adapter.setItems(topics);
    }

    public static class TopicForumAdapter extends RecyclerView.Adapter {

        /**
         * Package-private, like context below, because TopicForumItemClickListener reads both on
         * click. A null list counts as empty.
         */
        List<ForumBean.DataBean.TopicForumBean> items;
        Context context;

        public TopicForumAdapter(Context context, List<ForumBean.DataBean.TopicForumBean> items) {
            this.context = context;
            this.items = items;
        }

        public void setItems(List<ForumBean.DataBean.TopicForumBean> value) {
            this.items = value;
            // Full refresh: every visible tile is rebound, which also gives each one a listener
            // with its current position.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public TopicForumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent; the RecyclerView attaches the returned view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_discover_topic, null);
            return new TopicForumViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TopicForumViewHolder viewHolder = (TopicForumViewHolder) holder;
            // The title gets a leading hash, e.g. "Travel" shows as "#Travel".
            viewHolder.title.setText(String.format("#%s", items.get(position).getTitle()));
            ImageLoaderHelper.displayWithPlaceholder(context, items.get(position).getPic(), viewHolder.cover,
                    ImageLoaderHelper.getPlaceholderResId(2));
            // A new listener is made on each bind, capturing the position this holder now shows,
            // because holders are reused for other positions.
            viewHolder.root.setOnClickListener(TopicForumItemClickListener.create(this, position));
        }

        static class TopicForumViewHolder extends RecyclerView.ViewHolder {
            View root;
            ImageView cover;
            TextView title;

            public TopicForumViewHolder(View itemView) {
                super(itemView);
                root = itemView;
                cover = (ImageView) itemView.findViewById(R.id.iv);
                title = (TextView) itemView.findViewById(R.id.tv);
            }
        }
    }

}
