/*
 * Shows a list of promotional goods by inflating one view per item into a vertical container, each
 * with an image, prices, a buy count and a time-left display. initView creates and attaches the
 * presenter and asks it to load. The presenter calls back showActivityInfo, which shows an empty
 * state or adds one item per bean. Items with fewer than 24 hours left get a one-second RxJava
 * countdown. Its seconds left and its Disposable are kept in two maps keyed by the item's
 * position; each tick reads and updates them, and onDestroy disposes and clears them.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.misc.ActivityInfoContract;
import com.norvetra.lanviria.model.ActivityInfoModel;
import com.norvetra.lanviria.persenter.ActivityInfoPresenter;
import com.norvetra.lanviria.store.adapter.GrouponListAdapter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GrouponListActivity extends BaseMvpActivity implements ActivityInfoContract.ActivityInfoView {
    @BindView(R.id.msv_root)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    private GrouponListAdapter adapter;
    ActivityInfoPresenter presenter;
    private List<ActivityInfoModel.ActivityBean> activityBeans = new ArrayList<>();
    /**
     * Running countdown subscriptions by item position; only items shown with the
     * hour/minute/second timer have an entry.
     */
    Map<Integer, io.reactivex.disposables.Disposable> timerDisposables = new HashMap<>();
    /**
     * Seconds left per counting item, keyed like timerDisposables. Each tick lowers the value by
     * one and writes it back.
     */
    Map<Integer, Long> remainingMillis = new HashMap<>();


    public static void start(Context context) {
        context.startActivity(new Intent(context, GrouponListActivity.class));
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mMultipleStatusView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groupon_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, R.string.active_area);
        setRefreshIcon(R.drawable.yellow_cart);
        mMultipleStatusView.showLoading();
        // The retry listener only runs on a later click, by which time presenter has been assigned
        // a few lines below.
        mMultipleStatusView.setOnRetryClickListener(view -> {
            mMultipleStatusView.showLoading();
            presenter.loadActivityInfo();
        });

        presenter = new ActivityInfoPresenter(this);
        presenter.attachView(this);
        // Loading starts only after attachView, so the result can be delivered back to this view.
        presenter.loadActivityInfo();
    }

    @Override
    public void showActivityInfo(ActivityInfoModel activityInfoModel) {
        // A null model or null list returns early and leaves the status view as it was, for
        // example still loading.
        if (activityInfoModel == null || activityInfoModel.getActivity() == null) return;
        if (activityInfoModel.getActivity().size() == 0) {
            mMultipleStatusView.showEmpty();
            // The empty layout belongs to MultipleStatusView; its text view is looked up each time
            // and given a custom message.
            TextView textView = mMultipleStatusView.getEmptyView().findViewById(R.id.tv_empty);
            textView.setText("暂无活动商品");
        } else {
            // Item index i becomes the key under which that item's countdown state is stored.
            for (int i = 0; i < activityInfoModel.getActivity().size(); i++) {
                addGrouponItem(i, activityInfoModel.getActivity().get(i));
            }
        }
    }

    private void addGrouponItem(int position, ActivityInfoModel.ActivityBean bean) {
        View itemView = View.inflate(this, R.layout.item_goods_groupon, null);
        ImageView imageView = itemView.findViewById(R.id.iv);
        TextView title = itemView.findViewById(R.id.tv_title);
        TextView tipsTv = itemView.findViewById(R.id.tv_tips);
        TextView hourTv = itemView.findViewById(R.id.tv_hour);
        TextView minuteTv = itemView.findViewById(R.id.tv_minute);
        TextView secondTv = itemView.findViewById(R.id.tv_second);
        TextView priceTv = itemView.findViewById(R.id.tv_price);
        TextView oldPriceTv = itemView.findViewById(R.id.tv_price_origin);
        TextView tvActiveNum = itemView.findViewById(R.id.tv_active_num);
        CardView cvBuy = itemView.findViewById(R.id.cv_buy);
        TextView tvBuy = itemView.findViewById(R.id.tv_buy);
        LinearLayout llLimitTime = itemView.findViewById(R.id.ll_limit_time);
        TextView tvDaySurplus = itemView.findViewById(R.id.tv_day_surplus);
        TextView tvLabelType = itemView.findViewById(R.id.tv_label);

        // Glide shows a placeholder until the goods image has loaded.
        com.bumptech.glide.Glide.with(this).load(bean.getGoods_image()).placeholder(ImageLoaderHelper.getPlaceholderResId(1)).into(imageView);
        title.setText(bean.getGoods_name());
        priceTv.setText(bean.getGoods_price());
        oldPriceTv.setText(bean.getSource_price());
        // setFlags replaces the paint's flags, so anti-aliasing is set again alongside the
        // strike-through on the original price.
        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Activity type 1 gets group-buy wording, type 2 discount wording, and any other value a
        // third set of labels and buy-count text.
        if (bean.getActivity_type() == 1) {
            tvActiveNum.setText(String.format("已参团%d人", bean.getBuy_count()));
            tvBuy.setText("马上团");
            tvLabelType.setText("团购");
        } else if (bean.getActivity_type() == 2) {
            tvActiveNum.setText(String.format("已抢%d件", bean.getBuy_count()));
            tvBuy.setText("立即抢");
            tvLabelType.setText("打折");
        } else {
            tvActiveNum.setText(String.format("已售%d件", bean.getBuy_count()));
            tvBuy.setText("立即抢");
            tvLabelType.setText("红包");
        }

        long diff;
        List<Integer> time;
        // The stock tip is set only when a purchase limit exists; otherwise tipsTv keeps its text
        // from the layout.
        if (bean.getLimit_count() > 0) {
            if (bean.getActivity_type() == 1) {
                tipsTv.setText(String.format("限量%d件", bean.getGoods_storage()));
            } else {
                tipsTv.setText(String.format("剩余%d件", bean.getGoods_storage()));
            }
        }
        // Tapping the whole item or the buy card opens the same goods detail screen.
        itemView.setOnClickListener(view -> NewCommodityDetailActivity.start(this, bean.getGoods_id()));

        cvBuy.setOnClickListener(view -> NewCommodityDetailActivity.start(this, bean.getGoods_id()));
        // The span is the time left to the end, from now once the start (epoch seconds) has
        // passed and from the start before it; a non-numeric value throws NumberFormatException.
        diff = Long.parseLong(bean.getEnd_time()) - Math.max(Long.parseLong(bean.getStart_time()), System.currentTimeMillis() / 1000);
        time = CommonUtils.toHourMinuteSecond(diff);

        // At 24 hours or more a day count replaces the timer and no subscription is made. For
        // example, 50 hours shows 50 / 24 + 1 = 3 days.
        if (time.get(0) >= 24) {
            tvDaySurplus.setVisibility(View.VISIBLE);
            llLimitTime.setVisibility(View.GONE);
            tvDaySurplus.setText(String.format("还剩%d天", time.get(0) / 24 + 1));
        } else {
            // The starting value must be stored before the interval emits, because the first tick
            // reads it from the map.
            remainingMillis.put(position, diff);
            llLimitTime.setVisibility(View.VISIBLE);
            tvDaySurplus.setVisibility(View.GONE);

            hourTv.setText(CommonUtils.twoDigits(time.get(0)));
            minuteTv.setText(CommonUtils.twoDigits(time.get(1)));
            secondTv.setText(CommonUtils.twoDigits(time.get(2)));
            // Ticks once a second and counts the remaining time of this item down to zero
            io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.interval(1, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                    subscribe(tick -> {
                        // Each tick runs on the main thread through observeOn, so the map and the
                        // text views are only touched there.
                        long left = remainingMillis.get(position) - 1L;
                        // Starting from 3 seconds, the ticks show 2 and then 1; on the third tick
                        // left is 0, so the timer is disposed and shows 00:00:00.
                        if (left >= 1L) {
                            List<Integer> leftTime = CommonUtils.toHourMinuteSecond(left);
                            hourTv.setText(CommonUtils.twoDigits(leftTime.get(0)));
                            minuteTv.setText(CommonUtils.twoDigits(leftTime.get(1)));
                            secondTv.setText(CommonUtils.twoDigits(leftTime.get(2)));
                        } else {
                            // The Disposable is found through the map because it does not exist
                            // yet while this lambda is being built.
                            timerDisposables.get(position).dispose();
                            hourTv.setText("00");
                            minuteTv.setText("00");
                            secondTv.setText("00");
                        }
                        remainingMillis.put(position, left);
                    });
            // The map entry is what lets both the tick above and onDestroy stop this timer.
            timerDisposables.put(position, disposable);
        }
        mLlContainer.addView(itemView);
    }

    @Override
    public void onRightClick() {
        // The cart opens only when requireLogin returns true for the unwrapped context.
        if (AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(this), true)) {
            startActivity(new Intent(this, ShopCartActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers still running are disposed here so they stop writing to this screen's views after
        // it is destroyed.
        for (Map.Entry<Integer, io.reactivex.disposables.Disposable> disposableEntry : timerDisposables.entrySet()) {
            if (!disposableEntry.getValue().isDisposed()) {
                disposableEntry.getValue().dispose();
            }
        }
        timerDisposables.clear();
        remainingMillis.clear();
        // Detaches the view from the presenter if one was created.
        if (presenter != null) presenter.detachView();
    }
}
