// Stand-in for Customer.io push messaging (not served); see io/customer/sdk/CustomerIO.kt. No push
// channel to Customer.io exists here: a device token is only kept, and no message is taken as a
// Customer.io one, so the app's own push handling gets every message.
package io.customer.messagingpush

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import io.customer.messagingpush.data.communication.CustomerIOPushNotificationCallback
import io.customer.sdk.CustomerIOModule

class MessagingPushModuleConfig private constructor(val notificationCallback: CustomerIOPushNotificationCallback?) {
    class Builder {
        private var notificationCallback: CustomerIOPushNotificationCallback? = null

        fun setNotificationCallback(callback: CustomerIOPushNotificationCallback): Builder = apply { notificationCallback = callback }

        fun build(): MessagingPushModuleConfig = MessagingPushModuleConfig(notificationCallback)
    }
}

class ModuleMessagingPushFCM(val config: MessagingPushModuleConfig) : CustomerIOModule {
    override val moduleName: String = "MessagingPushFCM"
}

object CustomerIOFirebaseMessagingService {
    @Volatile
    var deviceToken: String? = null
        private set

    /** Whether Customer.io handled the message: never here. */
    @JvmStatic
    fun onMessageReceived(context: Context, remoteMessage: RemoteMessage): Boolean = false

    @JvmStatic
    fun onNewToken(context: Context, token: String) {
        deviceToken = token
    }
}
