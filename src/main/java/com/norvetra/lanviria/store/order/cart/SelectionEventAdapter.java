/*
 * Binds event rows showing a time, title, description, banner image and an overlay label toggled
 * by the event's status. The optional activity serves only as the image loader's context.
 */
package com.norvetra.lanviria.store.order.cart;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.SelectionEventBean;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

/**
 * 活动适配器
 */
public class SelectionEventAdapter extends BaseQuickAdapter<SelectionEventBean.Data.EventBean, BaseViewHolder> {

    /**
     * Stays null with the two-argument constructor, in which case no banner image is ever loaded.
     */
    private Activity activity;

    public SelectionEventAdapter(int layoutResId, List<SelectionEventBean.Data.EventBean> data) {
        super(layoutResId, data);
    }

    public SelectionEventAdapter(int layoutResId, List<SelectionEventBean.Data.EventBean> data, Activity activity) {
        this(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectionEventBean.Data.EventBean item) {
        bindEvent(holder, item);
    }

    /**
     * Does nothing for a null bean.
     */
    protected void bindEvent(BaseViewHolder holder, SelectionEventBean.Data.EventBean bean) {
        if (bean != null) {

            // The time view is made visible and filled only when the time is non-empty; an empty
            // time leaves the view as it already was.
            if (! TextUtils.isEmpty(bean.getTime())) {
                holder.setVisible(R.id.se_time_tv, true);
                holder.setText(R.id.se_time_tv, bean.getTime());
            }

            holder.setText(R.id.se_title_tv, bean.getTitle());

            holder.setText(R.id.se_des_tv, bean.getDescribe());

            if (! TextUtils.isEmpty(bean.getImg_url()) && activity != null) {
                ImageLoaderProxy.getInstance().displayWithPlaceholder((ImageView) holder.getView(R.id.se_ad_iv), bean.getImg_url(), R.drawable.img_loading, activity);
            }

            // Only status "1" hides the over label; any other value, including null, shows it.
            if ("1".equals(bean.getStatus())) {
                holder.setVisible(R.id.se_over_tv, false);
            } else {
                holder.setVisible(R.id.se_over_tv, true);
            }
        }
    }
}
