/*
 * Shows bundled goods as text chips labelled with name and price. Each chip is styled from the
 * item's checked flag, and chips whose stock count is zero or less are greyed out and disabled.
 * Taps go to a single listener with the chip view and its adapter position, and the listener is
 * expected to update the checked flags and refresh the list. The selected position is only stored
 * and returned here; binding does not read it.
 */
package com.norvetra.lanviria.store.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.GoodsDetailModel.GoodsCollocatBean;
import com.norvetra.util.ui.ResourceUtils;

import java.util.List;

public class CollocationAdapter extends BaseQuickAdapter<GoodsCollocatBean, BaseViewHolder> {

    private OnCollocationItemClickListener listener = null;

    private int selectedPosition = -1;


    @Override
    protected void convert(BaseViewHolder helper, GoodsCollocatBean item) {
        bindCollocation(helper, item);
    }

    public CollocationAdapter(int layoutResId, List<GoodsCollocatBean> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    protected void bindCollocation(final BaseViewHolder holder, final GoodsCollocatBean bean) {
        final TextView textView = (TextView) holder.getView(R.id.item_style_tv);
        textView.setBackgroundDrawable(ResourceUtils.getResources().getDrawable(R.drawable.style_item_selector));
        // The label is the name, then ￥, then the price, e.g. name Scarf and price 59 give
        // Scarf￥59.
        textView.setText(bean.getGoods_name() + "￥" + bean.getGoods_price());
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(textView, holder.getPosition());
                }
            }
        });
        if (bean.isChecked()) {
            textView.setSelected(true);
            textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        } else {
            textView.setSelected(false);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.forum_text));
        }

        // goods_storage must be an integer string, or parseInt throws and the bind fails. This
        // check runs after the checked styling and after the click listener is set, because
        // setOnClickListener makes the view clickable again. So a checked but out-of-stock chip
        // ends up unselected, grey and unclickable.
        if (Integer.parseInt(bean.getGoods_storage()) <= 0) {
            textView.setSelected(false);
            textView.setClickable(false);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.cccccc));
        }
    }

    public interface OnCollocationItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnCollocationItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
