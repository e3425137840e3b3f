/*
 * Shows goods spec options as rounded tags, one of which is the selection. Binding the selected
 * position marks its model selected, makes the tag unclickable and records it as selectedSpec.
 * Other rows become available or unavailable by isHasStorage(). StateHelper then paints each tag
 * from its model's state, and clicks go with the current adapter position to the registered
 * OnItemClickListener.
 */
package com.norvetra.lanviria.store.adapter;

import android.graphics.Color;
import android.support.annotation.IntDef;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.GoodsSpecModel;
import com.norvetra.lanviria.model.SpecStorageModel2;
import com.norvetra.ui.RoundBackgroundDrawable;
import com.norvetra.util.ui.ResourceUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class StyleItemAdapter extends BaseQuickAdapter {

    /**
     * maxCount comes from the constructors; a selectedPosition of -1 means nothing is selected.
     */
    private int maxCount, selectedPosition, spanCount;

    private GoodsSpecModel.SpecListBeanX.SpecListBean selectedSpec;

    /**
     * Storage info is held for callers; setting it redraws all rows.
     */
    private List<SpecStorageModel2.DatasBean.InfosBean> storageInfos;

    private StyleItemAdapter.OnItemClickListener itemClickListener = null;

    public void setStorageInfos(List<SpecStorageModel2.DatasBean.InfosBean> infos) {
        this.storageInfos = infos;
        notifyDataSetChanged();
    }

    /**
     * The model is looked up at once, so getSelectedSpec is current even before the redraw runs.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.selectedSpec = (GoodsSpecModel.SpecListBeanX.SpecListBean) getItem(position);
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Null until a row is selected or the selected row has been bound. After that it is the model
     * at the selected position.
     */
    public GoodsSpecModel.SpecListBeanX.SpecListBean getSelectedSpec() {
        return selectedSpec;
    }

    /**
     * selected is the initially selected position, with -1 meaning none.
     */
    public StyleItemAdapter(int layoutResId, int maxCount, List<GoodsSpecModel.SpecListBeanX.SpecListBean> datas, int selected) {
        super(layoutResId, datas);
        selectedPosition = -1;
        this.maxCount = maxCount;
        selectedPosition = selected;
    }

    @Deprecated
    public StyleItemAdapter(int layoutResId, int maxCount, List<GoodsSpecModel.SpecListBeanX.SpecListBean> datas, int selected,
                            List<SpecStorageModel2.DatasBean.InfosBean> storageInfos) {
        super(layoutResId, datas);
        selectedPosition = -1;
        this.maxCount = maxCount;
        selectedPosition = selected;
        this.storageInfos = storageInfos;
    }

    protected void bindSpecItem(final BaseViewHolder helper, GoodsSpecModel.SpecListBeanX.SpecListBean item) {
        final TextView textView = (TextView) helper.getView(R.id.item_style_tv);
        // This default background is replaced by applyState at the end of the bind.
        textView.setBackgroundDrawable(new RoundBackgroundDrawable(4f, ResourceUtils.getColor(R.color.f8f8f8)));
        textView.setText(item.getName());

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Position is read at click time, so it matches the row's current place in the
                    // adapter.
                    itemClickListener.onItemClick(textView, helper.getPosition());
                }
            }
        });
        // The selection follows a position, not a model: after inserts or removals, the highlight
        // lands on whatever item now sits at that index.
        if (selectedPosition == helper.getLayoutPosition()) {
            textView.setSelected(true);
            textView.setClickable(false);//防止在选中项上重复点击
            textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            item.setState(StateHelper.STATE_SELECTED);
            // Binding the selected row refreshes selectedSpec, so it always follows the model
            // shown at that position.
            selectedSpec = item;
        } else {
            textView.setSelected(false);
            textView.setClickable(true);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.forum_text));
            // An item without storage keeps its tag clickable, since only the selected row turns
            // clicks off.
            if (!item.isHasStorage()) {
                item.setState(StateHelper.STATE_UNAVAILABLE);
            } else {
                item.setState(StateHelper.STATE_AVAILABLE);//设置为可选状态
            }
        }
        // Runs last, so its colors replace the text colors set in the branches above.
        StateHelper.applyState(textView, item.getState());
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSpecItem(helper, (GoodsSpecModel.SpecListBeanX.SpecListBean) item);
    }

    /**
     * Delegates unchanged to the base adapter.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(StyleItemAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Each text view is given its own new background, since a drawable keeps one view's bounds.
     */
    public static class StateHelper {
        /**
         * Distinct values stored on the models through setState and read back by applyState.
         */
        public static final int STATE_SELECTED = 16;//已选中
        public static final int STATE_AVAILABLE = 17;//可选
        public static final int STATE_UNAVAILABLE = 18;//不可选

        /**
         * With SOURCE retention this only lets lint check State parameters; nothing is kept at
         * runtime.
         */
        @IntDef({
                STATE_SELECTED,
                STATE_AVAILABLE,
                STATE_UNAVAILABLE
        })

        @Retention(RetentionPolicy.SOURCE)
        public @interface State {
        }

        /**
         * A null view is ignored, and a value outside the three states leaves the view unchanged.
         * Each state builds a new rounded background with a 4f radius, and the unavailable state
         * also gets a 1f border.
         */
        public static void applyState(TextView textView, @State int state) {
            if (textView == null) return;
            if (state == STATE_SELECTED) {
                textView.setBackgroundDrawable(new RoundBackgroundDrawable(4f, ResourceUtils.getColor(R.color.ff9f04)));
                textView.setTextColor(Color.WHITE);
            } else if (state == STATE_UNAVAILABLE) {
                textView.setBackgroundDrawable(new RoundBackgroundDrawable(4f, ResourceUtils.getColor(R.color.fffefe), 1f, ResourceUtils.getColor(R.color.f8f8f8)));
                textView.setTextColor(ResourceUtils.getColor(R.color.eeeeee));
            } else if (state == STATE_AVAILABLE) {
                textView.setBackgroundDrawable(new RoundBackgroundDrawable(4f, ResourceUtils.getColor(R.color.f8f8f8)));
                textView.setTextColor(ResourceUtils.getColor(R.color.ff333333));
            }
        }
    }
}
