/*
 * Binds each cart item, cast to GoodsListBean, to a row, and can append one gift row taken from
 * selectedGoods. A tap on the gift row's spec area reaches onSpecClick through
 * StoreGoodsClickListener and opens showStylePopup, which builds one option selector per spec
 * group in initStyleView. Picking an option calls loadSpecStock. A 200 response goes to
 * updateSpecView, which stores the storage list and, once every group has a choice, the goods id,
 * stock and spec name in fields. The popup's confirm button copies that id to confirmedGoodsId and
 * writes the spec name onto the row, which is then rebound.
 */
package com.norvetra.lanviria.store;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.BuyStepOneModel;
import com.norvetra.lanviria.model.GoodsSpecModel;
import com.norvetra.lanviria.model.SpecStorageModel2;
import com.norvetra.lanviria.store.adapter.StyleItemAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MaxHeightScrollView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.widget.FlowLayoutManager;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Cart rows for one store, plus an optional gift row whose spec is chosen in a bottom popup. Popup
 * state lives in fields, and initStyleView resets selectedSpecPositions only while specInfos is
 * empty and never resets specInfos, so spec choices carry over to the next opening.
 */
public class CartGoodsAdapter extends BaseQuickAdapter{

    private BaseMvpActivity activity;
    private String goodsCommonId;
    private String selectedSpecName;
    /**
     * Gift item that setShowGifts(true) appends; set it before that call, because a null here is
     * appended as is.
     */
    private BuyStepOneModel.StoreCartListBean.GoodsListBean selectedGoods;
    /**
     * When fixedPriceMode is true, every row shows fixedPrice instead of its own goods price.
     */
    private boolean showGifts, fixedPriceMode;
    /**
     * One selector adapter per spec group, in the order initStyleView builds them; it is cleared
     * on each opening so its indexes match the groups of the current popup.
     */
    private List<StyleItemAdapter> styleAdapters = new ArrayList<>();
    /**
     * Chosen option index per spec group: -1 means nothing is chosen, and 0 is preset for groups
     * with a single option, e.g. groups of 1 and 3 options start as [0, -1].
     */
    private List<Integer> selectedSpecPositions = new ArrayList<>();
    private MaxHeightScrollView specScrollView;
    private TextView styleAddCartBtn, priceView, stockView, nameView;
    private ImageView iconView;
    /**
     * Stock of the current choice; confirm refuses while it is zero or below.
     */
    private int stock;
    /**
     * selectedSpecIndex indexes specInfos; specGroupIndex is the mirrored group index that
     * updateSpecView last filled with storage data.
     */
    private int selectedSpecIndex, specGroupIndex, spareIndex;
    private String fixedPrice;
    /**
     * Storage entries from the last spec response; once non-empty, initStyleView restores name,
     * stock and price from them instead of the goods defaults.
     */
    private List<SpecStorageModel2.DatasBean.InfosBean> specInfos;
    /**
     * selectedGoodsId is the pending choice; confirmedGoodsId changes only when the confirm button
     * accepts it.
     */
    private String selectedGoodsId, selectedSpecId, confirmedGoodsId;
    private List<List<Integer>> specIndexes;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every item in the data list must be a GoodsListBean, or this cast throws
        // ClassCastException.
        bindGoods(holder, (BuyStepOneModel.StoreCartListBean.GoodsListBean) item);
    }

    public CartGoodsAdapter(BaseMvpActivity activity, int layoutResId, List<BuyStepOneModel.StoreCartListBean.GoodsListBean> list,
                            boolean fixedPriceMode) {
        super(layoutResId, list);
        this.activity = activity;
        this.fixedPriceMode = fixedPriceMode;
    }

    public void setFixedPrice(String fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public String getConfirmedGoodsId() {
        return confirmedGoodsId;
    }

    public void setSelectedGoods(BuyStepOneModel.StoreCartListBean.GoodsListBean selectedGoods) {
        this.selectedGoods = selectedGoods;
    }

    public BuyStepOneModel.StoreCartListBean.GoodsListBean getSelectedGoods() {
        return selectedGoods;
    }

    /**
     * All gift rows are removed before appending, so repeated calls with true do not stack rows as
     * long as selectedGoods reports isGifts(), and a call with false leaves no gift rows.
     */
    public void setShowGifts(boolean show){
        this.showGifts = show;
        //先移除礼包
        ListIterator<BuyStepOneModel.StoreCartListBean.GoodsListBean> iterator = getData().listIterator();
        while ( iterator.hasNext() ) {
            if ( iterator.next().isGifts() ) {
                iterator.remove();
                // After remove(), nextIndex() equals the removed item's old index; removing the
                // item that was at index 2 reports 2.
                notifyItemRemoved(iterator.nextIndex());
            }
        }
        //再添加
        if ( show ) {
            add(getData().size(), selectedGoods);
        }
    }

    public boolean isShowGifts() {
        return showGifts;
    }

    protected void bindGoods(BaseViewHolder holder, BuyStepOneModel.StoreCartListBean.GoodsListBean item) {
        holder.setText(R.id.acc_intro_tv, item.getGoods_name());
        holder.setText(R.id.acc_model_tv, item.getGoods_spec());
        holder.setText(R.id.acc_count_tv, "数量×" + item.getGoods_num());
        if ( fixedPriceMode ) {
            holder.setText(R.id.acc_price_tv, "￥" + fixedPrice);
        } else {
            holder.setText(R.id.acc_price_tv, "￥" + item.getGoods_price());
        }

        com.bumptech.glide.Glide.with(AppContext.application).load(item.getGoods_image_url()).placeholder(R.drawable.img_loading).error(R.drawable.img_loading)
                .into((ImageView)holder.getView(R.id.acc_icon_iv));

        // The gift layout needs both flags; a gift item while showGifts is false falls to the else
        // branch.
        if ( showGifts && item.isGifts() ) {
            holder.setVisible(R.id.tv_gifts,true);
            holder.setVisible(R.id.fl_spec, true);
            holder.setVisible(R.id.acc_model_tv,false);
            holder.setVisible(R.id.acc_count_tv,false);
            holder.setVisible(R.id.acc_price_tv,false);
            //优先显示已选中的规格名称
            if (!TextUtils.isEmpty(item.getSelSpecName())){
                holder.setVisible(R.id.iv_arrow,true);
                TextView tvSpec = (TextView) holder.getView(R.id.tv_sel_spec);
                holder.setText(R.id.tv_sel_spec, item.getSelSpecName());
                tvSpec.setTextColor(ContextCompat.getColor(mContext,R.color.b2b2b2));
                tvSpec.setTextSize(13f);
            }
        } else {
            //条件，移除之前显示为礼品的布局
            if ( item.isGifts() ) {
                holder.setVisible(R.id.acc_rl, false);
            }
            holder.setVisible(R.id.acc_model_tv,true);
            holder.setVisible(R.id.acc_count_tv,true);
            holder.setVisible(R.id.acc_price_tv,true);
            holder.setVisible(R.id.tv_gifts,false);
            holder.setVisible(R.id.fl_spec, false);
        }
        // The listener is set on every row, but fl_spec is made visible only in the gift branch
        // above.
        holder.setOnClickListener(R.id.fl_spec,StoreGoodsClickListener.create(CartGoodsAdapter.this,holder,item));
    }

    static void onSpecClick(CartGoodsAdapter adapter, BaseViewHolder holder, BuyStepOneModel.StoreCartListBean.GoodsListBean goods, View view) {
        // The layout position is read at click time, so the popup and its later notifyItemChanged
        // target the row that is at that place now.
        adapter.showStylePopup(holder.getLayoutPosition(), holder.getView(R.id.fl_spec), goods);
    }

    /**
     * 显示选择款式弹窗
     * @param position  所选择的哪一组商品
     * @param anchorView
     * @param goods
     */
    public void showStylePopup(int position, View anchorView, BuyStepOneModel.StoreCartListBean.GoodsListBean goods) {
        // A fresh content view is inflated each time; the view fields set below and in
        // initStyleView point to this popup's widgets.
        View contentView = View.inflate(AppContext.application, R.layout.layout_style, null);
        styleAddCartBtn = (TextView) contentView.findViewById(R.id.style_addcart_tv);
        styleAddCartBtn.setText("确定");
        final PopupWindow popup = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        // A background drawable lets the focusable popup close on an outside touch or a back
        // press.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        popup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // Dims the activity while the popup is open; the dismiss listener below restores full
        // opacity however the popup closes.
        setWindowAlpha(0.5f);

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        contentView.findViewById(R.id.style_cancle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });

        styleAddCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUpdater.requireLogin(mContext, true)) return;
                // selectedGoodsId is set either by the all-single-option default or by
                // updateSpecView after every group has a choice, and it can remain from an earlier
                // opening because fields persist; stock must also be positive.
                if (TextUtils.isEmpty(selectedGoodsId) || stock <= 0) {
                    CommonUtils.showToast("请选择商品规格");
                    return;
                }
                // Only here does the chosen id become confirmedGoodsId, which getConfirmedGoodsId
                // returns.
                confirmedGoodsId = selectedGoodsId;
                ((BuyStepOneModel.StoreCartListBean.GoodsListBean) mData.get(position)).setSelSpecName(selectedSpecName);
                notifyItemChanged(position);
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }

            }
        });

        // Runs after the listeners are set, and fills the popup with the name, price, stock and
        // spec selectors.
        initStyleView(position, contentView, goods);

    }

    /**
     * 赛选当前购买商品的所有规格选项
     * @param position 第几组商品
     * @param contentView
     * @param goods
     */
    private void initStyleView(int position, View contentView, BuyStepOneModel.StoreCartListBean.GoodsListBean goods) {
        styleAdapters.clear();
        goodsCommonId = goods.getGoods_commonid();
        String iconUrl = goods.getGoods_image();

        LinearLayout specContainer = (LinearLayout) contentView.findViewById(R.id.style_ll);
        iconView = (ImageView) contentView.findViewById(R.id.style_iv);

        specScrollView = (MaxHeightScrollView) contentView.findViewById(R.id.style_sv);
        com.bumptech.glide.Glide.with(AppContext.application).load(iconUrl).placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading).into(iconView);
        nameView = (TextView) contentView.findViewById(R.id.style_name_tv);
        nameView.setText(goods.getGoods_name());
        priceView = (TextView) contentView.findViewById(R.id.style_price_tv);
        priceView.setText("￥" + goods.getGoods_price());
        stockView = (TextView) contentView.findViewById(R.id.style_count_tv);
        stockView.setText("库存:" + goods.getGoods_storage() + "件");
        // goods_storage must be an integer string; Integer.parseInt throws NumberFormatException
        // otherwise.
        stock = Integer.parseInt(goods.getGoods_storage());

        List<GoodsSpecModel.SpecListBeanX> specList = goods.getGoodsSpec().getSpec_list();

        // First-time setup from the goods' own spec lists; once a response has filled specInfos,
        // the else branch reuses it.
        if ( specInfos == null || specInfos.size() == 0 ) {
            //初始化该商品的所有规格选项
            selectedSpecPositions.clear();
            for ( int i = 0, n = specList.size(); i < n; i++ ) {
                int specValId;
                if ( specList.get(i).getSpec_list().size() == 1 ) {
                    //设置第i个规格组选择状态时，如果该组只有一种规格，默认选中
                    specValId = 0;
                    selectedSpecPositions.add(specValId);
                } else {
                    //设置第i个规格组选择状态时，如果该组有多种规格，默认不选中
                    specValId = -1;
                    selectedSpecPositions.add(specValId);
                }
            }
            //由于每组默认选择状况设置可能存在不同状态，即不是所有规格都是自动选中的规格
            //由此，先判断是否都是自动选中
            boolean allAutoSelect = true;
            // allAutoSelect stays true only if every group was preset to 0, that is, if every
            // group has one option; [0, -1] makes it false.
            for ( int i = 0, n = selectedSpecPositions.size(); i < n; i++ ) {
                if ( selectedSpecPositions.get(i) != 0 ) {
                    allAutoSelect = false;
                }
            }
            // The default goods counts as chosen only when it is also in stock.
            if (allAutoSelect && stock>0) {
                selectedGoodsId = goods.getGoods_id();
                selectedSpecId = goods.getGoods_id();
                selectedSpecName = goods.getCurrent_spec_name();
            }

            if (allAutoSelect) {
                nameView.setText(goods.getCurrent_spec_name());
            }
        } else {
            //根据之前选择的状态，初始化商品的所有规格选项
            SpecStorageModel2.DatasBean.InfosBean infos = specInfos.get(selectedSpecIndex);
            nameView.setText(infos.getGoods_name());
            stock = Integer.parseInt(infos.getGoods_storage());
            stockView.setText(String.format("库存: %d件", stock));
            priceView.setText("￥" + infos.getGoods_price());
        }

        if ( specList != null && specList.size() > 0 ) {
            for ( int i = 0, n = specList.size(); i < n; i++ ) {
                View specItem = View.inflate(AppContext.application, R.layout.item_style_selector, null);
                TextView itemName = (TextView) specItem.findViewById(R.id.style_itemname_tv);
                itemName.setText(specList.get(i).getSpec_name());
                RecyclerView recyclerView = (RecyclerView) specItem.findViewById(R.id.style_item_gv);
                recyclerView.setLayoutManager(new FlowLayoutManager());
                final List<GoodsSpecModel.SpecListBeanX.SpecListBean> specs = specList.get(i).getSpec_list();
                int groupIndex = i;
                // Only the group last filled by updateSpecView gets the storage list; every other
                // group's selector gets null.
                List<SpecStorageModel2.DatasBean.InfosBean> storageInfos = specInfos;
                if ( groupIndex != specGroupIndex ) {
                    storageInfos = null;
                }
                final StyleItemAdapter itemAdapter = new StyleItemAdapter(R.layout.item_style_text, stock, specs,
                        selectedSpecPositions.get(i), storageInfos);
                itemAdapter.setOnItemClickListener(new StyleItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position1) {
                        //点击选中规格，并更改库存、数量等控件的显示
                        int specValId = specs.get(position1).getId();
                        //一组中有多个规格
                        for ( int i = 0, n = specs.size(); i < n; i++ ) {
                            if ( position1 == i ) {
                                selectedSpecPositions.set(groupIndex, position1);
                                view.setSelected(true);
                                view.setClickable(false);
                                ((TextView)view).setTextColor(ContextCompat.getColor(view.getContext(),android.R.color.white));
                                itemAdapter.setSelectedPosition(selectedSpecPositions.get(groupIndex));
                            } else {
                                recyclerView.getChildAt(i).setSelected(false);
                                recyclerView.getChildAt(i).setClickable(true);
                                ((TextView)recyclerView.getChildAt(i)).setTextColor(ContextCompat.getColor(view.getContext(),R.color.forum_text));
                            }
                        }

                        // The choice is already recorded in selectedSpecPositions before the
                        // request, so updateSpecView sees it when it checks that every group is
                        // chosen.
                        loadSpecStock(position, groupIndex, specValId);
                    }
                });
                recyclerView.setAdapter(itemAdapter);
                specContainer.addView(specItem);
                styleAdapters.add(itemAdapter);
            }
        }

        // Waits for the first layout to learn the measured height, then caps the scroll view at
        // 280dp; e.g. a 400dp height becomes 280dp and a 200dp one is left as is. The listener
        // removes itself, so this runs once per popup.
        specScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                specScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (CommonUtils.pxToDp(AppContext.application, specScrollView.getHeight()) > 280) {
                    ViewGroup.LayoutParams layoutParams = specScrollView.getLayoutParams();
                    layoutParams.height = CommonUtils.dpToPx(AppContext.application, 280f);
                    specScrollView.setLayoutParams(layoutParams);
                }
            }
        });

    }

    private void loadSpecStock(final int position, final int groupIndex, int specId) {
        // Asks for the storage entries of one spec value of the goods family held in
        // goodsCommonId.
        ApiRequests.getSpecStorage(goodsCommonId, "array", specId)
                .doOnSubscribe(ShopLoadingConsumer.create(this))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        SpecStorageModel2 specStorageModel = (SpecStorageModel2) object;
                        handleResult(specStorageModel);
                    }

                    public void handleResult(final SpecStorageModel2 storageModel) {
                        // The loading dialog is dismissed on both the result path and the error
                        // path.
                        DialogHelper.dismissLoading();
                        // Only code 200 updates the popup; any other code shows a toast and leaves
                        // the selections as they are.
                        if ( storageModel.getCode() == 200 ) {
                            updateSpecView(position, groupIndex, storageModel.getDatas());
                        } else {
                            CommonUtils.showToast("数据请求失败,请稍后再试");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        activity.disposables.add(d);
                    }
                });
    }

    /**
     * Shows the loading dialog on the adapter's context; the disposable is not used.
     */
    static void showSpecLoading(CartGoodsAdapter adapter, io.reactivex.disposables.Disposable disposable) throws Exception {
        DialogHelper.showLoading(adapter.mContext);
    }

    private void updateSpecView(int position, int groupIndex, List<SpecStorageModel2.DatasBean> datas) {

        Log.e("CommodityDetail", "updateGoodsSpecView()");
        //规格选项需要和界面显示的item对应上，实际数据从右向左，界面显示从左向右
        specGroupIndex = styleAdapters.size() - 1 - groupIndex;

        // Only the first data entry's infos are used, so datas must hold at least one entry.
        specInfos = datas.get(0).getInfos();
        styleAdapters.get(specGroupIndex).setStorageInfos(specInfos);


        //选项卡中的每组选项是否都被选中
        //未全部选中则直接返回
        for ( int i = 0; i < selectedSpecPositions.size(); i++ ) {
            // Stops while any group is still -1, leaving the goods id, stock and labels of the
            // previous choice unchanged.
            if ( selectedSpecPositions.get(i) == -1 ) return;
        }

        // The mirrored group's selected position indexes specInfos: choosing its second option
        // reads specInfos.get(1).
        selectedSpecIndex = styleAdapters.get(specGroupIndex).getSelectedPosition();

        if ( specInfos != null && specInfos.size() != 0 ) {

            SpecStorageModel2.DatasBean.InfosBean infos = specInfos.get(selectedSpecIndex);
            selectedSpecId = infos.getGoods_id();
            selectedGoodsId = infos.getGoods_id();
            // stock is replaced from the entry, so confirm is refused if this entry's storage is
            // 0.
            stock = Integer.parseInt(infos.getGoods_storage());
            selectedSpecName  = infos.getGoods_spec();

            nameView.setText(infos.getGoods_name());
            priceView.setText("￥" + infos.getGoods_price());
            stockView.setText(String.format("库存: %d件", stock));
            com.bumptech.glide.Glide.with(AppContext.application).load(infos.getGoods_image()).placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading).into(iconView);

        }
    }

    public void setWindowAlpha(float alpha) {
        // Changes the activity window's alpha, e.g. to 0.5f while the popup shows and back to 1f
        // after it closes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call and is not cleared here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
