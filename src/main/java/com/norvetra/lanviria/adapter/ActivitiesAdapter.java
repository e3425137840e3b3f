/*
 * Binds activity list items to rows: each row gets a title, a thumbnail loaded with a placeholder,
 * and a wrapping row of tag labels. The base adapter calls convert for each visible row, and
 * convert hands off to bindItem, which rebuilds the tag row through addTags.
 */
package com.norvetra.lanviria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.ActivitiesModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

/**
 * 活动列表适配器
 */
public class ActivitiesAdapter extends BaseQuickAdapter<ActivitiesModel.ListBean, BaseViewHolder> {

    public ActivitiesAdapter(int layoutResId, List<ActivitiesModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitiesModel.ListBean item) {
        bindItem(helper, item);
    }

    /**
     * Sets the title and thumbnail, then rebuilds the tag row. A null or empty tag list clears
     * the tag row and returns.
     */
    protected void bindItem(BaseViewHolder helper, ActivitiesModel.ListBean bean) {
        helper.setText(R.id.tv_title, bean.getTitle());
        // The loading drawable shows until the thumbnail arrives. The application context is used,
        // so the load is not tied to any one screen.
        ImageLoaderProxy.getInstance().displayWithPlaceholder(
                (ImageView) helper.getView(R.id.iv), bean.getThumb(), R.drawable.img_loading,
                new Context[]{AppContext.application});
        List<ActivitiesModel.ListBean.TagBean> tag = bean.getTag();
        // The clear is needed because row views are reused, and a reused row would otherwise keep
        // the tags of the item it showed before.
        if (tag == null || tag.size() == 0) {
            ((FlexboxLayout) helper.getView(R.id.flex_tags)).removeAllViews();
            return;
        }
        addTags((FlexboxLayout) helper.getView(R.id.flex_tags), tag);
    }

    private void addTags(FlexboxLayout flexboxLayout, List<ActivitiesModel.ListBean.TagBean> tagList) {
        // Clears the row first so that rebinding a reused row shows only this item's tags, not
        // tags added on to the old ones.
        flexboxLayout.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            ActivitiesModel.ListBean.TagBean tagBean = tagList.get(i);
            // Inflated without a parent, so the layout file's root size attributes are dropped;
            // the params set below replace them.
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_activities_tag, null);
            textView.setText(tagBean.getTitle());

            // Each tag is as wide as its text, 20dp tall, and keeps a 10dp gap on its right before
            // the next tag; the flexbox wraps tags that do not fit on the line.
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dpToPx(mContext, 20.0F));
            params.rightMargin = CommonUtils.dpToPx(mContext, 10.0F);
            textView.setLayoutParams(params);
            flexboxLayout.addView(textView);
        }
    }


}
