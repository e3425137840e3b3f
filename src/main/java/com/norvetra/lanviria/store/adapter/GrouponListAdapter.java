/*
 * RecyclerView adapter for a list of group-buy and flash-sale activities. Each bind fills the row
 * from its ActivityBean and computes the seconds left. It stores that value in remainingTimes
 * under the row's position and starts at most one one-second interval per position, feeding
 * CountdownTickConsumer. The two maps are package-private and shared with that consumer, which
 * decrements the time and disposes the subscription at zero. The view holder has its own bind
 * path, which keeps the count and timer on the holder and ticks through ViewHolderTickConsumer.
 */
package com.norvetra.lanviria.store.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.ActivityInfoModel;
import com.norvetra.lanviria.model.ActivityInfoModel.ActivityBean;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GrouponListAdapter
        extends RecyclerView.Adapter<GrouponListAdapter.GrouponViewHolder> {

    /**
     * Keyed by adapter position. An entry is never removed, even after disposal, so a position
     * gets a subscription only on its first bind.
     */
    Map<Integer, io.reactivex.disposables.Disposable> tickSubscriptions = new HashMap<>();
    /**
     * Seconds left per position. fillItem overwrites this on every bind, and CountdownTickConsumer
     * decrements it each second.
     */
    Map<Integer, Long> remainingTimes = new HashMap<>();
    private List<ActivityBean> beans;
    private LayoutInflater inflater;
    /**
     * Package-private so GrouponClickListener can start the detail activity with it.
     */
    Context context;

    public GrouponListAdapter(Context context, List<ActivityBean> beans) {
        this.context = context;
        this.beans = beans;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Changes the list given to the constructor in place, so that list must be non-null and
     * modifiable. Every row is then redrawn.
     */
    public void replaceBeans(List<ActivityBean> newBeans) {
        beans.clear();
        beans.addAll(newBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public GrouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GrouponViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public GrouponViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_goods_groupon, null);
        return new GrouponViewHolder(view);
    }

    public void bindHolder(GrouponViewHolder holder, int position) {
        Log.e("GrouponListAdapter", "onBindViewHolder..." + position);
        fillItem(holder, position);
    }

    /**
     * Fills one row from beans at the given position.
     */
    private void fillItem(GrouponViewHolder holder, int position) {
        ActivityBean activityBean = beans.get(position);
        // Glide loads the image asynchronously and shows the placeholder ImageLoaderHelper returns
        // for 1 until it arrives.
        com.bumptech.glide.Glide.with(context)
                .load(activityBean.getGoods_image())
                .placeholder(ImageLoaderHelper.getPlaceholderResId(1))
                .into(holder.image);
        holder.title.setText(activityBean.getGoods_name());
        // Tips are cleared for unlimited items. When fewer than 5 are in stock, the "stock
        // running low" text replaces the "limited to N" text.
        if (activityBean.getLimit_count() > 0) {
            // Example: limit 10 with storage 3 shows the low-stock text with 3. Limit 10 with
            // storage 5 shows the limited-to-10 text.
            if (activityBean.getGoods_storage() < 5) {
                holder.tips.setText(String.format("库存告急: 仅剩%d件", activityBean.getGoods_storage()));
            } else {
                holder.tips.setText(String.format("限量%d件", activityBean.getLimit_count()));
            }
        } else {
            holder.tips.setText("");
        }
        // The price is appended as the getter returns it, with no formatting.
        holder.priceText.setText("￥" + activityBean.getGoods_price());
        // Type 1 gets the group-buy wording, counting people who joined. Every other type gets the
        // grab wording, counting items taken.
        if (activityBean.getActivity_type() == 1) {
            holder.activeNumText.setText(String.format("%d人已参团", activityBean.getBuy_count()));
            holder.buyText.setText("马上团");
        } else {
            holder.activeNumText.setText(String.format("已抢%d件", activityBean.getBuy_count()));
            holder.buyText.setText("立即抢");
        }
        // A new listener is set on each bind, so a recycled card opens the goods bound last.
        holder.buyCard.setOnClickListener(GrouponClickListener.create(this, activityBean));

        // Both times must be numeric strings of epoch seconds, or parseLong throws. The count is the
        // time left to the end, taken from now once the activity has started and from its start
        // before. Example: end "1000", start "400" gives 600 before second 400 and 100 at second 900.
        long initialTickSeconds = Long.parseLong(activityBean.getEnd_time())
                - Math.max(Long.parseLong(activityBean.getStart_time()), System.currentTimeMillis() / 1000);
        // Written before any subscription is created, because CountdownTickConsumer unboxes this
        // entry on its first tick.
        remainingTimes.put(position, initialTickSeconds);
        // The first three entries of splitTime's list fill the hour, minute and second fields.
        List<Integer> countdownList = CommonUtils.splitTime(initialTickSeconds);
        holder.hourText.setText(CommonUtils.padZero(countdownList.get(0)));
        holder.minuteText.setText(CommonUtils.padZero(countdownList.get(1)));
        holder.secondText.setText(CommonUtils.padZero(countdownList.get(2)));
        // one ticking subscription per position
        if (!tickSubscriptions.containsKey(position)) {
            // The interval emits on a new thread and is observed on the main thread, so the
            // consumer can set view text. The consumer captures this holder as it is on the
            // position's first bind. Later binds only refresh remainingTimes.
            io.reactivex.disposables.Disposable d = io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(CountdownTickConsumer.create(this, position, holder));
            // The disposable is stored so the consumer can dispose it when the count reaches zero.
            tickSubscriptions.put(position, d);
        }
    }

    /**
     * Looks up every row view once at construction. It also carries its own countdown state for
     * bind.
     */
    public static class GrouponViewHolder extends RecyclerView.ViewHolder {
        Context context;
        private final ImageView image;
        private final TextView title;
        private final TextView tips;
        private final LinearLayout limitTimeLayout;
        /**
         * The three countdown fields are package-private so the tick consumers can write them.
         */
        final TextView hourText;
        final TextView minuteText;
        final TextView secondText;
        private final TextView priceText;
        private final TextView activeNumText;
        private final CardView buyCard;
        private final TextView buyText;

        /**
         * Set by bind and disposed by ViewHolderTickConsumer when the count ends.
         */
        io.reactivex.disposables.Disposable timer;
        /**
         * Seconds left for bind's countdown. ViewHolderTickConsumer decrements it on each tick.
         */
        long countdownSeconds;

        public GrouponViewHolder(View itemView) {
            super(itemView);
            // Taken from the item view. It is used for Glide and by ViewHolderClickListener to
            // start the detail activity.
            context = itemView.getContext();
            image = (ImageView) itemView.findViewById(R.id.iv);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            tips = (TextView) itemView.findViewById(R.id.tv_tips);
            limitTimeLayout =
                    (LinearLayout) itemView.findViewById(R.id.ll_limit_time);
            hourText = (TextView) itemView.findViewById(R.id.tv_hour);
            minuteText = (TextView) itemView.findViewById(R.id.tv_minute);
            secondText = (TextView) itemView.findViewById(R.id.tv_second);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            activeNumText = (TextView) itemView.findViewById(R.id.tv_active_num);
            buyCard = (CardView) itemView.findViewById(R.id.cv_buy);
            buyText = (TextView) itemView.findViewById(R.id.tv_buy);
        }

        /**
         * Fills the same fields as fillItem, but keeps the count and subscription on the holder
         * instead of in the adapter's maps. Each call assigns a new subscription to timer.
         */
        void bind(int position, ActivityInfoModel.ActivityBean activityBean) {
            com.bumptech.glide.Glide.with(context)
                    .load(activityBean.getGoods_image())
                    .placeholder(ImageLoaderHelper.getPlaceholderResId(1))
                    .into(image);
            title.setText(activityBean.getGoods_name());
            if (activityBean.getLimit_count() > 0) {
                if (activityBean.getGoods_storage() < 5) {
                    tips.setText(String.format("库存告急: 仅剩%d件", activityBean.getGoods_storage()));
                } else {
                    tips.setText(String.format("限量%d件", activityBean.getLimit_count()));
                }
            } else {
                tips.setText("");
            }
            priceText.setText("￥" + activityBean.getGoods_price());
            if (activityBean.getActivity_type() == 1) {
                activeNumText.setText(String.format("%d人已参团", activityBean.getBuy_count()));
                buyText.setText("马上团");
            } else {
                activeNumText.setText(String.format("已抢%d件", activityBean.getBuy_count()));
                buyText.setText("立即抢");
            }
            buyCard.setOnClickListener(ViewHolderClickListener.create(this, activityBean));

            // Same formula as fillItem: end time minus the later of start time and now, all in
            // epoch seconds.
            countdownSeconds = Long.parseLong(activityBean.getEnd_time())
                    - Math.max(Long.parseLong(activityBean.getStart_time()), System.currentTimeMillis() / 1000);
            List<Integer> countdownList = CommonUtils.splitTime(countdownSeconds);
            hourText.setText(CommonUtils.padZero(countdownList.get(0)));
            minuteText.setText(CommonUtils.padZero(countdownList.get(1)));
            secondText.setText(CommonUtils.padZero(countdownList.get(2)));

            // subscribe returns before the first tick a second later, so timer is set before the
            // consumer can dispose it.
            timer = io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ViewHolderTickConsumer.create(this));
        }
    }
}
