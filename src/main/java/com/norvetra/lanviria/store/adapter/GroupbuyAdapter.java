/*
 * Binds group-buy entries into BaseQuickAdapter rows: a user name, a partly red buyers text, an
 * action label chosen by state, an avatar and a live countdown. Each countdown is an RxJava
 * interval observed on the main thread. Its Disposable is stored both in the shared
 * CompositeDisposable and as a tag on the time TextView, so rebinding a recycled row first stops
 * the old timer. The remaining time comes from the entry's end time, the now_time in detailModel's
 * group-buy data, and the offset set through setOffset.
 */
package com.norvetra.lanviria.store.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GroupbuyBean;
import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.lanviria.model.manager.GoodsSpecManager;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class GroupbuyAdapter extends BaseQuickAdapter {
    private final GoodsSpecManager specManager;
    private final GoodsDetailModel detailModel;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * In milliseconds; it is divided by 1000 before being subtracted from the remaining seconds.
     */
    private long offset = 0;

    public GroupbuyAdapter(int layoutResId,
                           List<GroupbuyBean.GroupbuyListBean> data,
                           GoodsSpecManager specManager,
                           GoodsDetailModel detailModel,
                           io.reactivex.disposables.CompositeDisposable disposables) {
        super(layoutResId, data);
        this.specManager = specManager;
        this.detailModel = detailModel;
        this.disposables = disposables;
    }

    /**
     * Redraws every row, so each countdown restarts with the new offset.
     */
    public void setOffset(long offset) {
        this.offset = offset;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base class is raw-typed, so items arrive as Object and are cast here. Any other type
        // throws ClassCastException.
        bindGroupbuyItem(helper, (GroupbuyBean.GroupbuyListBean) item);
    }

    protected void bindGroupbuyItem(BaseViewHolder helper, GroupbuyBean.GroupbuyListBean item) {
        helper.setText(R.id.user_name_tv, item.getUsername());

        String buyersText = item.getNeed_info();
        // Only text longer than four characters is colored, so the span range 2 to 4 always lies
        // inside it.
        if (buyersText != null && buyersText.length() > 4) {
            SpannableString spannableString = new SpannableString(buyersText);
            // Colors the characters at index 2 and 3 red; for "abcdef" that is "cd".
            spannableString.setSpan(new ForegroundColorSpan(0XFFFF0000), 2, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.buyers_tv, spannableString);
        } else
            helper.setText(R.id.buyers_tv, buyersText);

        if (item.getState() == 1) {
            helper.setText(R.id.buy_tv, "去拼单");
        } else {
            helper.setText(R.id.buy_tv, "邀请好友");
        }

        TextView timeView = (TextView) helper.getView(R.id.time_tv);
        startCountdown(timeView, item);

        ImageView headerView = (ImageView) helper.getView(R.id.avatar_civ);
        ImageLoaderProxy.getInstance().displayCircle(headerView, item.getAvatar(), R.drawable.user_head, mContext);
    }

    private void startCountdown(TextView textView, GroupbuyBean.GroupbuyListBean item) {
        // The view's own id doubles as the tag key for its running subscription.
        Object previous = textView.getTag(R.id.time_tv);
        if (previous instanceof io.reactivex.disposables.Disposable) {
            ((io.reactivex.disposables.Disposable) previous).dispose();
            // delete removes the subscription from the composite without disposing it again, so
            // the composite does not grow as rows recycle.
            disposables.delete((io.reactivex.disposables.Disposable) previous);
        }
        // When detailModel or its group-buy data is missing, the old timer is still stopped, but
        // the text keeps whatever it last showed.
        if (detailModel == null || detailModel.getGroupbuy() == null) return;

        AtomicInteger tenths = new AtomicInteger(0);
        // For example, endtime 1000, now_time 900 and offset 5000 ms give 100 - 5 = 95 seconds.
        AtomicLong remainingSeconds = new AtomicLong(item.getEndtime() - detailModel.getGroupbuy().getNow_time() - offset / 1000);

        // Ticks every 100 ms: tenths count down from 9, and each wrap takes one second off
        io.reactivex.Observable timer = io.reactivex.Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        timer.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object value) {
                tick((Long) value);
            }

            public void tick(Long elapsedTime) {
                // The first tick finds tenths at 0, so it sets 9 and takes one second off. A start
                // of 95 therefore shows 94.9, then 94.8 down to 94.0, then 93.9.
                if (tenths.get() == 0) {
                    tenths.set(9);
                    remainingSeconds.addAndGet(-1);
                } else {
                    tenths.addAndGet(-1);
                }

                StringBuilder label = new StringBuilder("剩余");
                // Below one second the label stays at zeros, though the timer keeps ticking until
                // it is disposed.
                if (remainingSeconds.get() >= 1)
                    label.append(CommonUtils.formatSeconds(remainingSeconds.get())).append(".").append(tenths.get());
                else
                    label.append("00:00:00.0");
                textView.setText(label);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable s) {
                super.onSubscribe(s);
                // Saved on the view so the next bind of this row can dispose it. It is also added
                // to the shared composite, where all timers can be disposed together.
                textView.setTag(R.id.time_tv, s);
                disposables.add(s);
            }
        });
    }
}
