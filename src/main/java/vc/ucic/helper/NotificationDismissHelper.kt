package vc.ucic.helper

import android.app.NotificationManager
import android.content.Context

import com.rennomex.multiplatform.ui.core.Preferences

class NotificationDismissHelper(
    private val context: Context,
    private val preferences: Preferences
) {
    /**
     * Cancels the notification stored for the given alert
     * @param alertId Alert ID to dismiss with
     */
    fun dismissNotification(alertId: String) {
        // Get notification ID from preferences
        val notificationId = preferences.getNotificationFromAlert(alertId)

        // -1 means no notification ID was stored for this alert, so there is nothing to cancel.
        if (notificationId != -1) {
            // Cancel the notification
            getNotificationManager()?.cancel(notificationId)
        }
    }

    private fun getNotificationManager(): NotificationManager? {
        // The cast is not a safe cast, so a null service throws here and the nullable return type
        // never actually yields null.
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
