/*
 * Binds each article in the DataBean's article list to a row inflated from item_learn_article_new.
 * getItemCount and onBindViewHolder read the list fresh on each call, so the adapter keeps no copy
 * of its own. A tap passes the article itself to SkipHelper, which chooses the destination.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.LearnNewBean;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;

/**
 * The "skill" articles of LearnNewFragment: title, date, clicks and thumbnail, with the video
 * marker on videos. The DataBean is kept by reference, so pages appended to it show after a
 * notify. A tap follows the article's skip target.
 */
public class LearnNewAdapter extends RecyclerView.Adapter<LearnNewAdapter.ArticleViewHolder> {

    private final Context context;
    private final LearnNewBean.DataBean dataBean;

    public LearnNewAdapter(Context context, LearnNewBean.DataBean dataBean) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    public int getItemCount() {
        // A null bean or a null list counts as zero rows. The RecyclerView then never calls
        // onBindViewHolder, which reads both without checks.
        return dataBean == null || dataBean.getArticle_list() == null ? 0 : dataBean.getArticle_list().size();
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_learn_article_new, parent, false));
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        final ArticleListModel.ArticleListBean article = dataBean.getArticle_list().get(position);
        holder.nameView.setText(article.getTitle());
        holder.dateView.setText(article.getAddtime());
        holder.numberView.setText(article.getClick());
        // The kind of placeholder comes from ImageLoaderHelper.getPlaceholderResId; this adapter
        // only passes the number through.
        ImageLoaderHelper.displayWithPlaceholder(context, article.getThumb(), holder.thumbView,
                ImageLoaderHelper.getPlaceholderResId(2));
        // Visibility is set on both branches because holders are recycled; without the GONE branch
        // a video marker would stay on a later non-video row.
        holder.videoView.setVisibility(article.getVideo() != null ? View.VISIBLE : View.GONE);
        // A new listener on every bind ties the tap to the article this holder shows now, not to
        // one it showed before recycling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipHelper.skipBySkipable(article, v.getContext());
            }
        });
    }

    /**
     * Looks its views up once when the holder is created, so binding a row does no findViewById
     * calls.
     */
    static class ArticleViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView dateView;
        final TextView numberView;
        final ImageView thumbView;
        final ImageView videoView;

        ArticleViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_name);
            dateView = (TextView) itemView.findViewById(R.id.item_date);
            numberView = (TextView) itemView.findViewById(R.id.item_number);
            thumbView = (ImageView) itemView.findViewById(R.id.item_iv);
            videoView = (ImageView) itemView.findViewById(R.id.item_video);
        }
    }
}
