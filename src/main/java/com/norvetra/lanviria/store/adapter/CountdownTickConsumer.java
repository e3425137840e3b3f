/*
 * Per-second tick handler for one groupon row's countdown. Each call takes one second off the
 * value stored for its position in the adapter's remainingTimes map and redraws the hour, minute
 * and second fields. When nothing is left, it disposes that position's entry in tickSubscriptions
 * and shows zeros.
 */
package com.norvetra.lanviria.store.adapter;

import com.norvetra.util.common.CommonUtils;

import java.util.List;

final class CountdownTickConsumer implements io.reactivex.functions.Consumer {
    private final GrouponListAdapter adapter;
    private final int position;
    private final GrouponListAdapter.GrouponViewHolder holder;

    private CountdownTickConsumer(
            GrouponListAdapter adapter,
            int position, GrouponListAdapter.GrouponViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public static io.reactivex.functions.Consumer create(GrouponListAdapter adapter,
                                          int position, GrouponListAdapter.GrouponViewHolder holder) {
        return new CountdownTickConsumer(adapter, position, holder);
    }

    @Override
    public void accept(Object aLong) throws Exception {
        // The time is read from the adapter's map rather than kept in a field, so a rebind that
        // stores a fresh value for this position is picked up on the next tick. The map must
        // already hold the position, or unboxing null throws.
        long remainingTime = adapter.remainingTimes.get(position) - 1;
        // Example: a stored 2 becomes 1 and still shows one second left. A stored 1 becomes 0 and
        // ends the count.
        if (remainingTime >= 1) {
            List<Integer> countdownList = CommonUtils.splitTime(remainingTime);
            holder.hourText.setText(CommonUtils.padZero(countdownList.get(0)));
            holder.minuteText.setText(CommonUtils.padZero(countdownList.get(1)));
            holder.secondText.setText(CommonUtils.padZero(countdownList.get(2)));
        } else {
            adapter.tickSubscriptions.get(position).dispose();
            holder.hourText.setText("00");
            holder.minuteText.setText("00");
            holder.secondText.setText("00");
        }
        // The decremented value is written back even when it has reached zero.
        adapter.remainingTimes.put(position, remainingTime);
    }
}
