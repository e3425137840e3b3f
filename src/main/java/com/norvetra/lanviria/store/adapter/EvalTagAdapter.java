/*
 * Renders evaluation filter tags as labels, where at most one layout position is highlighted with
 * white text and the selected background and the rest are grey with the plain background.
 * setSelected stores the index and redraws every row, so the old highlight clears.
 */
package com.norvetra.lanviria.store.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.GoodsEvaListModel.GoodsEvalTagBean;
import com.norvetra.util.log.LogUtil;

import java.util.List;

public class EvalTagAdapter extends BaseQuickAdapter<GoodsEvalTagBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until setSelected is called. It is compared
     * with the layout position, which counts any header rows.
     */
    private int selected;
    @Override
    protected void convert(BaseViewHolder helper, GoodsEvalTagBean item) {
        bindTag(helper, item);
    }

    public EvalTagAdapter(int layoutResId, List<GoodsEvalTagBean> data) {
        super(layoutResId, data);
    }

    /**
     * 设置被选中位置
     *
     * @param pos
     */
    public void setSelected(int pos) {
        this.selected = pos;
        notifyDataSetChanged();
    }

    protected void bindTag(BaseViewHolder holder, GoodsEvalTagBean bean) {
        holder.setText(R.id.tv, bean.getName());
        if (selected == holder.getLayoutPosition()) {
            LogUtil.log("sel:" + selected);
            holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, android.R.color.white));
            holder.setBackgroundRes(R.id.tv, R.drawable.bg_comment_selected);
        } else {
            holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.ff888888));
            holder.setBackgroundRes(R.id.tv, R.drawable.bg_comment_2);
        }
    }
}
