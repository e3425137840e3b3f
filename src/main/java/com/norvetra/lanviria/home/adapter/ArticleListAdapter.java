/*
 * Binds a list of article beans into two row kinds, article rows and native ad rows, picked per
 * position by each bean's isAd flag. Article rows load a thumbnail and show title, date and praise
 * count, and give the praise icon an ArticleClickListener that calls back into onPraiseClick and
 * then praise. praise sends a request for the article's id, and on success updates both the row's
 * views and the bean, so a later rebind shows the same praised state. The adapter reads its own
 * reference to the given list to choose row kinds.
 */
package com.norvetra.lanviria.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.lanviria.model.ArticleListModel.ArticleListBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

public class ArticleListAdapter extends BaseMultiItemQuickAdapter<ArticleListModel.ArticleListBean, BaseViewHolder> {
    /**
     * Row-kind keys registered with the base class; the two values only need to differ from each
     * other.
     */
    private static final int VIEW_TYPE_ITEM = 19;
    private static final int VIEW_TYPE_AD = 20;

    /**
     * Same list reference passed to the base class, read by getDefItemViewType to decide which row
     * kind a position gets.
     */
    private final List<ArticleListBean> items;

    public ArticleListAdapter(int layoutResId, List<ArticleListBean> items) {
        super(items);
        this.items = items;
        // The article layout is supplied by the caller, while ad rows always use the fixed
        // express-ad layout.
        addItemType(VIEW_TYPE_ITEM, layoutResId);
        addItemType(VIEW_TYPE_AD, R.layout.item_express_ad);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A null or empty list falls back to the article kind; otherwise the position must be a
        // valid index into items or get throws.
        return items != null && items.size() > 0 && items.get(position).isAd() ? VIEW_TYPE_AD : VIEW_TYPE_ITEM;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ArticleListBean item) {
        // Branches on the holder's registered type, so an ad holder is never given article views
        // to fill.
        if (holder.getItemViewType() == VIEW_TYPE_AD) {
            // The bean carries a ready ad view, which the helper places into this row's container.
            NativeAdHelper.renderAdView(item.getAdView(), (ViewGroup) holder.getView(R.id.express_ad_container));
        } else {
            ImageLoaderProxy.getInstance().displayWithPlaceholder((ImageView) holder.getView(R.id.iv), item.getThumb(), R.drawable.img_loading, AppContext.context);
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_date, item.getAddtime());
            holder.setText(R.id.tv_praise, item.getClick());

            final ImageView praiseIcon = (ImageView) holder.getView(R.id.iv_praise);
            // Set before the clickable state below, since setting a listener makes the view
            // clickable again.
            praiseIcon.setOnClickListener(ArticleClickListener.create(this, item, holder, praiseIcon));
            // Only the exact string "1" counts as already praised; null or any other value gives
            // the gray, clickable icon, and equals on the literal avoids a null dereference.
            if ("1".equals(item.getIs_support())) {
                praiseIcon.setClickable(false);
                praiseIcon.setImageResource(R.drawable.ic_green_praise);
            } else {
                praiseIcon.setClickable(true);
                praiseIcon.setImageResource(R.drawable.ic_gray_praise);
            }
        }
    }

    // Sends a praise request for the clicked article.
    static void onPraiseClick(ArticleListAdapter adapter, ArticleListBean item, BaseViewHolder holder, ImageView praiseIcon, View view) {
        // The count view is looked up from the holder at click time, so the count shown then is
        // what praise increments.
        adapter.praise(item, (TextView) holder.getView(R.id.tv_praise), praiseIcon);
    }

    /**
     * Only a response code of 200 counts as success. The row's views are updated in place when it
     * arrives, and the item is marked praised so a rebind keeps the green icon.
     */
    void praise(final ArticleListBean item, final TextView praiseCount, final ImageView praiseIcon) {
        ApiRequests.getAidResult(item.getId())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        // The subscriber receives Object, so the result is cast; any other type
                        // would throw ClassCastException here.
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(@io.reactivex.annotations.NonNull HttpResult data) {
                        if (data.getCode() == 200) {
                            item.setIs_support("1");
                            praiseIcon.setClickable(false);
                            praiseIcon.setImageResource(R.drawable.ic_green_praise);
                            // The shown count text must hold an integer, so "12" becomes "13". The
                            // item keeps the new count for a rebind.
                            int count = Integer.parseInt(praiseCount.getText().toString()) + 1;
                            praiseCount.setText(count + "");
                            item.setClick(count + "");
                        } else {
                            // On any non-200 code the server's message is shown and the row and
                            // bean are left unchanged, so the icon stays clickable.
                            CommonUtils.showToast(data.getMessage());
                        }
                    }
                });
    }
}
