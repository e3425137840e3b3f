/*
 * Binds MallCommentBean comment entries into list rows. Each row shows the author name, time,
 * text, a star rating, an optional status label and up to three thumbnail pictures, and a click on
 * the row opens MallDetailActivity. BaseQuickAdapter calls convert for each row it shows, and
 * convert hands off to bindComment. The context given to the constructor serves both the Glide
 * loads and the activity start, and fromMall is only passed on unchanged to
 * MallDetailActivity.start.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.MallCommentBean;
import com.norvetra.lanviria.mall.activity.MallDetailActivity;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<MallCommentBean.DataBean.CommentListBean, BaseViewHolder> {

    private Context context;
    /**
     * Not read while binding; only forwarded to MallDetailActivity.start when a row is clicked.
     */
    private boolean fromMall;

    public ClassifyAdapter(Context context, int layoutResId,
                           List<MallCommentBean.DataBean.CommentListBean> data, boolean fromMall) {
        super(layoutResId, data);
        this.context = context;
        this.fromMall=fromMall;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallCommentBean.DataBean.CommentListBean item) {
        bindComment(helper, item);
    }

    /**
     * Every view is set on each call, in both its shown and hidden state, because the RecyclerView
     * behind BaseQuickAdapter reuses row views for other comments.
     */
    protected void bindComment(BaseViewHolder holder, final MallCommentBean.DataBean.CommentListBean comment) {
        holder.setText(R.id.comment_name_tv, comment.getName());
        holder.setText(R.id.comment_time_tv, comment.getAddtime());
        holder.setText(R.id.comment_content_tv, comment.getComment());
        // The score string is halved for the rating bar, so "8" shows 4.0 stars and "7" shows 3.5.
        // A null score throws NullPointerException and a non-numeric one throws
        // NumberFormatException, both from Float.parseFloat.
        holder.setRating(R.id.comment_star_rb, Float.parseFloat(comment.getScore())/2);

        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the status
        // label.
        if (!TextUtils.isEmpty(comment.getStatus_text())) {
            holder.setVisible(R.id.tv_delete,true);
            holder.setText(R.id.tv_delete,comment.getStatus_text());
        } else {
            holder.setVisible(R.id.tv_delete,false);
        }

        List<MallCommentBean.DataBean.CommentListBean.ImgsBean> imgs = comment.getImgs();
        // A null or empty imgs list skips this whole block, and the three picture views are
        // hidden instead for such a comment.
        if (imgs != null && imgs.size() > 0) {
            // Sizes 1 and 2 show exactly that many picture views and hide the rest, so no view
            // keeps a picture from an earlier comment.
            switch (imgs.size()) {
                case 1:
                    holder.setVisible(R.id.comment_pic0_iv,true);
                    holder.setVisible(R.id.comment_pic1_iv,false);
                    holder.setVisible(R.id.comment_pic2_iv,false);
                    // Each picture loads the small variant, with img_loading shown both while
                    // loading and on failure.
                    Glide.with(context).load(imgs.get(0).getSmall())
                            .placeholder(R.drawable.img_loading).error(R.drawable.img_loading)
                            .into((ImageView)holder.getView(R.id.comment_pic0_iv));
                    break;
                case 2:
                    holder.setVisible(R.id.comment_pic0_iv,true);
                    holder.setVisible(R.id.comment_pic1_iv,true);
                    holder.setVisible(R.id.comment_pic2_iv,false);

                    Glide.with(context).load(imgs.get(0).getSmall())
                            .placeholder(R.drawable.img_loading).error(R.drawable.img_loading)
                            .into((ImageView)holder.getView(R.id.comment_pic0_iv));
                    Glide.with(context).load(imgs.get(1).getSmall())
                            .placeholder(R.drawable.img_loading).error(R.drawable.img_loading)
                            .into((ImageView)holder.getView(R.id.comment_pic1_iv));
                    break;
                // Three or more images land here and only the first three are loaded, so a comment
                // with five images shows images 0 to 2 and leaves out the last two.
                default:
                    holder.setVisible(R.id.comment_pic0_iv,true);
                    holder.setVisible(R.id.comment_pic1_iv,true);
                    holder.setVisible(R.id.comment_pic2_iv,true);

                    Glide.with(context).load(imgs.get(0).getSmall())
                            .placeholder(R.drawable.img_loading).error(R.drawable.img_loading)
                            .into((ImageView)holder.getView(R.id.comment_pic0_iv));
                    Glide.with(context).load(imgs.get(1).getSmall())
                            .placeholder(R.drawable.img_loading).error(R.drawable.img_loading)
                            .into((ImageView)holder.getView(R.id.comment_pic1_iv));
                    Glide.with(context).load(imgs.get(2).getSmall())
                            .placeholder(R.drawable.img_loading).error(R.drawable.img_loading)
                            .into((ImageView)holder.getView(R.id.comment_pic2_iv));
                    break;
            }
        } else {
            holder.setVisible(R.id.comment_pic0_iv,false);
            holder.setVisible(R.id.comment_pic1_iv,false);
            holder.setVisible(R.id.comment_pic2_iv,false);
        }

        // A new listener is set on every bind and replaces the one left from the comment this row
        // view showed before; comment is final so the anonymous class can capture it.
        holder.getView(R.id.comment_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is parsed only when the row is clicked, so a non-numeric id throws
                // NumberFormatException at that point, not during binding.
                MallDetailActivity.start(context, Long.parseLong(comment.getId()),fromMall);
            }
        });
    }
}
