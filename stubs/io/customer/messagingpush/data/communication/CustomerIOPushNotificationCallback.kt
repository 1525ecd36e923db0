// Stand-in for Customer.io push callbacks (not served); see io/customer/sdk/CustomerIO.kt.
package io.customer.messagingpush.data.communication

import android.content.Context
import androidx.core.app.NotificationCompat
import io.customer.messagingpush.data.model.CustomerIOParsedPushPayload

interface CustomerIOPushNotificationCallback {
    fun onNotificationComposed(payload: CustomerIOParsedPushPayload, builder: NotificationCompat.Builder)

    fun onNotificationClicked(payload: CustomerIOParsedPushPayload, context: Context): Unit?
}
