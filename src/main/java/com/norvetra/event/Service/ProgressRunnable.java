/*
 * Turns one download percentage into a notification update. run() rebuilds the service's
 * notification objects through initNotification, fills in the percent text and the progress bar,
 * posts the notification under id 200, and cancels that id once progress reaches total.
 */
package com.norvetra.event.Service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.norvetra.lanviria.R;

final class ProgressRunnable implements Runnable {

    private final UpdateAppService service;

    private final int progress;
    private final int total;
    private final Context context;

    private ProgressRunnable(UpdateAppService service, int progress, int total, Context context) {
        this.service = service;

        this.progress = progress;
        this.total = total;
        this.context = context;
    }


    public static Runnable create(UpdateAppService service, int progress, int total, Context context) {
        return new ProgressRunnable(service, progress, total, context);
    }


    @Override
    public void run() {


        // The percent is truncated, not rounded: progress 2 of total 3 gives 66.67, which the cast
        // makes 66, shown as "66%".
        String percentStr = ((int) (progress * 100f / total)) + "%";
        service.initNotification(context);
        service.notificationView.setTextViewText(R.id.notificationPercent, percentStr);
        service.notificationView.setProgressBar(R.id.notificationProgress, total, progress, false);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
                intent, 0);
        service.notificationBuilder.setContentIntent(resultPendingIntent);
        Notification notification = service.notificationBuilder.build();
        service.notificationManager.notify(200, notification);
        // This is integer division: 99/100 is 0, so only progress that reaches total (100/100 is
        // 1) cancels the notification.
        if(progress/total == 1) {
            service.notificationBuilder.setContentText("下载完毕");
            service.notificationManager.cancel(200);
        }
    }
}
