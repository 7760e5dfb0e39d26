/*
 * Builds and posts a notification that, when tapped, opens WebActivity with the given id as its
 * "adTypeKey" extra and the UN_KNOW enter-type code. Because the id is fixed, each push replaces
 * the previous notification instead of adding another.
 */
package ads.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenretec.lib.R;
import com.zenretec.lib.task.TaskEnterType;
import com.zenretec.lib.task.ui.WebActivity;

/** Posts a notification that opens a task list page. */
public class TaskPusher {
    /**
     * Serves both as the notification id and as the PendingIntent request code, so a later push
     * replaces the shown notification and, through FLAG_UPDATE_CURRENT, the extras of its intent.
     */
    static final int NOTIFICATION_ID = 6001;
    static final String CHANNEL_ID = "tasks";

    public static void push(Context context, String activityId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getString(R.string.zenretec_offer_tip_title);
        Notification.Builder builder;
        // From API 26 a notification needs a channel. Creating a channel with the same id on each
        // push keeps that single channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, WebActivity.class);
        // Needed because the context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("adTypeKey", activityId);
        intent.putExtra("enterType", EnterTypeMapper.toCode(TaskEnterType.UN_KNOW));
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.zenretec_offer_tip_free))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
