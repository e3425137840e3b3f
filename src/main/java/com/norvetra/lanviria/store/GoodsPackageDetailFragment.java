/*
 * A deprecated fragment that lists a product bundle and reports spec choices through RxBus.
 * Arguments are read in onInitArgs. The first loadData call builds the views and sends a package
 * request, and the dataLoaded flag makes later calls do nothing. bindData appends bundle items and
 * gives selectedSpecs one empty slot per listed item. updateSelection fills one slot, adjusts the
 * running totals by the difference, and posts a DetailHolder with this fragment's position, a
 * "blId|specs" string and two formatted price strings.
 */
package com.norvetra.lanviria.store;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.GoodsBundleModel;
import com.norvetra.lanviria.model.GoodsPackageModel;
import com.norvetra.lanviria.model.manager.GoodsSpecManager;
import com.norvetra.lanviria.store.adapter.GoodsPackageAdapter2;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.bus.RxBus;
import com.norvetra.event.bus.ValueHolders;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GoodsPackageDetailFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;

    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_BL_ID = "extra_bl_id";
    public static final String EXTRA_GOODS_ID = "extra_goods_id";
    /**
     * Index supplied by the creator; it is only echoed back in each posted DetailHolder.
     */
    private int position;
    private String goodsId, blId;

    /**
     * Captured in onAttach; it is passed to the adapter and to the GoodsSpecManager built in
     * setupViews.
     */
    private Activity activity;
    private List<GoodsBundleModel.ListBean> packageList = new ArrayList<>();
    /**
     * Slot i holds the spec for list item i, and "" means none chosen. The index passed to
     * updateSelection must already exist, or set() throws IndexOutOfBoundsException.
     */
    private List<String> selectedSpecs = new ArrayList<>();
    /**
     * Both start at 0 and change only by differences applied in updateSelection.
     */
    private double totalPrice, discountPrice;
    private GoodsPackageAdapter2 adapter;
    private GoodsBundleModel bundleModel;

    /**
     * Set before setupViews runs, so the views and the request are made only on the first loadData
     * call.
     */
    private boolean dataLoaded = false;

    public static GoodsPackageDetailFragment newInstance(int position, String goodsId, String blId) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_POSITION, position);
        bundle.putString(EXTRA_BL_ID, blId);
        bundle.putString(EXTRA_GOODS_ID, goodsId);
        GoodsPackageDetailFragment fragment = new GoodsPackageDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logistics_package;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            // Any exception while reading leaves the remaining fields at their defaults.
            try {
                position = getArguments().getInt(EXTRA_POSITION);
                blId = getArguments().getString(EXTRA_BL_ID);
                goodsId = getArguments().getString(EXTRA_GOODS_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!dataLoaded) {
            mMultipleStatusView.showLoading();
            dataLoaded = true;
            setupViews();
            requestPackage();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    private void setupViews() {
        mMultipleStatusView.setOnRetryClickListener(view -> {
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new GoodsPackageAdapter2(activity, context, packageList, blId, new GoodsSpecManager(activity));
        mRecyclerView.setAdapter(adapter);
        // The bundleModel field is passed as it stands; when it is null, bindData returns at once.
        bindData(bundleModel);
    }

    private void requestPackage() {
        ApiRequests.getGoodsPackage(goodsId, blId).subscribe(new ErrorHandlingSubscriber<GoodsPackageModel>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mMultipleStatusView.showError();
            }

            public void handleResult(GoodsPackageModel packageModel) {
                // Only code 200 is treated as data; any other code shows a toast and the error
                // view.
                if (packageModel.getCode() == 200) {
                    mMultipleStatusView.showContent();
                    bindItem(packageModel.getDatas());
                } else {
                    CommonUtils.toast("请求数据失败");
                    mMultipleStatusView.showError();
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GoodsPackageModel packageModel) {
                handleResult(packageModel);
            }
        });
    }

    /**
     * Needs the adapter that setupViews creates. It does not reset selectedSpecs or the totals.
     */
    public void clearList() {
        packageList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds to packageList instead of replacing it.
     */
    public void bindData(GoodsBundleModel bundleModel) {
        if (bundleModel == null) return;
        List<GoodsBundleModel.ListBean> listBeans = bundleModel.getList();
        if (listBeans == null || listBeans.size() == 0) {

        } else {
            packageList.addAll(listBeans);
        }
        if (bundleModel.getInfo() != null) {
            if (!TextUtils.isEmpty(bundleModel.getInfo().getBl_explain())) {
                adapter.setHeaderText(bundleModel.getInfo().getBl_explain());
            }
        }
        adapter.notifyDataSetChanged();
        // One empty slot is added for each entry in packageList at this moment; three items give
        // ["", "", ""].
        for (int i = 0; i < packageList.size(); i++) {
            selectedSpecs.add("");
        }
    }

    private void bindItem(GoodsPackageModel.DatasBean bean) {
    }

    public void updateSelection(int position, String spec, double oldPrice, double price, double oldDiscount, double discount) {
        // Totals move by the difference between old and new values. A total of 100 with oldPrice
        // 30 and price 45 becomes 115.
        totalPrice = totalPrice - oldPrice + price;
        discountPrice = discountPrice - oldDiscount + discount;
        selectedSpecs.set(position, spec);
        StringBuilder builder = new StringBuilder();
        // Non-empty specs follow "blId|" with commas between them; blId "7" with slots ["a", "",
        // "c"] gives "7|a,c".
        builder.append(blId + "|");
        for (int i = 0; i < selectedSpecs.size(); i++) {
            if (!TextUtils.isEmpty(selectedSpecs.get(i))) {
                if (i == selectedSpecs.size() - 1) {
                    builder.append(selectedSpecs.get(i));
                } else {
                    builder.append(selectedSpecs.get(i) + ",");
                }
            }
        }
        // "#0.00" keeps two decimals and at least one integer digit, so 115.5 becomes "115.50" and
        // 0.5 becomes "0.50".
        String priceStr = formatPrice(0, new DecimalFormat("#0.00").format(totalPrice));
        String discountStr = formatPrice(1, new DecimalFormat("#0.00").format(discountPrice));
        RxBus.getInstance().post(new ValueHolders.DetailHolder(this.position, builder.toString(), priceStr, discountStr));
    }


    // index 0 formats the total, any other index the discount
    public String formatPrice(int index, String price) {
        int color = Color.parseColor("#ffaa00");
        SpannableString text;
        if (index == 0) {
            text = new SpannableString("总计：￥" + price);
        } else {
            text = new SpannableString("优惠：￥" + price);
            color = Color.parseColor("#999999");
        }
        // Offset 3 skips the first three characters of the four-character label, so the spans
        // cover the currency sign and the amount.
        text.setSpan(new ForegroundColorSpan(color), 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text.toString();
    }


    /**
     * Returns true when no adapter exists yet; otherwise it returns the adapter's warnMinSelection
     * result.
     */
    public boolean isAdapterEmpty() {
        if (adapter == null) return true;
        return adapter.warnMinSelection();
    }

}
