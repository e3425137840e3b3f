/*
 * Drives a RecyclerView that shows a header row followed by one row per goods of a bundle, where
 * the user checks goods and picks a spec combination for each. Binding fills each bean's
 * SelectPackageModel with a default spec taken from goods_spec. Tapping a row's style label opens
 * a popup panel whose choices rewrite the bean's spec value positions and the shared selectedSid.
 * On confirm, refreshSelectedSpec copies the matching spec_list entry into the bean. Check changes
 * and price changes go out through OnGoodsSelectListener, and validateSelection checks the
 * finished choice before it is used.
 */
package com.norvetra.lanviria.store.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.util.log.LogUtil;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.GoodsPackageModel;
import com.norvetra.lanviria.model.SelectPackageModel;
import com.norvetra.lanviria.model.SpecStorageModel2;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MaxHeightScrollView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.widget.FlowLayoutManager;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter position 0 is always the header; every other position holds goods at index position
     * - 1.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Header title; when it is null or empty, the header's title view is hidden.
     */
    private String headerText;
    Context context;

    /**
     * Kept by reference, not copied, so the beans the caller passed in are the ones this adapter
     * marks checked and fills with spec choices.
     */
    private List<GoodsPackageModel.DatasBean.BundleBean.GoodsListBean> goodsList;
    private String goodsCommonId;
    /**
     * Sid of the combination currently picked in the open spec panel. setupSpecPanel and each
     * click in the panel write it, and the confirm button reads it in refreshSelectedSpec, so it
     * only holds the last panel opened.
     */
    private String selectedSid;
    /**
     * One SpecAdapter per spec dimension of the panel now shown, in dimension order; cleared each
     * time a panel is set up.
     */
    private List<SpecAdapter> styleAdapters = new ArrayList<>();
    /**
     * Per-dimension selected value index: 0 where a dimension has a single value, -1 where the
     * user must still choose. Set by the panel's click handler.
     */
    private List<Integer> specPositions = new ArrayList<>();
    /**
     * Receives check changes and price updates; every call site checks it for null, so rows still
     * work without a listener.
     */
    private OnGoodsSelectListener listener;
    /**
     * Goods id of the spec that was last confirmed in refreshSelectedSpec.
     */
    private String goodsId;
    /**
     * Used only to dim and restore the window behind the spec popup.
     */
    private Activity activity;

    /**
     * The list may be null, in which case only the header row is shown.
     */
    public GoodsPackageAdapter(Activity activity, Context context, List<GoodsPackageModel.DatasBean.BundleBean.GoodsListBean> list, String goodsCommonId) {
        this.context = context;
        this.activity = activity;
        this.goodsList = list;
        this.goodsCommonId = goodsCommonId;
    }

    public void setHeaderText(String text) {
        this.headerText = text;
    }

    /**
     * Returns the same list the adapter binds from, so callers see the checked and spec state the
     * rows have written.
     */
    public List<GoodsPackageModel.DatasBean.BundleBean.GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Returns true when the selection is invalid, and false only when at least two goods are
     * checked, each checked goods has a confirmed spec, and none of them has storage "0". Each
     * failing rule shows its own toast, so up to three toasts may appear at once.
     */
    public boolean validateSelection() {
        boolean hasError = false;
        int selectedCount = 0;
        boolean needSpec = false;
        boolean insufficientStock = false;
        for (GoodsPackageModel.DatasBean.BundleBean.GoodsListBean goods : getGoodsList()) {
            if (goods.isChecked()) {
                if (!goods.isSelSpec()) {
                    needSpec = true;
                }
                // Comparing with the literal on the left lets a null storage count as in stock
                // rather than throw.
                if ("0".equals(goods.getSelectPackageModel().getStorage())) {
                    insufficientStock = true;
                }
                selectedCount++;
            }
        }
        if (needSpec) {
            CommonUtils.showToast("请选择商品规格");
        }
        if (insufficientStock) {
            CommonUtils.showToast("您选择的商品有库存不足,请重新选择");
        }
        // Only this rule sets hasError, yet all three rules end up in the same true result.
        if (selectedCount < 2) {
            CommonUtils.showToast("请至少选择两个商品");
            hasError = true;
        }
        if (needSpec || insufficientStock || hasError) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, which is also the only row when the list is null.
        return goodsList != null ? goodsList.size() + 1 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            holder = new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_goods_pack_header, parent, false));
        } else {
            holder = new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_goods_item, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            bindHeader((HeaderViewHolder) holder);
        } else {
            // Shifts the adapter position past the header, so bindGoods and the listener work with
            // list indexes.
            bindGoods((GoodsViewHolder) holder, position - 1, goodsList.get(position - 1));
        }
    }

    /**
     * Header rows show the title only when headerText has text.
     */
    private void bindHeader(HeaderViewHolder holder) {
        if (!TextUtils.isEmpty(headerText)) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(headerText);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Until a spec is chosen, every bind gives the bean new SelectPackageModel instances and
     * rebuilds the default choice from goods_spec. A spec picked in the dialog is kept when this
     * row is bound again.
     */
    private void bindGoods(GoodsViewHolder holder, int position, GoodsPackageModel.DatasBean.BundleBean.GoodsListBean bean) {
        // A spec confirmed in the dialog sets selSpec, so later binds keep it instead of resetting
        // it to the goods_spec default.
        boolean keepSpec = bean.isSelSpec() && bean.getSelectPackageModel() != null;
        if (!keepSpec) {
            bean.setSelectPackageModel(new SelectPackageModel());
            bean.setOldSelectPackageModel(new SelectPackageModel());
        }
        // The first goods shows the second image view and hides the checkbox column, so the user
        // never toggles it by hand.
        if (position == 0) {
            holder.imageCheckLayout.setVisibility(View.GONE);
            holder.goodsImage2.setVisibility(View.VISIBLE);
            ImageLoaderProxy.getInstance().displayWithPlaceholder(holder.goodsImage2, bean.getGoods_image(), R.drawable.img_loading, AppContext.context);
        } else {
            holder.imageCheckLayout.setVisibility(View.VISIBLE);
            holder.goodsImage2.setVisibility(View.GONE);
            ImageLoaderProxy.getInstance().displayWithPlaceholder(holder.goodsImage, bean.getGoods_image(), R.drawable.img_loading, AppContext.context);
        }
        holder.nameView.setText(bean.getGoods_name());
        List<GoodsPackageModel.DatasBean.BundleBean.GoodsListBean.SpecListBean> specList = bean.getSpec_list();
        List goodsSpec = bean.getGoods_spec();
        // The default sid is the spec value ids sorted ascending and joined by '|'. For example,
        // goods_spec [12, 5] gives "5|12", which is matched against spec_list sids to fill price,
        // storage and goods_id. A single id is used on its own.
        if (!keepSpec && goodsSpec.size() != 0) {
            // Sorts the bean's own goods_spec list in place, so later code that reads it sees it
            // in ascending order.
            Collections.sort(goodsSpec);
            StringBuilder sid = new StringBuilder();
            for (int k = 0; k < goodsSpec.size(); k++) {
                if (k > 0) {
                    sid.append("|");
                }
                sid.append(goodsSpec.get(k));
            }
            String finalSid = sid.toString();
            // When no spec_list sid matches, the fresh SelectPackageModel keeps its unset price,
            // storage and goods id.
            for (int i = 0; i < specList.size(); i++) {
                if (finalSid.equals(specList.get(i).getSid())) {
                    bean.getSelectPackageModel().setPosition(i);
                    bean.getSelectPackageModel().setGoods_id(specList.get(i).getGoods_id());
                    bean.getSelectPackageModel().setPrice(specList.get(i).getPrice());
                    bean.getSelectPackageModel().setOprice(specList.get(i).getOprice());
                    bean.getSelectPackageModel().setSid(specList.get(i).getSid());
                    bean.getSelectPackageModel().setStorage(specList.get(i).getStorage());
                }
            }
        }
        // Finds the value index of each default id in its dimension. Ids are first looked up in
        // spec_value[0]. For a second dimension, the id not found there is looked up in
        // spec_value[1]. Example: sorted goods_spec [5, 12] with spec_value [[12, 13], [5, 6]]
        // finds 12 at index 0 (lastIdx 1), then looks up 5 in spec_value[1] at index 0, giving
        // positions [0, 0].
        List<Integer> positions = new ArrayList<>();
        List specNames = new ArrayList<String>();
        int lastIdx = 0;
        for (int i = 0; i < goodsSpec.size(); i++) {
            int id = (Integer) goodsSpec.get(i);
            List<Integer> values = bean.getSpec_value().get(0);
            for (int j = 0; j < values.size(); j++) {
                if (id == (int) values.get(j)) {
                    positions.add(j);
                    specNames.add(((List) bean.getSpec_text().get(i)).get(j));
                    lastIdx = i;
                }
            }
        }
        // Only two-dimension goods get this second lookup; the loop above looks only in
        // spec_value[0].
        if (goodsSpec.size() == 2) {
            int id = (Integer) goodsSpec.get(1 - lastIdx);
            List<Integer> values = bean.getSpec_value().get(1);
            for (int j = 0; j < values.size(); j++) {
                if (id == (int) values.get(j)) {
                    positions.add(j);
                    specNames.add(((List) bean.getSpec_text().get(1 - lastIdx)).get(j));
                }
            }
        }
        // The positions feed the spec panel's initial selection and the sid it builds. When a
        // confirmed spec is kept, they are left untouched.
        if (!keepSpec) {
            bean.getSelectPackageModel().setSpecValuePositions(positions);
            bean.getSelectPackageModel().setSpecNameText(specNames);
        }
        // A goods with a single spec combination needs no choice, so it is checked and marked as
        // spec-chosen. The label joins all names in specNames.
        if (specList.size() == 1) {
            holder.styleView.setText(String.format("已选 %s", TextUtils.join(" ", specNames)));
            holder.styleView.setTextColor(ContextCompat.getColor(context, R.color.small_text));
            bean.setChecked(true);
            bean.setSelSpec(true);
        }
        // Clearing the listener before setChecked stops a recycled holder from firing the previous
        // row's callback with this row's state.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Goods with goods_must "1" are forced checked, drawn as not clickable, and reported as
        // checked to the listener on every bind.
        if ("1".equals(bean.getGoods_must())) {
            bean.setChecked(true);
            holder.checkBox.setBackgroundResource(R.drawable.cart_check_noclick);
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
            if (listener != null) {
                listener.onItemCheckedChanged(position, true);
            }
        } else {
            holder.checkBox.setClickable(true);
            holder.checkBox.setChecked(bean.isChecked());
            // Single-spec goods were just auto-checked above, so the listener is told here as
            // well, again on every bind.
            if (specList.size() == 1 && listener != null) {
                listener.onItemCheckedChanged(position, true);
            }
        }
        holder.priceView.setText(String.format("￥%s", bean.getSelectPackageModel().getPrice()));
        holder.discountView.setText(String.format("￥%s", bean.getSelectPackageModel().getOprice()));
        // Strikes through the original price text while keeping anti-aliasing, as the second flag
        // asks.
        holder.discountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires only for a real change on a clickable box. The bean is updated before the
                // listener runs, so setting the box to the bean's own state later does not notify
                // twice.
                if (listener != null && bean.isChecked() != isChecked && holder.checkBox.isClickable()) {
                    bean.setChecked(isChecked);
                    listener.onItemCheckedChanged(position, isChecked);
                }
            }
        });
        // Both lambdas capture this bind's position and bean, so a rebind replaces them with the
        // new row's values.
        holder.styleView.setOnClickListener(v -> showSpecDialog(v, position, holder, bean));
        holder.contentLayout.setOnClickListener(v -> NewCommodityDetailActivity.start(context, bean.getSelectPackageModel().getGoods_id()));
    }

    /**
     * Builds and shows the spec popup for one goods row. Its confirm button marks the spec chosen
     * and pushes it into the row through refreshSelectedSpec.
     */
    final void showSpecDialog(View view, int position, GoodsViewHolder holder, GoodsPackageModel.DatasBean.BundleBean.GoodsListBean bean) {
        View contentView = View.inflate(view.getContext(), R.layout.layout_style, null);
        TextView orderBtn = contentView.findViewById(R.id.style_addcart_tv);
        orderBtn.setText("确定");

        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup is shown before setupSpecPanel fills it, so its content is added while it is
        // already on screen.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

        // The window is dimmed while the popup is up; the dismiss listener restores full alpha
        // however the popup closes.
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        contentView.findViewById(R.id.style_cancle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selSpec must be set before the row is refreshed so that later binds keep this
                // choice instead of rebuilding the default.
                bean.setSelSpec(true);
                refreshSelectedSpec(position, holder, bean);
                popupWindow.dismiss();
            }
        });

        setupSpecPanel(contentView, orderBtn, bean);
    }

    /**
     * Fills the popup from the bean: image, name, price and storage of the current choice, plus
     * one selectable value list per spec dimension. Clicking a value updates the positions,
     * recomputes selectedSid, and shows that combination's price and storage.
     */
    private void setupSpecPanel(View contentView, TextView orderBtn, GoodsPackageModel.DatasBean.BundleBean.GoodsListBean bean) {
        // Drops the adapters of any earlier panel so that index i again means spec dimension i in
        // updateGoodsSpecView.
        styleAdapters.clear();

        ImageView goodsImg = contentView.findViewById(R.id.style_iv);
        com.bumptech.glide.Glide.with(AppContext.application).load(bean.getGoods_image())
                .placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(goodsImg);

        MaxHeightScrollView scrollView = contentView.findViewById(R.id.style_sv);
        TextView priceView = contentView.findViewById(R.id.style_name_tv);
        priceView.setText(bean.getGoods_name());
        TextView priceText = contentView.findViewById(R.id.style_price_tv);
        priceText.setText("￥" + bean.getSelectPackageModel().getPrice());
        TextView storageView = contentView.findViewById(R.id.style_count_tv);
        storageView.setText(String.format("库存:%s件", bean.getSelectPackageModel().getStorage()));
        // Storage "0" makes the confirm button unclickable and greys it out; any other value
        // enables it.
        if (bean.getSelectPackageModel().getStorage().equals("0")) {
            orderBtn.setClickable(false);
            orderBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.tertiary_text_dark));
        } else {
            orderBtn.setClickable(true);
            orderBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_cart));
        }

        List<String> specNames = bean.getSpec_name();
        List<List<String>> specTexts = bean.getSpec_text();
        List specValues = bean.getSpec_value();

        // Appends one entry per dimension: 0 where a dimension has one value, else -1.
        for(int i = 0; i < specValues.size(); i++) {
            if (((List) specValues.get(i)).size() == 1) {
                specPositions.add(0);
            } else {
                specPositions.add(-1);
            }
        }

        // The sid is the sorted selected spec value ids joined with '|'
        List sortedSpec = new ArrayList();
        // Example: positions [1, 0] over spec_value [[12, 13], [5, 6]] pick ids 13 and 5, which
        // sort to "5|13". The sort makes the sid independent of dimension order, matching how
        // spec_list sids are compared.
        for(int i = 0; i < specValues.size(); i++) {
            sortedSpec.add(((List) specValues.get(i)).get(bean.getSelectPackageModel().getSpecValuePositions().get(i)));
        }

        Collections.sort(sortedSpec);
        StringBuilder sidBuilder = new StringBuilder();
        for(int i = 0; i < sortedSpec.size(); i++) {
            if (i != sortedSpec.size() - 1) {
                sidBuilder.append(sortedSpec.get(i) + "|");
            } else {
                sidBuilder.append(sortedSpec.get(i));
            }
        }
        selectedSid = sidBuilder.toString();

        // Without spec names, no value lists are built and the panel shows only the current price
        // and storage.
        if (specNames != null && specNames.size() > 0) {
            LinearLayout container = contentView.findViewById(R.id.style_ll);
            for(int i = 0; i < specNames.size(); i++) {
                View specItemView = View.inflate(AppContext.application, R.layout.item_style_selector, null);
                TextView specName = specItemView.findViewById(R.id.style_itemname_tv);
                specName.setText(specNames.get(i));

                RecyclerView specRecycler = specItemView.findViewById(R.id.style_item_gv);
                List texts = specTexts.get(i);
                final List values = (List) specValues.get(i);

                specRecycler.setLayoutManager(new FlowLayoutManager());
                // Each dimension's list starts selected at the bean's current position for it.
                final SpecAdapter specAdapter = new SpecAdapter(R.layout.item_style_text, texts, bean.getSelectPackageModel().getSpecValuePositions().get(i));
                final int specPos = i;
                specAdapter.setOnItemClickListener(new SpecAdapter.OnSpecItemClickListener() {
                    @Override
                    public void onItemClick(View view, int adapterPosition) {
                        // The value id is read from the same dimension's spec_value at the tapped
                        // position.
                        int specId = (Integer) values.get(adapterPosition);

                        // Child index j is taken as adapter position j, so every value of the
                        // dimension must be laid out as a child. The tapped view is made
                        // unclickable so tapping it again does nothing.
                        for(int j = 0; j < texts.size(); j++) {
                            if (adapterPosition == j) {
                                // The bean's positions change right away, before confirm, while
                                // its price, sid and goods id change only in refreshSelectedSpec.
                                bean.getSelectPackageModel().getSpecValuePositions().set(specPos, adapterPosition);
                                specPositions.set(specPos, adapterPosition);
                                view.setSelected(true);
                                view.setClickable(false);
                                ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), android.R.color.white));
                                specAdapter.setSelectedPosition(specPositions.get(specPos));
                            } else {
                                specRecycler.getChildAt(j).setSelected(false);
                                specRecycler.getChildAt(j).setClickable(true);
                                ((TextView) specRecycler.getChildAt(j)).setTextColor(ContextCompat.getColor(view.getContext(), R.color.forum_text));
                            }
                        }

                        // The stock request runs in the background while the sid and price below
                        // update at once.
                        loadSpecStorage(specPos, specId, bean.getGoods_commonid());
                        List newSortedSpec = new ArrayList();
                        for(int j = 0; j < specValues.size(); j++) {
                            newSortedSpec.add(((List) specValues.get(j)).get(bean.getSelectPackageModel().getSpecValuePositions().get(j)));
                        }

                        Collections.sort(newSortedSpec);
                        StringBuilder newSidBuilder = new StringBuilder();
                        for(int j = 0; j < newSortedSpec.size(); j++) {
                            if (j != newSortedSpec.size() - 1) {
                                newSidBuilder.append(newSortedSpec.get(j) + "|");
                            } else {
                                newSidBuilder.append(newSortedSpec.get(j));
                            }
                        }
                        selectedSid = newSidBuilder.toString();

                        // A combination with no matching sid leaves the shown price, storage and
                        // button state as they were.
                        List<GoodsPackageModel.DatasBean.BundleBean.GoodsListBean.SpecListBean> specList = bean.getSpec_list();
                        for(int j = 0; j < specList.size(); j++) {
                            if (newSidBuilder.toString().equals(specList.get(j).getSid())) {
                                priceText.setText(String.format("￥%s", specList.get(j).getPrice()));
                                storageView.setText(String.format("库存:%s件", specList.get(j).getStorage()));
                                if (specList.get(j).getStorage().equals("0")) {
                                    orderBtn.setClickable(false);
                                    orderBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.tertiary_text_dark));
                                } else {
                                    orderBtn.setClickable(true);
                                    orderBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_cart));
                                }
                            }
                        }
                    }
                });
                specRecycler.setAdapter(specAdapter);
                container.addView(specItemView);
                styleAdapters.add(specAdapter);
            }
        }

        // Runs once after the first layout and caps the value area at 280dp, so a goods with many
        // spec values scrolls inside the popup instead of growing it.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (CommonUtils.px2dip(AppContext.application, scrollView.getHeight()) > 280) {
                    ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                    params.height = CommonUtils.dip2px(AppContext.application, 280.0f);
                    scrollView.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Requests stock for the tapped spec value id under the goods common id, with a loading dialog
     * from subscribe until the reply or an error.
     */
    private void loadSpecStorage(final int specIdx, final int specId, String commonId) {
        ApiRequests.getSpecStorage(commonId, "array", specId)
                .doOnSubscribe(disposable -> DialogHelper.showLoading(context))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((SpecStorageModel2) o);
                    }

                    public void handleResponse(SpecStorageModel2 model) {
                        DialogHelper.dismissLoading();
                        // Only code 200 passes the data on; any other code shows a retry toast and
                        // leaves the lists as they were.
                        if (model.getCode() == 200) {
                            updateGoodsSpecView(specIdx, model.getDatas());
                        } else {
                            CommonUtils.showToast("数据请求失败,请稍后再试");
                        }
                    }

                    // An error only closes the loading dialog, with no toast.
                    @Override
                    public void onError(Throwable t) {
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Hands the stock infos of the first data entry to one dimension's SpecAdapter.
     */
    private void updateGoodsSpecView(int specIdx, List<SpecStorageModel2.DatasBean> datas) {
        Log.e("CommodityDetail", "updateGoodsSpecView()");
        // The index counts back from the end. With two dimensions, a tap in dimension 0 updates
        // adapter 1 and a tap in dimension 1 updates adapter 0. With a single dimension it is
        // adapter 0.
        int idx = styleAdapters.size() - 1 - specIdx;
        List<SpecStorageModel2.DatasBean.InfosBean> infos = datas.get(0).getInfos();
        styleAdapters.get(idx).setInfos(infos);
    }

    /**
     * Writes the spec matched by selectedSid into the bean and the row, then reports old and new
     * prices. Price and oprice must be numeric strings, since Double.parseDouble throws on null or
     * other text.
     */
    private void refreshSelectedSpec(int position, GoodsViewHolder holder, GoodsPackageModel.DatasBean.BundleBean.GoodsListBean bean) {
        // These are read before the bean is overwritten, so they describe the previous spec.
        // Example: oprice "120" and price "100" give a saving of 20.
        Double oldPrice = Double.parseDouble(bean.getSelectPackageModel().getOprice());
        Double price = Double.parseDouble(bean.getSelectPackageModel().getPrice());
        Double saving = oldPrice - price;
        // An unchecked goods adds nothing to the old totals, so its old price and saving are
        // reported as zero.
        if (!bean.isChecked()) {
            oldPrice = 0.0;
            saving = 0.0;
        }

        LogUtil.debug("Old---SelectPackageModel", "sid:" + bean.getSelectPackageModel().getSid() + ", goods_id:" + bean.getSelectPackageModel().getGoods_id() + ", price:" + bean.getSelectPackageModel().getPrice() + ", oprice:" + bean.getSelectPackageModel().getOprice());
        List<GoodsPackageModel.DatasBean.BundleBean.GoodsListBean.SpecListBean> specList = bean.getSpec_list();
        // Copies sid, storage, prices, goods id and list index from the entry whose sid equals
        // selectedSid; without a match the bean keeps its previous spec.
        for(int i = 0; i < bean.getSpec_list().size(); i++) {
            GoodsPackageModel.DatasBean.BundleBean.GoodsListBean.SpecListBean specBean = specList.get(i);
            if (selectedSid.equals(specBean.getSid())) {
                goodsId = specBean.getGoods_id();
                bean.getSelectPackageModel().setSid(specBean.getSid());
                bean.getSelectPackageModel().setStorage(specBean.getStorage());
                bean.getSelectPackageModel().setPrice(specBean.getPrice());
                bean.getSelectPackageModel().setOprice(specBean.getOprice());
                bean.getSelectPackageModel().setGoods_id(specBean.getGoods_id());
                bean.getSelectPackageModel().setPosition(i);
            }
        }

        LogUtil.debug("New---SelectPackageModel", "sid:" + bean.getSelectPackageModel().getSid() + ", goods_id:" + bean.getSelectPackageModel().getGoods_id() + ", price:" + bean.getSelectPackageModel().getPrice() + ", oprice:" + bean.getSelectPackageModel().getOprice());
        List newSpecNames = new ArrayList();
        // Rebuilds the label text from each dimension's text at that dimension's chosen position.
        for(int i = 0; i < bean.getSpec_text().size(); i++) {
            newSpecNames.add(((List) bean.getSpec_text().get(i)).get(bean.getSelectPackageModel().getSpecValuePositions().get(i)));
        }

        bean.getSelectPackageModel().setSpecNameText(newSpecNames);
        // The new values come from the just-copied spec, mirroring oldPrice and saving above.
        Double newOprice = Double.parseDouble(bean.getSelectPackageModel().getOprice());
        Double newSaving = Double.parseDouble(bean.getSelectPackageModel().getOprice()) - Double.parseDouble(bean.getSelectPackageModel().getPrice());
        // The label joins the names of all spec dimensions.
        holder.styleView.setText(String.format("已选 %s", TextUtils.join(" ", bean.getSelectPackageModel().getSpecNameText())));
        holder.styleView.setTextColor(ContextCompat.getColor(context, R.color.small_text));
        holder.priceView.setText(String.format("￥%s", bean.getSelectPackageModel().getPrice()));
        holder.discountView.setText(String.format("￥%s", bean.getSelectPackageModel().getOprice()));
        // Only the out-of-stock case writes the storage label; other storage values leave its text
        // as it was.
        if (bean.getSelectPackageModel().getStorage().equals("0")) {
            holder.storageView.setText("库存不足");
        }

        // Only a row that was already checked reports a price change. An unchecked row is checked
        // below and reported through onItemCheckedChanged instead.
        if (listener != null && holder.checkBox.isChecked()) {
            listener.onSelectionUpdated(position, bean.getSelectPackageModel().getGoods_id(), oldPrice, newOprice, saving, newSaving);
        }
        // Confirming a spec checks any goods but the first. The bean is set first so the
        // checkbox's own change listener sees no change and does not fire a second time.
        if (position != 0 && !holder.checkBox.isChecked()) {
            bean.setChecked(true);
            holder.checkBox.setChecked(true);
            if (listener != null) {
                listener.onItemCheckedChanged(position, true);
            }
        }
    }

    /**
     * Holds the header row's title view, looked up by the id tv.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View rootView;
        public HeaderViewHolder(View parent) {
            super(parent);
            rootView = parent;
            titleView = parent.findViewById(R.id.tv);
        }
    }

    /**
     * Holds the views of one goods row. The two image views take turns: the first goods uses the
     * second one.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        private ImageView goodsImage2;
        private TextView priceView;
        private ImageView goodsImage;
        private TextView nameView;
        private TextView discountView;
        private TextView styleView;
        private TextView numView;
        private TextView storageView;
        private CheckBox checkBox;
        private LinearLayout imageCheckLayout;

        private RelativeLayout imageLayout;
        private LinearLayout contentLayout;
        public GoodsViewHolder(View parent) {
            super(parent);
            goodsImage = parent.findViewById(R.id.iv_goods);
            goodsImage2 = parent.findViewById(R.id.iv_goods2);
            nameView = parent.findViewById(R.id.tv_goods_name);
            styleView = parent.findViewById(R.id.tv_goods_style);
            discountView = parent.findViewById(R.id.tv_goods_discount);
            numView = parent.findViewById(R.id.tv_goods_num);
            priceView = parent.findViewById(R.id.tv_goods_price);
            storageView = parent.findViewById(R.id.tv_goods_storage);
            checkBox = parent.findViewById(R.id.cb_goods);
            imageCheckLayout = parent.findViewById(R.id.ll_cb_img);
            imageLayout = parent.findViewById(R.id.rl_img);
            contentLayout = parent.findViewById(R.id.ll_goods_content);
        }
    }

    public void setOnGoodsSelectListener(OnGoodsSelectListener callback) {
        this.listener = callback;
    }

    /**
     * Sets the alpha of the whole activity window and adds FLAG_DIM_BEHIND. The popup passes 0.5
     * on show and 1.0 on dismiss.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Callbacks from the rows; position is the goods list index, not the adapter position.
     */
    public interface OnGoodsSelectListener {
        /**
         * oldPrice and savingPrice describe the spec before the change and are zero for an
         * unchecked goods; newPrice is the new original price and newSaving its gap to the new
         * price.
         */
        void onSelectionUpdated(int position, String goodsId, double oldPrice, double newPrice, double savingPrice, double newSaving);
        /**
         * May arrive with true on every bind for goods_must and single-spec goods, so receivers
         * must tolerate repeated calls for one row.
         */
        void onItemCheckedChanged(int position, boolean isChecked);
    }
}
