// Stand-in for the Customer.io SDK (io.customer.android), which no registry serves. Customer
// messaging is not rebuilt: the SDK keeps its configuration and the identified user, sends
// nothing to Customer.io, shows no in-app message and takes no push message as its own. Only the
// members the app calls.
package io.customer.sdk

import android.app.Application
import io.customer.sdk.core.util.CioLogLevel

/** A module of the SDK (in-app messaging, push), added through the config builder. */
interface CustomerIOModule {
    val moduleName: String
}

class CustomerIOConfig internal constructor(
    val application: Application,
    val apiKey: String,
    val logLevel: CioLogLevel,
    val autoTrackDeviceAttributes: Boolean,
    val modules: List<CustomerIOModule>,
)

class CustomerIOConfigBuilder(private val application: Application, private val apiKey: String) {
    private var logLevel = CioLogLevel.ERROR
    private var autoTrackDeviceAttributes = true
    private val modules = mutableListOf<CustomerIOModule>()

    fun logLevel(level: CioLogLevel): CustomerIOConfigBuilder = apply { logLevel = level }

    fun autoTrackDeviceAttributes(track: Boolean): CustomerIOConfigBuilder = apply { autoTrackDeviceAttributes = track }

    fun addCustomerIOModule(module: CustomerIOModule): CustomerIOConfigBuilder = apply { modules += module }

    fun build(): CustomerIOConfig = CustomerIOConfig(application, apiKey, logLevel, autoTrackDeviceAttributes, modules.toList())
}

class CustomerIO private constructor(val config: CustomerIOConfig) {
    @Volatile
    var identifiedUserId: String? = null
        private set

    val isUserIdentified: Boolean get() = identifiedUserId != null

    fun identify(userId: String) {
        identifiedUserId = userId
    }

    fun clearIdentify() {
        identifiedUserId = null
    }

    companion object {
        @Volatile
        private var shared: CustomerIO? = null

        /** Replaces the instance with one for [config]; the identified user carries over. */
        @JvmStatic
        fun initialize(config: CustomerIOConfig): CustomerIO = synchronized(this) {
            val previous = shared
            CustomerIO(config).also {
                previous?.identifiedUserId?.let(it::identify)
                shared = it
            }
        }

        /** Like the real SDK, throws until [initialize] has run. */
        @JvmStatic
        fun instance(): CustomerIO = shared ?: throw IllegalStateException("CustomerIO is not initialized")
    }
}
