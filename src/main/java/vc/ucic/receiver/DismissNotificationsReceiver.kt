/*
 * Records a notification dismissal. After injecting its tracker, it passes message_id and the
 * ground_message_id extra to NotificationTracker, but only when the broadcast carries message_id.
 * ground_message_id may be null.
 */
package vc.ucic.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import vc.ucic.dagger.InjectorForCore
import vc.ucic.helper.NotificationTracker

class DismissNotificationsReceiver : BroadcastReceiver() {

    @Inject
    lateinit var notificationTracker: NotificationTracker

    override fun onReceive(context: Context, intent: Intent) {
        InjectorForCore.inject(context.applicationContext, this)
        if (intent.hasExtra("message_id")) {
            notificationTracker.trackNotificationDismiss(intent.getStringExtra("message_id"),
                intent.getStringExtra("ground_message_id")
            )
        }
    }
}
