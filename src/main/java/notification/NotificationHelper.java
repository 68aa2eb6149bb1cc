package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.app.model.form.NotificationForm;

/**
 * Shows the app's local notifications; tapping one opens its url.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "message";
    private static NotificationHelper instance;
    private final Context context;

    private NotificationHelper(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    public void show(NotificationForm form) {
        if (form == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "message", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setContentTitle(form.title)
                .setContentText(form.content)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setAutoCancel(true);
        if (form.url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(form.url));
            intent.setPackage(context.getPackageName());
            builder.setContentIntent(PendingIntent.getActivity(context, form.id, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(form.id, builder.build());
    }
}
