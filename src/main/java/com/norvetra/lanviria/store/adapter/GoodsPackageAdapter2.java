/*
 * Shows a goods bundle as a RecyclerView list: adapter position 0 is a header with optional text,
 * and every later position maps to the items entry at position minus one. On each bind, every item
 * row gets fresh listener objects that call back into the static onSpecClick, onCheckClick and
 * onDetailClick handlers. The check handler flips the bean's bl_appoint between 0 and 2, so the
 * beans themselves hold the selection state, and it then notifies the SelectionListener if one is
 * set. The spec label's text depends on needsSpecSelection, which consults the selectedGoodsIds
 * list that callers reach through getSelectedGoodsIds.
 */
package com.norvetra.lanviria.store.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.GoodsBundleModel;
import com.norvetra.lanviria.model.manager.GoodsSpecManager;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsPackageAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER_ALT = 0;
    private static final int VIEW_TYPE_ITEM_ALT = 1;

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_EXTRA = 2;

    /**
     * Header text. A null or empty value hides the header's TextView on bind.
     */
    private String headerText;
    private String subtitle;
    private String cacheKey;
    /**
     * Package-private so the static onDetailClick can start the detail activity with it. It is
     * also used for inflation and color lookups.
     */
    Context context;
    private Activity activity;
    private String bundleId;
    /**
     * Kept by reference, not copied, so changes made to its beans by the caller or by onCheckClick
     * appear on the next bind.
     */
    private List<GoodsBundleModel.ListBean> items;
    /**
     * Package-private so the static onSpecClick can open the spec popup through it.
     */
    final GoodsSpecManager specManager;

    // Data
    private List<SpecAdapter> checkedItems = new ArrayList<>();
    private List<Integer> positions = new ArrayList<>();
    /**
     * Goods ids for which a spec counts as chosen. needsSpecSelection reads this list, and
     * getSelectedGoodsIds exposes the same list object.
     */
    private List<String> selectedGoodsIds = new ArrayList<>();

    public GoodsPackageAdapter2(Activity activity,
                                Context context,
                                List<GoodsBundleModel.ListBean> items,
                                String bundleId,
                                GoodsSpecManager specManager) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.bundleId = bundleId;
        this.specManager = specManager;
        selectedGoodsIds.clear();
    }

    /**
     * Returns the live list, not a copy. Adding an id changes what needsSpecSelection reports for
     * that goods on the next bind.
     */
    public List<String> getSelectedGoodsIds() {
        return selectedGoodsIds;
    }

    public void setHeaderText(String text) {
        this.headerText = text;
    }

    public List<GoodsBundleModel.ListBean> getItems() {
        return items;
    }

    /**
     * Shows a fixed toast message and always returns true.
     */
    public boolean warnMinSelection() {
        CommonUtils.showToast("请至少选择两个商品");
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header. With an empty list, the header is the only row.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the count is never below 1. For example, 3 items give a
        // count of 4.
        int items = this.items != null ? this.items.size() : 0;
        return items + 1;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            headerText = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView goodsName;
        private TextView specName;
        private TextView storage;
        private TextView goodsNum;
        private TextView price;
        private TextView originalPrice;
        private ImageView goodsImage;
        private ImageView goodsImage2;
        private CheckBox checkBox;
        private LinearLayout contentLayout;
        private LinearLayout imageCheckLayout;
        private RelativeLayout imageLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.iv_goods);
            goodsImage2 = (ImageView) itemView.findViewById(R.id.iv_goods2);
            goodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            specName = (TextView) itemView.findViewById(R.id.tv_goods_style);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_goods_discount);
            goodsNum = (TextView) itemView.findViewById(R.id.tv_goods_num);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            storage = (TextView) itemView.findViewById(R.id.tv_goods_storage);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_goods);
            imageCheckLayout = (LinearLayout) itemView.findViewById(R.id.ll_cb_img);
            imageLayout = (RelativeLayout) itemView.findViewById(R.id.rl_img);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_goods_content);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_TYPE_HEADER) {
            // Passing attachToRoot false lets RecyclerView attach the view itself, while the
            // parent still supplies the layout params.
            View v = LayoutInflater.from(context).inflate(R.layout.layout_goods_pack_header, parent, false);
            vh = new HeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.layout_goods_item, parent, false);
            vh = new ItemViewHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (position == 0) {
            bindHeader((HeaderViewHolder) holder);
        } else {
            // Shifts by one to skip the header: adapter position 3 binds items.get(2). items is
            // non-null here, because a null list yields a count of 1 and only the header is ever
            // bound.
            bindItem((ItemViewHolder) holder, position - 1, items.get(position - 1));
        }
    }

    private void bindHeader(HeaderViewHolder holder) {
        // Null and empty header text both hide the view.
        if (!TextUtils.isEmpty(headerText)) {
            holder.headerText.setVisibility(View.VISIBLE);
            holder.headerText.setText(headerText);
        } else
            holder.headerText.setVisibility(View.GONE);
    }

    private void bindItem(final ItemViewHolder holder, int position, final GoodsBundleModel.ListBean bean) {

        // Listeners are rebuilt on every bind because a recycled holder must point at its new
        // bean.
        holder.specName.setOnClickListener(SpecClickListener.create(this, bean, holder));

        holder.checkBox.setOnClickListener(CheckClickListener.create(this, bean, holder));

        // position here is the item index, so only the first bundle item hides the checkbox layout
        // and shows goodsImage2. Both branches set both visibilities because holders are recycled.
        if (position == 0) {
            holder.imageCheckLayout.setVisibility(View.GONE);
            holder.goodsImage2.setVisibility(View.VISIBLE);
            ImageLoaderProxy.getInstance().displayWithPlaceholder(holder.goodsImage2, bean.getGoods_image(), R.drawable.img_loading, new Context[]{AppContext.context});
        } else {
            holder.imageCheckLayout.setVisibility(View.VISIBLE);
            holder.goodsImage2.setVisibility(View.GONE);
            ImageLoaderProxy.getInstance().displayWithPlaceholder(holder.goodsImage, bean.getGoods_image(), R.drawable.img_loading, new Context[]{AppContext.context});
        }

        holder.goodsName.setText(bean.getGoods_name());
        // Only multi_spec 1 turns the spec label to the check color and makes it clickable. Any
        // other value greys it out and disables clicks.
        if(bean.getMulti_spec() != 1){
            holder.specName.setTextColor(ContextCompat.getColor(context, R.color.small_text));
            holder.specName.setClickable(false);
        }else {
            holder.specName.setTextColor(ContextCompat.getColor(context, R.color.bundle_check));
            holder.specName.setClickable(true);
        }
        // bl_appoint 2 means checked and toggleable. 1 means checked and locked, with a non-click
        // background. Any other value means unchecked and toggleable.
        if (2 == bean.getBl_appoint()) {
            holder.checkBox.setBackgroundResource(R.drawable.cart_checkbox_bg);
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(true);
        } else if (1 == bean.getBl_appoint()) {
            holder.checkBox.setBackgroundResource(R.drawable.cart_check_noclick);
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
        } else {
            holder.checkBox.setBackgroundResource(R.drawable.cart_checkbox_bg);
            holder.checkBox.setChecked(false);
            holder.checkBox.setClickable(true);
        }

        // Shows a prompt when needsSpecSelection is true, and otherwise the spec name.
        if (needsSpecSelection(bean))
            holder.specName.setText("请选择商品规格");
        else
            holder.specName.setText(bean.getSpec_name());

        holder.price.setText(String.format("￥%s", bean.getBl_goods_price()));
        holder.originalPrice.setText(String.format("￥%s", bean.getGoods_price()));
        // setFlags replaces all paint flags, so anti-aliasing is set explicitly alongside the
        // strike-through.
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.contentLayout.setOnClickListener(DetailClickListener.create(this, bean));
    }

    /**
     * Opens the spec popup for the bean's goods id and passes the spec TextView as the last
     * argument. The clicked view is not used.
     */
    static void onSpecClick(GoodsPackageAdapter2 adapter, GoodsBundleModel.ListBean bean, ItemViewHolder holder, View view) {
        adapter.specManager.showSpecPopupWindow(bean.getGoods_id(), 3, holder.specName);
        LogUtil.e("data.getMulti_spec()" + bean.getMulti_spec());
    }

    static void onCheckClick(GoodsPackageAdapter2 adapter, GoodsBundleModel.ListBean bean, ItemViewHolder holder, View view) {
        // Items with bl_appoint 1 are fixed parts of the bundle and cannot be toggled
        if (bean.getBl_appoint() != 1) {
            // Sets the box from the old value: 0 becomes checked, and 2 or any other value except
            // 1 becomes unchecked. This keeps the box matched to the bean regardless of how the
            // click toggled it.
            holder.checkBox.setChecked(bean.getBl_appoint() == 0);
            // Flips the bean: 0 becomes 2, and any other value becomes 0. For example, bl_appoint
            // 0 gives a checked box and bean 2; the next click gives an unchecked box and bean 0.
            bean.setBl_appoint(bean.getBl_appoint() == 0 ? 2 : 0);
            LogUtil.e("holder.mCb.isChecked()" + holder.checkBox.isChecked() +
                    " getBl_appoint" + bean.getBl_appoint());
            // The listener is optional. It fires only after a toggle, never for locked items.
            if (adapter.selectionListener != null) {
                adapter.selectionListener.onSelectionChanged();
            }
        }
    }

    static void onDetailClick(GoodsPackageAdapter2 adapter, GoodsBundleModel.ListBean bean, View view) {
        // Uses the adapter's stored context, not the clicked view's context.
        NewCommodityDetailActivity.start(adapter.context, bean.getGoods_id());
    }

    public boolean needsSpecSelection(GoodsBundleModel.ListBean bean) {
        // && binds tighter than ||, so an empty spec name alone makes this true. Otherwise it is
        // true only when bl_appoint is not 0, multi_spec is 1 and the goods id is not in
        // selectedGoodsIds. For example, spec "red", bl_appoint 2, multi_spec 1 and an absent id
        // give true; the same with bl_appoint 0 gives false.
        return TextUtils.isEmpty(bean.getSpec_name()) || bean.getBl_appoint() != 0 && bean.getMulti_spec() == 1 && !selectedGoodsIds.contains(bean.getGoods_id());
    }

    // MARK: - Nested Types

    public interface SelectionListener {
        // 点击数量变化接口
        void onSelectionChanged();
    }

    /**
     * Null until setSelectionListener is called. Package-private so the static onCheckClick can
     * reach it.
     */
    SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

}
