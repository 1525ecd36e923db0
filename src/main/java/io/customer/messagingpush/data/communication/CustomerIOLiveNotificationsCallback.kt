package io.customer.messagingpush.data.communication

import android.app.Notification
import android.content.Context
import io.customer.messagingpush.data.model.CustomerIOParsedPushPayload

/**
 * Returning null means this callback does not build a notification for the given payload.
 */
interface CustomerIOLiveNotificationsCallback {

    /**
     * Builds the notification to show for a live notification payload.
     */
    fun createLiveNotification(
        payload: CustomerIOParsedPushPayload,
        context: Context
    ): Notification?
}
