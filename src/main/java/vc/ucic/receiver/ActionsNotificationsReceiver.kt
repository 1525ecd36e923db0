/*
 * Handles a tap on a notification action button. It injects its tracker, records the event id and
 * click action, and shows a confirmation snackbar. It then either cancels the notification for
 * "not_interested" or fires that notification's own content intent. Broadcasts without an event_id
 * extra are ignored.
 */
package vc.ucic.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import vc.ucic.dagger.InjectorForCore
import vc.ucic.helper.NotificationTracker
import vc.ucic.uciccore.R
import vc.ucic.utils.SnackbarUtils

class ActionsNotificationsReceiver : BroadcastReceiver() {

    @Inject
    lateinit var notificationTracker: NotificationTracker 

    override fun onReceive(context: Context, intent: Intent) {
        // Injection runs on every broadcast before notificationTracker is read. Reading the
        // lateinit field first would throw.
        InjectorForCore.inject(context.applicationContext, this)
        if (intent.hasExtra("event_id")) {
            notificationTracker.trackNotificationAction(
                intent.getStringExtra("event_id"), intent.getStringExtra("clickAction"))
            SnackbarUtils.show(context, R.string.request_was_sent)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // -1 is the fallback when the intent has no notification_id. In that case nothing is
            // cancelled or opened, though tracking and the snackbar have already run.
            val notificationId = intent.getIntExtra("notification_id", -1)
            if (notificationId != -1) {
                if (intent.getStringExtra("clickAction") == "not_interested") {
                    notificationManager.cancel(notificationId)
                } else {
                    // activeNotifications lists only this app's notifications still on screen. If
                    // the notification was already cleared, the result is null and send is
                    // skipped.
                    notificationManager.activeNotifications.firstOrNull {
                        it != null && it.id == notificationId
                    }?.notification?.contentIntent?.send()
                }
            }
        }
    }
}
