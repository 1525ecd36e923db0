/*
 * Turns one incoming push into a posted notification. processNotificationPayload checks the
 * payload and derives one id from it. It builds the open and dismiss intents around that id and
 * fills a NotificationCompat builder. It then posts the notification at once or, when a thumbnail
 * URL is present, hands the same builder to an IO coroutine that adds the image from loadBitmap
 * before posting.
 */
package vc.ucic.helper

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.messaging.RemoteMessage
import com.lannorio.R
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import java.net.URL
import kotlinx.coroutines.launch
import vc.ucic.navigation.Navigation
import vc.ucic.receiver.DismissNotificationsReceiver
import vc.ucic.services.ActionType

/**
 * Shows a data push as a notification. A tap opens the main screen with the push's action, which
 * reads "notificationType", "event_id", "url" and the tracking ids "message_id" and
 * "ground_message_id"; a swipe reports the dismissal through DismissNotificationsReceiver.
 */
class UcicNotificationManager(
    private val context: Context,
    private val preferences: Preferences,
    private val navigation: Navigation,
    private val logger: MultiplatformLogger,
    private val notificationTracker: NotificationTracker,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) {
    /** How urgently a push is shown; HIGH and LOW go to the high-priority channel. */
    enum class Intensity { HIGH, LOW, DEFAULT }

    fun processNotificationPayload(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // A push with no parseable action, or with no text from alertText or the notification
        // body, is dropped here before anything is tracked or shown.
        val action = ActionType.parseAction(data["action"]) ?: return
        val pnId = data["pnId"]
        val text = data["alertText"] ?: remoteMessage.notification?.body ?: return
        val intensity = if (remoteMessage.priority == RemoteMessage.PRIORITY_HIGH) Intensity.HIGH else Intensity.DEFAULT
        // The id serves as the notification id and as the request code of both pending intents.
        // Two pushes sharing a pnId (or, without one, a message id) therefore replace each other
        // rather than stacking, and the newer extras win.
        val notificationId = (pnId ?: remoteMessage.messageId ?: text).hashCode()
        pnId?.let { notificationTracker.addToTrackedNotifications(it) }

        val open = navigation.createMainActivityIntent(context)
            .putExtra("clickAction", true)
            .putExtra("notificationType", action.type)
            .putExtra("event_id", data["eventId"])
            .putExtra("message_id", remoteMessage.messageId)
            .putExtra("ground_message_id", pnId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Stored as a Uri, which is a Parcelable, so the receiving screen must read it back as a
        // Uri, not as a String.
        data["url"]?.let { open.putExtra("url", Uri.parse(it)) }
        val dismiss = Intent(context, DismissNotificationsReceiver::class.java)
            .putExtra("message_id", remoteMessage.messageId)
            .putExtra("ground_message_id", pnId)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        // On Android 8 and later the channel governs importance, and setPriority only takes effect
        // on earlier versions, which is why both follow intensity.
        val builder = NotificationCompat.Builder(context, OreoPushUtils.getNotificationChannel(context, intensity))
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(remoteMessage.notification?.title ?: context.getString(R.string.app_name))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setPriority(if (intensity == Intensity.DEFAULT) NotificationCompat.PRIORITY_DEFAULT else NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(PendingIntent.getActivity(context, notificationId, open, flags))
            .setDeleteIntent(PendingIntent.getBroadcast(context, notificationId, dismiss, flags))

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val thumb = data["mediaThumb"]
        // An empty URL counts as absent, so the notification is posted synchronously and no
        // coroutine starts.
        if (thumb.isNullOrEmpty()) {
            manager.notify(notificationId, builder.build())
            return
        }
        // The thumbnail is fetched off the main thread; without it the push is still shown.
        coroutineScopeProvider.io.launch {
            loadBitmap(thumb)?.let { builder.setLargeIcon(it) }
            manager.notify(notificationId, builder.build())
        }
    }

    /**
     * A failure opening or reading the URL is logged and becomes null; data that cannot be decoded
     * also yields null from decodeStream, but without a log entry.
     */
    private fun loadBitmap(url: String): Bitmap? = runCatching {
        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    }.onFailure { logger.logError(it, "Push thumbnail failed to load") }.getOrNull()
}
