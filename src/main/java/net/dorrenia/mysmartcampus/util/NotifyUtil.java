/*
 * getNotification builds the update notification and stores the NotificationManager it used.
 * notify and cancel then post and remove it under one fixed id, so repeated notify calls update
 * the same entry instead of adding new ones. getNotification must run first: until it has, notify
 * and cancel do nothing.
 */
package net.dorrenia.mysmartcampus.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import net.dorrenia.mysmartcampus.R;

/**
 * The download-progress notification of the update: its content view (layout_notify_update) holds the
 * progress bar pb_update and the text tv_update_progress, which the caller sets before notify.
 */
public class NotifyUtil {

    private static final String CHANNEL = "update";
    private static final int ID = 1001;
    private static NotificationManager sManager;

    public static Notification getNotification(Context context) {
        sManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O onward a notification needs a channel. Creating an existing channel
            // id again doesn't add a second channel.
            sManager.createNotificationChannel(new NotificationChannel(CHANNEL, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_notify_update);
        // Only the first post alerts, so progress updates arrive silently. An ongoing notification
        // can't be swiped away while the download runs.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .build();
        // The custom layout is set after build(). Callers change its views and then call notify to
        // push the change.
        notification.contentView = views;
        return notification;
    }

    public static void notify(Notification notification) {
        if (sManager != null) sManager.notify(ID, notification);
    }

    public static void cancel() {
        if (sManager != null) sManager.cancel(ID);
    }
}
