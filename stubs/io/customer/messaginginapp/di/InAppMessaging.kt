// Stand-in for Customer.io in-app messaging access (not served); see io/customer/sdk/CustomerIO.kt.
package io.customer.messaginginapp.di

import io.customer.messaginginapp.ModuleMessagingInApp
import io.customer.sdk.CustomerIO

/** The in-app module the SDK was configured with; throws when it was configured without one. */
fun CustomerIO.inAppMessaging(): ModuleMessagingInApp =
    config.modules.filterIsInstance<ModuleMessagingInApp>().firstOrNull()
        ?: throw IllegalStateException("The in-app messaging module is not configured")
