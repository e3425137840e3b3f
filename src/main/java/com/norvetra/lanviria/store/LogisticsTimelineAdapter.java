/*
 * Renders delivery records as a vertical timeline: each row shows the record text and time, a dot,
 * and connector lines above and below. The adapter position decides the row's look. The newest
 * entry gets a large green dot and green text, and the last entry loses its lower line and
 * divider.
 */
package com.norvetra.lanviria.store;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.LogisticPackageModel;
import com.norvetra.util.common.CommonUtils;

import java.util.List;

/**
 * 物流时间轴适配器
 */
public class LogisticsTimelineAdapter extends BaseQuickAdapter {

    /**
     * The list given to the constructor, read only for its size to spot the last row.
     */
    private List<LogisticPackageModel.DatasBean.DeliverInfoBean> items;

    /**
     * The raw list must hold DeliverInfoBean items, since convert casts each item to that type.
     */
    public LogisticsTimelineAdapter(int resId, List data) {
        super(resId, data);
        this.items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTimelineItem(helper, (LogisticPackageModel.DatasBean.DeliverInfoBean) item);
    }

    /**
     * 绑定时光轴
     *
     * @param helper 帮助类
     * @param item   该项数据
     */
    protected void bindTimelineItem(BaseViewHolder helper, LogisticPackageModel.DatasBean.DeliverInfoBean item) {
        helper.setText(R.id.log_des_tv, item.getContext());
        helper.setText(R.id.log_time_tv, item.getTime());
        // Rows are recycled, so dot size, gray dot and divider are reset first, and the branches
        // below change only what differs.
        View view = helper.getView(R.id.log_oval_view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = CommonUtils.dp2px(AppContext.application, 9f);
        params.width = CommonUtils.dp2px(AppContext.application, 9f);
        view.setBackgroundResource(R.drawable.shape_log_gray);
        helper.setVisible(R.id.log_divider, true);
        //第一行
        if (helper.getPosition() == 1) {
            // Positions here count header rows, so position 1 is the first data row only with
            // exactly one header. With a single item it also equals items.size(), and this
            // first-row branch wins.
            helper.setTextColor(R.id.log_des_tv, Color.parseColor("#43bd13"));
            helper.setTextColor(R.id.log_time_tv, Color.parseColor("#43bd13"));
            helper.getView(R.id.log_above_line).setVisibility(View.INVISIBLE);
            params.height = CommonUtils.dp2px(AppContext.application, 18f);
            params.width = CommonUtils.dp2px(AppContext.application, 18f);
            view.setBackgroundResource(R.drawable.shape_log_green);
        } else if ((helper.getPosition() == items.size())) {
            //最后一行
            helper.getView(R.id.log_below_line).setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.log_divider, false);
            helper.setTextColor(R.id.log_des_tv, Color.parseColor("#999999"));
            helper.setTextColor(R.id.log_time_tv, Color.parseColor("#999999"));
        } else {
            //其它行
            helper.getView(R.id.log_above_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.log_below_line).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.log_des_tv, Color.parseColor("#999999"));
            helper.setTextColor(R.id.log_time_tv, Color.parseColor("#999999"));
        }
        // The dot's params were changed in place, so setting them back applies the 9dp or 18dp
        // size.
        view.setLayoutParams(params);
    }
}
