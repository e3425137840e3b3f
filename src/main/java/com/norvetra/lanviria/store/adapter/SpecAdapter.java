/*
 * Shows spec options as tappable text chips, one per tag string, and styles each from the selected
 * position and an optional per-position stock list supplied by setInfos. The selected chip is
 * highlighted and not clickable. A chip whose stock is zero or less, or whose goods state is
 * false, is greyed out and not clickable even when selected. Taps go to one listener with the chip
 * and its adapter position.
 */
package com.norvetra.lanviria.store.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.SpecStorageModel2.DatasBean.InfosBean;
import com.norvetra.util.log.LogUtil;

import java.util.List;

/**
 * 规格adapter
 *
 */
public class SpecAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<InfosBean> infos;

    private OnSpecItemClickListener listener = null;

    private int selectedPosition = -1;

    private List<String> tags;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindTag(helper, item);
    }

    public SpecAdapter(int layoutResId, List<String> data,int initIndex) {
        super(layoutResId, data);
        this.tags = data;
        // initIndex is used as is, so 1 highlights the second chip on the first bind when there
        // are no headers.
        this.selectedPosition=initIndex;
    }

    public void setInfos(List<InfosBean> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    /**
     * Only stores the value; the caller must refresh the adapter for the new highlight to appear.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    protected void bindTag(final BaseViewHolder holder, String tag) {
        final TextView textView = (TextView) holder.getView(R.id.item_style_tv);
        textView.setText(tag);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(textView, holder.getPosition());
                }
            }
        });

        if (selectedPosition == holder.getLayoutPosition()) {
            LogUtil.log("adapter...index:" + selectedPosition);
            textView.setSelected(true);
            // The selected chip is made unclickable so that tapping it again does not fire the
            // listener. This must follow setOnClickListener, which would otherwise make it
            // clickable again.
            textView.setClickable(false);
        } else {
            textView.setSelected(false);
            textView.setClickable(true);
        }

        if (infos != null) {
            try {
                // infos is read by layout position, so it must line up with the tag list. An
                // out-of-range index or a non-numeric storage value throws and is caught below,
                // which leaves the selection styling as set above.
                InfosBean bean = infos.get(holder.getLayoutPosition());
                if (Integer.parseInt(bean.getGoods_storage()) <= 0 || !bean.isGoods_state()) {
                    textView.setSelected(false);
                    textView.setClickable(false);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.cccccc));
                } else {
                    if (textView.isSelected()) {
                        textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.forum_text));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnSpecItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnSpecItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


}
