/*
 * Binds article rows in a list; each row shows a thumbnail, title, time and praise count, and each
 * row view gets its own small listener object. The image, title and time listeners all call
 * openArticle, which routes the bean through SkipHelper. The praise listener calls praise, which
 * sends a network request. On a 200 reply it updates the bean, the list entry at the given
 * position and the praise label it was given. The shown label and the stored data then agree
 * without rebinding the row.
 */
package com.norvetra.lanviria.home.weather;

import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;

import java.util.List;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleListModel.ArticleListBean, BaseViewHolder> {
    public ArticleListAdapter(@LayoutRes int layoutResId, @Nullable List<ArticleListModel.ArticleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListModel.ArticleListBean item) {
        convertArticle(helper, item);
    }

    /**
     * Runs on every bind, including reuse of a recycled row, so each visual state is set on both
     * branches. The praise label is re-enabled and its icon and color are reset from is_support,
     * which clears whatever a previous item left.
     */
    protected void convertArticle(BaseViewHolder helper, ArticleListModel.ArticleListBean item) {
        CommonUtils.loadImage(mContext, item.getThumb(), (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_title, item.getTitle());
        TextViewPlus timeTv = helper.getView(R.id.tvp_time);
        timeTv.setText(item.getAddtime());
        TextViewPlus praiseTv = helper.getView(R.id.tvp_praise);
        praiseTv.setText(item.getClick());
        praiseTv.setEnabled(true);
        // Only the string "1" counts as praised; null or any other value shows the plain icon.
        if ("1".equals(item.getIs_support())) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_praise_clicked);
            // The icon needs bounds before setCompoundDrawables can draw it; here it is 15 by 14
            // dp, converted to pixels.
            drawable.setBounds(0, 0, CommonUtils.dp2px(mContext, 15f), CommonUtils.dp2px(mContext, 14));
            praiseTv.setCompoundDrawables(drawable, null, null, null);
            praiseTv.setTextColor(ContextCompat.getColor(mContext,R.color.fa8080));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_praise);
            drawable.setBounds(0, 0, CommonUtils.dp2px(mContext, 15f), CommonUtils.dp2px(mContext, 14));
            praiseTv.setCompoundDrawables(drawable, null, null, null);
            praiseTv.setTextColor(ContextCompat.getColor(mContext,R.color.b3b3b3));

        }
        // New listeners are made on each bind, so they hold this row's current item and holder.
        praiseTv.setOnClickListener(ArticlePraiseClickListener.create(this, item,helper,praiseTv));

        helper.setOnClickListener(R.id.iv, ArticleImageClickListener.create(this, item));
        helper.setOnClickListener(R.id.tv_title, ArticleTitleClickListener.create(this, item));
        helper.setOnClickListener(R.id.tvp_time, ArticleTimeClickListener.create(this, item));
    }

    /**
     * Needs a logged-in user; without one it opens the login screen and sends nothing. Otherwise
     * the label stays disabled while the request runs, so repeated taps send no second request. It
     * is enabled again on a non-200 code or an error, and stays disabled after success.
     */
    final void praise(final ArticleListModel.ArticleListBean articleListBean, final int position, final TextViewPlus praiseTv) {
        if (DataModel.getInstance().getUser() == null) {
            SkipHelper.openDefaultLogin(mContext);
        } else {
            praiseTv.setEnabled(false);
            // An item counts as an article when idtype is "article" or, failing that, style is
            // "small"; it then uses getAidResult, else recommendThread. idtype must be non-null,
            // and style must be non-null whenever idtype is not "article", because equals is
            // called on them.
            boolean isArticle = articleListBean.getIdtype().equals("article") || articleListBean.getStyle().equals("small");
            (isArticle ?
                    ApiRequests.getAidResult(articleListBean.getId()) :
                    ApiRequests.recommendThread(articleListBean.getId())).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull Object o) {
                    handleResult((HttpResult) o);
                }
                public void handleResult(@io.reactivex.annotations.NonNull HttpResult result) {
                    if (result.getCode() == 200) {
                        // The position is checked against the current list size because the list
                        // may have shrunk before the reply arrived.
                        if (position < getData().size()) {
                            getData().get(position).setIs_support("1");
                        }
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_praise_clicked);
                        drawable.setBounds(0, 0, CommonUtils.dp2px(mContext, 15f), CommonUtils.dp2px(mContext, 14));
                        praiseTv.setCompoundDrawables(drawable, null, null, null);
                        praiseTv.setTextColor(ContextCompat.getColor(mContext, R.color.fa8080));
                        // The count goes up by one and the bean keeps it for a rebind. It must be
                        // an integer string.
                        articleListBean.setClick(String.valueOf(Integer.parseInt(articleListBean.getClick()) +1));
                        praiseTv.setText(articleListBean.getClick());
                    } else {
                        praiseTv.setEnabled(true);
                    }
                    // The server's message is shown for both success and failure codes.
                    CommonUtils.showToast(result.getMsg());
                }

                @Override
                public void onError(Throwable throwable) {
                    // The base handler runs first, then the label is enabled so the user can try
                    // again.
                    super.onError(throwable);
                    praiseTv.setEnabled(true);
                }
            });
        }
    }

    final void openArticle(ArticleListModel.ArticleListBean bean) {
        SkipHelper.skipBySkipable(bean, mContext);
    }

}
