/*
 * Starts the Customer.io SDK with in-app and FCM push modules and styles the push notifications it
 * shows. configure builds both module configs, attaches them to one config builder and then
 * initializes the SDK. The instance also registers itself as the push callback, so the SDK later
 * calls onNotificationComposed with each notification builder.
 */
package com.rennomex.multiplatform.ui.customerio

import android.app.Application
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.customer.messaginginapp.MessagingInAppModuleConfig
import io.customer.messaginginapp.ModuleMessagingInApp
import io.customer.messagingpush.MessagingPushModuleConfig
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.messagingpush.data.communication.CustomerIOPushNotificationCallback
import io.customer.messagingpush.data.model.CustomerIOParsedPushPayload
import io.customer.sdk.CustomerIO
import io.customer.sdk.CustomerIOConfigBuilder
import io.customer.sdk.core.util.CioLogLevel
import io.customer.sdk.data.model.Region

class GroundCustomerIO(
    val applicationContext: Application,
    @param:DrawableRes val notificationIcon: Int
): MultiplatformCustomerIO, CustomerIOPushNotificationCallback {

    override fun configure(apiKey: String, siteId: String, logger: MultiplatformLogger) {
        // Region is fixed to US, and in-app lifecycle events go to a listener that forwards them
        // to the given logger.
        val inAppConfig = MessagingInAppModuleConfig.Builder(siteId, Region.US)
            .setEventListener(GroundCustomerIOEventListener(logger))
            .build()
        val builder = CustomerIOConfigBuilder(applicationContext, apiKey)
            .logLevel(CioLogLevel.DEFAULT)
            .autoTrackDeviceAttributes(true)
            .addCustomerIOModule(module = ModuleMessagingInApp(config = inAppConfig))
        val pushConfig = MessagingPushModuleConfig.Builder()
            .setNotificationCallback(this)
            .build()
        val config = builder
            .addCustomerIOModule(module = ModuleMessagingPushFCM(config = pushConfig))
            .build()
        // Runs last so the SDK starts with both modules and the push callback already attached.
        CustomerIO.initialize(config)
    }

    override fun onNotificationComposed(
        payload: CustomerIOParsedPushPayload,
        builder: NotificationCompat.Builder
    ) {
        // Only the small icon is set here; everything else the SDK put on the builder is left as
        // it is.
        builder.setSmallIcon(notificationIcon)
    }

    override fun onNotificationClicked(payload: CustomerIOParsedPushPayload, context: Context): Unit? {
        // NOOP
        return null
    }
}
