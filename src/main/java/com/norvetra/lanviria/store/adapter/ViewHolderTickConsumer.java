/*
 * Per-second tick handler for GrouponViewHolder.bind's countdown. Each call takes a second off the
 * holder's countdownSeconds and redraws the three fields. At zero it disposes the holder's timer
 * and shows zeros.
 */
package com.norvetra.lanviria.store.adapter;

import com.norvetra.util.common.CommonUtils;

import java.util.List;

final class ViewHolderTickConsumer implements io.reactivex.functions.Consumer {
    private final GrouponListAdapter.GrouponViewHolder holder;

    private ViewHolderTickConsumer(GrouponListAdapter.GrouponViewHolder holder) {
        this.holder = holder;
    }

    public static io.reactivex.functions.Consumer create(GrouponListAdapter.GrouponViewHolder holder) {
        return new ViewHolderTickConsumer(holder);
    }

    @Override
    public void accept(Object aLong) throws Exception {
        // Decremented before the check, so a stored 1 becomes 0 and ends the count. A stored 2
        // becomes 1 and still shows one second left.
        holder.countdownSeconds -= 1;
        if (holder.countdownSeconds >= 1) {
            List<Integer> countdownList = CommonUtils.splitTime(holder.countdownSeconds);
            holder.hourText.setText(CommonUtils.padZero(countdownList.get(0)));
            holder.minuteText.setText(CommonUtils.padZero(countdownList.get(1)));
            holder.secondText.setText(CommonUtils.padZero(countdownList.get(2)));
        } else {
            // The holder's timer is the subscription that bind assigned. Disposing it stops
            // further ticks for this holder.
            holder.timer.dispose();
            holder.hourText.setText("00");
            holder.minuteText.setText("00");
            holder.secondText.setText("00");
        }
    }
}
