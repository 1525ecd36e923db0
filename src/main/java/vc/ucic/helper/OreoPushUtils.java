/*
 * Supplies notification channel IDs and creates each channel the first time it is requested on
 * Android 8.0 and later. Below that version, or when the notification service is missing, the ID
 * string is returned without any channel work. Callers pick a channel by intensity through
 * getNotificationChannel, which maps onto the two ID getters.
 */
package vc.ucic.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import unnamed.NotificationChannelFactory;

import vc.ucic.uciccore.R;

public class OreoPushUtils {

    /**
     * Static helpers only; the class cannot be instantiated from outside.
     */
    private OreoPushUtils() {
    }

    public static String getHighPriorityChannelId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return "com.rennomex.high";
            }
            // An existing channel is left untouched, so the settings below apply only when it is
            // first created; the system also keeps a channel's sound and vibration once it exists.
            NotificationChannel channel = manager.getNotificationChannel("com.rennomex.high");
            if (channel == null) {
                channel = NotificationChannelFactory.create("com.rennomex.high", "Ground - high", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("Ground push channel for most important notifications and events.");
                // Points the channel sound at a raw resource through the android.resource scheme,
                // built from the package name and the resource ID.
                channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.low_pri_notif_sound),
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .build());
                // Alternating off and on durations in milliseconds, starting with a 50 ms wait.
                channel.setVibrationPattern(new long[]{50, 250, 175, 250});
                manager.createNotificationChannel(channel);
            }
        }
        return "com.rennomex.high";
    }

    public static String getDefaultChannelId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return "com.ic.default";
            }
            NotificationChannel channel = manager.getNotificationChannel("com.ic.default");
            if (channel == null) {
                channel = NotificationChannelFactory.create("com.ic.default", "Ground - default", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("Ground push channel for notifications and events.");
                // A null sound and a null pattern leave the default channel silent and without
                // vibration.
                channel.setSound(null, null);
                channel.setVibrationPattern(null);
                manager.createNotificationChannel(channel);
            }
        }
        return "com.ic.default";
    }

    /**
     * HIGH and LOW both map to the high-priority channel; every other intensity gets the default
     * one.
     */
    public static String getNotificationChannel(Context context, UcicNotificationManager.Intensity intensity) {
        switch (intensity) {
            case HIGH:
            case LOW:
                return OreoPushUtils.getHighPriorityChannelId(context);
        }
        return OreoPushUtils.getDefaultChannelId(context);
    }
}
