/*
 * Multi-type list adapter for article items that draws each item as an ad, a normal row or a
 * horizontal row. For article rows, convert fills in the text, thumbnail, video marker and like
 * state. It sends a throttled tap on the row to skipToArticle through ArticleShareConsumer. Taps
 * on the like icon or the like count go to likeArticle through two listener classes. likeArticle
 * sends a request and, when the server answers with code 200, updates the same icon and count
 * views it was given; for any other code it shows the server's message as a toast.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.NewArticleListBean;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.ui.ListUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ArticleAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<NewArticleListBean.DataBean.ArticleListBean, BaseViewHolder> {

    /**
     * This is the same list reference handed to the base adapter, so getDefItemViewType reads the
     * live item data when it looks for ad items.
     */
    private final List<NewArticleListBean.DataBean.ArticleListBean> articles;
    /**
     * View-type ids; the constructor binds each to a layout with addItemType, and convert branches
     * on the ad id.
     */
    private static final int VIEW_TYPE_HORIZONTAL = 16;
    private static final int VIEW_TYPE_NORMAL = 17;
    private static final int VIEW_TYPE_AD = 20;

    private Context context;

    public ArticleAdapter(List<NewArticleListBean.DataBean.ArticleListBean> list) {
        this(null, list);
    }

    /**
     * Every type that getDefItemViewType can return must be registered here with a layout before
     * rows are bound.
     */
    public ArticleAdapter(Context context, List<NewArticleListBean.DataBean.ArticleListBean> list) {
        super(list);

        this.context = context;
        this.articles = list;

        addItemType(VIEW_TYPE_HORIZONTAL, R.layout.item_learn_article_new_horizontal);
        addItemType(VIEW_TYPE_NORMAL, R.layout.item_learn_article_new);
        addItemType(VIEW_TYPE_AD, R.layout.item_express_ad);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // An ad item gets the ad type at any position. Otherwise the position, counted over all
        // items including ads, decides the type: position 3 gives (3+1)%4 == 0, so it is
        // horizontal, while positions 0 and 5 are normal.
        if (!ListUtils.isEmpty(articles) && articles.get(position).isAd()) {
            return VIEW_TYPE_AD;
        }
        // every fourth article uses the horizontal layout
        return ((position + 1) % 4 == 0) ? VIEW_TYPE_HORIZONTAL : VIEW_TYPE_NORMAL;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewArticleListBean.DataBean.ArticleListBean item) {
        // Ad rows only render the item's ad view into the container; they get no click or like
        // wiring.
        if (helper.getItemViewType() == VIEW_TYPE_AD) {
            NativeAdHelper.renderAdView(item.getAdView(), (ViewGroup) helper.getView(R.id.express_ad_container));
        } else {
            helper.setText(R.id.item_name, item.getTitle());
            helper.setText(R.id.item_date, item.getAddtime());
            helper.setText(R.id.item_number, item.getClick());
            // The thumbnail is loaded through the application context with the placeholder
            // returned by getPlaceholderResId(2).
            ImageLoaderHelper.displayWithPlaceholder(AppContext.application, item.getThumb(), (ImageView) helper.getView(R.id.item_iv), ImageLoaderHelper.getPlaceholderResId(2));
            // A skin of "1" marks a video item. The marker is set shown or hidden on every bind
            // because recycled rows would otherwise keep the previous item's state.
            if ("1".equals(item.getSkin())) {
                helper.setVisible(R.id.item_video, true);
            } else {
                helper.setVisible(R.id.item_video, false);
            }
            // throttleFirst lets the first tap through and drops further taps for two seconds, so
            // a quick double tap navigates only once. A new subscription is created on every bind.
            com.jakewharton.rxbinding2.view.RxView.clicks(helper.getView(R.id.item_layout)).throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(ArticleShareConsumer.create(this, item));

            TextView clickView = (TextView) helper.getView(R.id.item_number);
            ImageView praiseView = (ImageView) helper.getView(R.id.iv_praise);


            // An ed value of "1" means the item is already liked. Both branches set the icon and
            // the text colour so a recycled row never shows another item's like state.
            if ("1".equals(item.getEd())) {
                praiseView.setImageResource(R.drawable.comment_liked);
                clickView.setTextColor(mContext.getResources().getColor(R.color.comment_liked));
            } else {
                praiseView.setImageResource(R.drawable.share_like_bottom);
                clickView.setTextColor(mContext.getResources().getColor(R.color.comment_like));
            }


            // The icon and the count both lead to the same likeArticle call, so tapping either one
            // has the same effect.
            praiseView.setOnClickListener(ArticleLikeIconClickListener
                            .create(this, item, clickView, praiseView));
            clickView.setOnClickListener(ArticleLikeCountClickListener
                            .create(this, item, clickView, praiseView));
        }
    }

    /**
     * ArticleShareConsumer calls this on a row tap; SkipHelper picks the destination from the
     * article using the base adapter's mContext.
     */
    final void skipToArticle(NewArticleListBean.DataBean.ArticleListBean article) {
        SkipHelper.skipBySkipable(article, mContext);
    }

    /**
     * A skin of "1" opens the video detail screen; any other value, null included, opens the
     * article screen. Both receive ARTICLE_ID and SKIN, and NEW_TASK lets startActivity work from
     * a context that is not an Activity.
     */
    private void openArticleDetail(String skin, String articleId) {
        Intent detailIntent = null;
        if ("1".equals(skin)) {
            detailIntent = new Intent(mContext, NewVideoDetailHtmlActivity.class);
        } else {
            detailIntent = new Intent(mContext, ArticleDetailHtmlActivity.class);
        }
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        detailIntent.putExtra("ARTICLE_ID", articleId);
        detailIntent.putExtra("SKIN", skin);
        mContext.startActivity(detailIntent);
    }



    /**
     * The count string is the click value read at tap time. The views are the ones bound when the
     * listener was attached, and they are updated only after the request answers.
     */
    final void likeArticle(final String articleId, final TextView clickView, final ImageView iconView, final String count) {
        ApiRequests.getAidResult(articleId).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleLikeResult((HttpResult) o);
            }

            public void handleLikeResult(HttpResult result) {
                // On success the liked icon and colour are applied and the count is parsed and
                // incremented, so "41" becomes "42"; any other code shows the server message and
                // leaves the views unchanged.
                if (result.getCode() == 200) {
                    iconView.setImageResource(R.drawable.comment_liked);
                    clickView.setTextColor(mContext.getResources().getColor(R.color.comment_liked));
                    clickView.setText("" + (Integer.valueOf(count) + 1));
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }
}
