/*
 * Lists a user's collected articles with BaseQuickAdapter and handles every action on a row.
 * bindItem fills each row, shows up to three thumbnails when viewType is 3, and wires small
 * listener classes that call back into this adapter. A row tap goes to ArticleClickListener, which
 * opens the article or calls shareArticle depending on sourceType. Avatar taps go to
 * itemClickListener, and like taps pass through RxView throttling to onLikeImageClick or
 * onLikeTextClick and then likeArticle. likeArticle writes the liked state into the shared
 * articles list so later binds show it, and shareArticle returns the chosen article through
 * setResult and finish.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.CollectionArticleBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.ui.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CollectionArticleAdapter extends BaseQuickAdapter<CollectionArticleBean.DataBean.ArticleBean, BaseViewHolder> {
    /**
     * Package-private so ArticleImageClickListener can read it at tap time. While it is null,
     * avatar taps do nothing.
     */
    ArticleItemClickListener itemClickListener = null;
    /**
     * A value of 3 turns on avatar clicks, the thumbnail block and ThreadHtmlActivity as the row
     * target. The constructor always overwrites the default.
     */
    int viewType = 3;
    /**
     * Used to start the article page and, in share mode, to show the dialog and finish with a
     * result.
     */
    Activity activity;
    /**
     * 0 opens articles on tap; any other value shares them instead.
     */
    int sourceType;
    /**
     * This is the same list object as the adapter data, so an adapter position indexes it
     * directly.
     */
    private final List<CollectionArticleBean.DataBean.ArticleBean> articles;
    private LinearLayout.LayoutParams imageLayoutParams;

    @Override
    protected void convert(BaseViewHolder helper, CollectionArticleBean.DataBean.ArticleBean item) {
        bindItem(helper, item);
    }

    /**
     * act must be non-null, because its resources are read here. data becomes both the adapter's
     * items and articles.
     */
    public CollectionArticleAdapter(int layoutResId,
                                    List<CollectionArticleBean.DataBean.ArticleBean> data,
                                    int type, int sourceType,
                                    Activity act) {
        super(layoutResId, data);
        this.activity = act;
        viewType = type;
        this.sourceType = sourceType;
        articles = data;
        imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen.icon_post_height));
    }

    protected void bindItem(BaseViewHolder holder, final CollectionArticleBean.DataBean.ArticleBean bean) {
        holder.setText(R.id.action_time, "收藏于：" + bean.getDateline());
        if (CommonUtils.isNotEmpty(bean.getAuthor()))
            holder.setText(R.id.tv_author, bean.getAuthor());

        if (CommonUtils.isNotEmpty(bean.getReplies()))
            holder.setText(R.id.tv_article_comment, bean.getReplies());

        if (CommonUtils.isNotEmpty(bean.getAvatar()))
            com.bumptech.glide.Glide.with(AppContext.application).load(bean.getAvatar()).crossFade().into(((ImageView) holder.getView(R.id.user_img)));

        if (viewType == 3) {
            holder.setOnClickListener(R.id.user_img, ArticleImageClickListener.create(this, holder));
            // A null or empty image list hides the whole image block; otherwise the block is
            // shown.
            if (bean.getImages() != null && bean.getImages().size() != 0) {
                holder.setVisible(R.id.item_image, true);
                // Image counts map to thumbnails: 1 shows only the first, 2 the first two, and 3
                // or more the first three. For example, 5 images load indexes 0, 1 and 2 and
                // ignore the rest. Every branch sets slots 2 and 3 explicitly, so a recycled row
                // does not keep old thumbnails.
                if (bean.getImages().size() > 2) {
                    holder.setVisible(R.id.item_image2_iv, true);
                    holder.setVisible(R.id.item_image3_iv, true);
                    com.bumptech.glide.Glide.with(AppContext.application)
                            .load(bean.getImages().get(1).getSmall())
                            .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                            .into((ImageView) holder.getView(R.id.item_image2_iv));
                    com.bumptech.glide.Glide.with(AppContext.application)
                            .load(bean.getImages().get(2).getSmall())
                            .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                            .into((ImageView) holder.getView(R.id.item_image3_iv));
                } else if (bean.getImages().size() > 1) {
                    holder.setVisible(R.id.item_image2_iv, true);
                    holder.setVisible(R.id.item_image3_iv, false);
                    com.bumptech.glide.Glide.with(AppContext.application)
                            .load(bean.getImages().get(1).getSmall())
                            .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                            .into((ImageView) holder.getView(R.id.item_image2_iv));
                } else if (bean.getImages().size() > 0) {
                    holder.setVisible(R.id.item_image2_iv, false);
                    holder.setVisible(R.id.item_image3_iv, false);
                }
                // Slot 1 is shown and loaded in every non-empty case.
                holder.setVisible(R.id.item_image1_iv, true);
                com.bumptech.glide.Glide.with(AppContext.application)
                        .load(bean.getImages().get(0).getSmall())
                        .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                        .into((ImageView) holder.getView(R.id.item_image1_iv));
            } else {
                holder.setVisible(R.id.item_image, false);
            }
        }
        holder.setText(R.id.item_message, bean.getSubject());

        holder.setVisible(R.id.item_content, true);
        // An empty message hides the content view; otherwise the message is shown.
        if (CommonUtils.isNotEmpty(bean.getMessage())) {
            holder.setText(R.id.item_content, bean.getMessage());
            holder.setVisible(R.id.item_content, true);
        } else {
            holder.setVisible(R.id.item_content, false);
        }

        // What a row tap does is decided at tap time from sourceType and viewType.
        holder.setOnClickListener(R.id.ll_root_collection, ArticleClickListener.create(this, bean));

        //点赞
        if (CommonUtils.isNotEmpty(bean.getRecommends()))
            holder.setText(R.id.tv_article_like, bean.getRecommends());
        else
            holder.setText(R.id.tv_article_like, "");

        final ImageView likeImage = holder.getView(R.id.iv_article_like);
        final TextView likeText = holder.getView(R.id.tv_article_like);
        // is_support "1" means already liked: the liked icon is shown and both views are disabled,
        // with no click subscription. Any other value, including null, enables both views and
        // subscribes to their clicks.
        if (bean.getIs_support() != null && bean.getIs_support().equals("1")) {
            likeImage.setImageResource(R.drawable.comment_liked);
            likeImage.setEnabled(false);
            likeText.setEnabled(false);

        } else {
            likeImage.setImageResource(R.drawable.black_like);
            likeImage.setEnabled(true);
            likeText.setEnabled(true);
            // throttleFirst passes the first click and drops the rest for 2000 ms. For example,
            // taps at 0 s, 0.5 s and 2.1 s send two requests, at 0 s and 2.1 s.
            com.jakewharton.rxbinding2.view.RxView.clicks(likeImage).throttleFirst(2000, TimeUnit.MILLISECONDS)
                    .subscribe(ArticleLikeConsumer.create(this, bean, holder, likeImage, likeText));
            com.jakewharton.rxbinding2.view.RxView.clicks(likeText).throttleFirst(2000, TimeUnit.MILLISECONDS)
                    .subscribe(ArticleCommentLikeConsumer.create(this, bean, holder, likeImage, likeText));
        }
    }

    // 点赞图标被点击
    static void onLikeImageClick(CollectionArticleAdapter adapter, CollectionArticleBean.DataBean.ArticleBean bean,
                                 BaseViewHolder holder, ImageView likeImage, TextView likeText, Object click) throws Exception {
        // Both like handlers log the same analytics event and share likeArticle.
        // getAdapterPosition is read now, so the position matches the row at click time.
        MobclickAgent.onEvent(adapter.mContext, "home025");
        adapter.likeArticle(bean, holder.getAdapterPosition(), likeImage, likeText);
    }

    // 点赞数文字被点击
    static void onLikeTextClick(CollectionArticleAdapter adapter, CollectionArticleBean.DataBean.ArticleBean bean,
                                BaseViewHolder holder, ImageView likeImage, TextView likeText, Object click) throws Exception {
        // Same path as the icon handler, so tapping the count also likes the article.
        MobclickAgent.onEvent(adapter.mContext, "home025");
        adapter.likeArticle(bean, holder.getAdapterPosition(), likeImage, likeText);
    }

    /**
     * Likes one article by tid. Without a logged-in user it only opens login and leaves both views
     * enabled.
     */
    final void likeArticle(final CollectionArticleBean.DataBean.ArticleBean bean,
                           final int pos,
                           final ImageView likeImage,
                           final TextView likeText) {
        if (DataModel.getInstance().getUser() == null) {
            SkipHelper.openDefaultLogin(mContext);
        } else {
            // Both views are disabled before the request, so further taps do nothing until the
            // result re-enables them or leaves them off after success.
            likeImage.setEnabled(false);
            likeText.setEnabled(false);
            ApiRequests.recommendThread(bean.getTid())
                    .subscribe(new ErrorHandlingSubscriber() {
                        @Override
                        public void onNext(@NonNull Object data) {
                            handleResult((HttpResult) data);
                        }

                        public void handleResult(@NonNull HttpResult data) {
                            if (data.getCode() == 200) {
                                // The index check protects the list access. Setting the flag makes
                                // the next bind of this row show the liked state.
                                if (pos < articles.size()) {
                                    articles.get(pos).setIs_support("1");
                                }
                                // The shown count is the bean's count plus one: "12" shows "13",
                                // and an empty or null count shows "1".
                                long recommends = CommonUtils.isNotEmpty(bean.getRecommends()) ? Long.parseLong(bean.getRecommends()) : 0L;
                                likeText.setText("" + (recommends + 1));
                                likeImage.setImageResource(R.drawable.comment_liked);
                            } else {
                                // Non-200 codes re-enable both views so the user can try again.
                                likeImage.setEnabled(true);
                                likeText.setEnabled(true);
                            }
                            // The server's message is shown for success and failure alike.
                            CommonUtils.showToast(data.getMsg());
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Base error handling runs first, then both views are re-enabled.
                            super.onError(t);
                            likeImage.setEnabled(true);
                            likeText.setEnabled(true);
                        }
                    });
        }
    }

    /**
     * Receives the tapped view and the holder's layout position.
     */
    public interface ArticleItemClickListener {
        public void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(ArticleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * toUrl receives the article subject from ArticleClickListener. Cancelling leaves the activity
     * open and sends nothing.
     */
    final void shareArticle(String title, final String toUrl, final String imgUrl, final String articleId, final String commentId) {
        DialogHelper.showYesNoDialog(activity, title, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.putExtra("22", articleId); //帖子ID
                intent.putExtra("23", commentId);//帖子评论ID
                intent.putExtra("21", imgUrl); //分享图片
                intent.putExtra("20", "0002"); //分享类型 0002帖子
                intent.putExtra("27", toUrl);//分享名称
                // The activity that started this one for a result receives RESULT_OK and these
                // extras once finish returns control to it.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }

            @Override
            public void onCancel() {
                
            }
        });
    }
}
