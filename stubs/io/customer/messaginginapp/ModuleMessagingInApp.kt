// Stand-in for Customer.io in-app messaging (not served); see io/customer/sdk/CustomerIO.kt. No
// in-app message is ever fetched or shown, so the listener is never called.
package io.customer.messaginginapp

import io.customer.messaginginapp.type.InAppEventListener
import io.customer.sdk.CustomerIOModule
import io.customer.sdk.data.model.Region

class MessagingInAppModuleConfig private constructor(
    val siteId: String,
    val region: Region,
    val eventListener: InAppEventListener?,
) {
    class Builder(private val siteId: String, private val region: Region) {
        private var eventListener: InAppEventListener? = null

        fun setEventListener(listener: InAppEventListener): Builder = apply { eventListener = listener }

        fun build(): MessagingInAppModuleConfig = MessagingInAppModuleConfig(siteId, region, eventListener)
    }
}

class ModuleMessagingInApp(val config: MessagingInAppModuleConfig) : CustomerIOModule {
    override val moduleName: String = "MessagingInApp"

    /** Nothing is shown, so there is nothing to dismiss. */
    fun dismissMessage() = Unit
}
