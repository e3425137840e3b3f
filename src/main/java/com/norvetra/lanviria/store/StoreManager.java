/*
 * Keeps one process-wide instance that hooks into the helpdesk ChatClient. init must run once with
 * any context; after that, the registered listener filters incoming batches and builds a
 * notification for each received message. The notification intent targets ChatActivity with the
 * fixed service IM number, and all notifications share one id.
 */
package com.norvetra.lanviria.store;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;

import java.util.List;

/**
 * Customer-service side of the shop: set up once the helpdesk login succeeds. While the service
 * chat is not in front (AppConstants.notifyEnabled), each received service message is shown as a
 * notification that opens the chat.
 */
public class StoreManager {

    private static final String SERVICE_IM_NUMBER = "kefuchannelimid_000000";
    private static final String CHANNEL_ID = "channel_service";
    private static final int NOTIFY_ID = 0x5301;

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static StoreManager instance;

    private Context appContext;
    /**
     * Set before the listener is registered, so repeated init calls never add a second listener
     * and never duplicate notifications.
     */
    private boolean initialized;

    private StoreManager() {
    }

    public static synchronized StoreManager getInstance() {
        if (instance == null) {
            instance = new StoreManager();
        }
        return instance;
    }

    /**
     * Registers the message listener; later calls do nothing.
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        // The application context is kept, so the long-lived instance holds no activity.
        appContext = context.getApplicationContext();
        ChatClient.getInstance().chatManager().addMessageListener(new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> messages) {
                // The flag is read for each batch, so changing it takes effect on the next message
                // without registering again.
                if (!AppConstants.notifyEnabled) {
                    return;
                }
                for (Message message : messages) {
                    // Messages this device sent are skipped; only received ones raise a
                    // notification.
                    if (message.direct() == Message.Direct.RECEIVE) {
                        notifyMessage(message);
                    }
                }
            }

            @Override
            public void onCmdMessage(List<Message> messages) {
            }

            @Override
            public void onMessageStatusUpdate() {
            }

            @Override
            public void onMessageSent() {
            }
        });
    }

    private void notifyMessage(Message message) {
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new IntentBuilder(appContext).setTargetClass(ChatActivity.class)
                .setServiceIMNumber(SERVICE_IM_NUMBER)
                .build();
        // This flag is needed because the chat is started from the application context rather than
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A body that is not text gives an empty notification text.
        String text = message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("客服消息")
                .setContentText(text)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O on; creating one whose id already exists does
            // not add another.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "channel_service",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        // The fixed id makes each new message replace the previous notification instead of
        // stacking.
        manager.notify(NOTIFY_ID, builder.build());
    }
}
