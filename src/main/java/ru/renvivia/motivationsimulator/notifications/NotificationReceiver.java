/*
 * Builds and posts a notification from the extras of a received broadcast. The id extra serves
 * both as the notification id and as the request code of the pending intent that reopens
 * MainActivity with that same id. The title and subtitle extras become the notification's text.
 */
package ru.renvivia.motivationsimulator.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ru.renvivia.motivationsimulator.MainActivity;
import ru.renvivia.motivationsimulator.R;

/**
 * Posts the daily reminder that the next-day alarm carries; tapping it opens that target.
 */
public class NotificationReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "motivator_reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id falls back to 0, so two broadcasts without it share one notification id,
        // and the later notification replaces the earlier one.
        int id = intent.getIntExtra("notification_id_tag", 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification needs a channel; creating a channel that
            // already exists does not duplicate it, so this runs on every receipt before posting.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, MainActivity.class).putExtra("notification_main_tag", id);
        // From M on the pending intent is made immutable; before M, FLAG_UPDATE_CURRENT makes a
        // matching earlier pending intent take this intent's extras.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, open, flags);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_logo_btn_1_foreground)
                .setContentTitle(intent.getStringExtra("notification_title_tag"))
                .setContentText(intent.getStringExtra("notification_subtitle_tag"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
