/*
 * Schedules delayed local notifications on one shared background looper thread. Each pending
 * notification is a Runnable posted with a token built from its id, so updateLocalNotification
 * replaces a pending one and cancelLocalNotification removes it. When the delay ends, the
 * notification is posted only if the app is in the background.
 */
package com.norlerio.snowUtils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.vqssdk.R;

public class LocalNotificationManagerUtils {
    /**
     * Together with mHandler, this is guarded by the synchronized getHandler, which sets both once
     * and never resets them.
     */
    private static boolean initialized = false;
    private static Handler mHandler = null;

    /**
     * Creates the thread lazily on first use; synchronized, so calls from several threads at once
     * start one thread and all get its handler.
     */
    private static synchronized Handler getHandler() {
        if (!initialized) {
            initialized = true;
            final HandlerThread thread = new HandlerThread("Notifier");
            thread.start();
            mHandler = new Handler(thread.getLooper());
        }
        return mHandler;
    }

    @SuppressLint("NewApi")
	public static void registerLocalNotification(final Context context, final int notificationId, long delaySeconds,
                                                 String message, String title, String ticker)
    {
        final Notification.Builder notificationBuilder = new Notification.Builder(context);

       notificationBuilder.setSmallIcon(R.drawable.icon);
       notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
        notificationBuilder.setTicker(ticker);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);

        // The shown timestamp is the planned fire time; for a delay of 60 seconds, that is now
        // plus 60000 ms.
        notificationBuilder.setWhen(System.currentTimeMillis() + delaySeconds * 1000);
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setAutoCancel(true);

       // Tapping the notification opens the class of the passed context.
       Intent notificationIntent = new Intent(context, context.getClass());

       PendingIntent contentIntent = PendingIntent.getActivity(context, com.facebook.R.drawable.abc_text_select_handle_right_mtrl_dark, notificationIntent , PendingIntent.FLAG_UPDATE_CURRENT);

       notificationBuilder.setContentIntent(contentIntent);

       // The notification is built at registration, so its text is fixed then and not read again
       // when it fires.
       final Notification notification = notificationBuilder.getNotification();
        getHandler().postAtTime(new Runnable() {
            public void run() {
                // Checked when the delay ends; if the app is in the foreground, this notification
                // is dropped and not retried.
                if(AppActivityUtils.isAppOnBackground(context)) {
                    getNotificationManager(context).notify(notificationId, notification);
                }
            }
        }, Integer.toString(notificationId).intern(), SystemClock.uptimeMillis() + delaySeconds * 1000);
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void updateLocalNotification(final Context context, final int notificationId, long delaySeconds,
            String message, String title, String ticker) {
        // Removing first leaves at most one pending notification per id after the new one is
        // registered.
        getHandler().removeCallbacksAndMessages(Integer.toString(notificationId).intern());
        registerLocalNotification(context, notificationId, delaySeconds, message, title, ticker);
    }

    public static void cancelLocalNotification(final int notificationId) {
        getHandler().removeCallbacksAndMessages(Integer.toString(notificationId).intern());
    }

}
