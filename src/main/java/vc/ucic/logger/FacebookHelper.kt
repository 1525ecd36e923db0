/*
 * Sends subscription trial and purchase events to the Facebook app events logger, but only while
 * FacebookTrackingController reports manual tracking as enabled. The two SubscriptionType entry
 * points map a type to a product id and a fixed price from the companion constants. They then call
 * the message-based logPurchaseEvent, which picks the Facebook event name, builds the parameter
 * Bundle and hands it to a lazily created FacebookEventLogger. The logger factory can be injected,
 * and the secondary constructor supplies one backed by AppEventsLogger.
 */
package vc.ucic.logger

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.rennomex.multiplatform.repository.logger.FacebookPurchaseEvent
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType

class FacebookHelper(
    private val appContext: Context,
    private val trackingController: FacebookTrackingController,
    eventLoggerFactory: (Context) -> FacebookEventLogger
) {

    /**
     * Created on first use, so the factory and AppEventsLogger.newLogger run only when something
     * asks for the logger. The JvmName gives the property's JVM getter a name distinct from the
     * explicit getEventLogger() below.
     */
    @get:JvmName("lazyEventLogger")
    private val eventLogger: FacebookEventLogger by lazy { eventLoggerFactory(appContext) }

    /**
     * Default wiring: the logger factory is createEventLogger, which wraps a real AppEventsLogger.
     */
    constructor(
        context: Context,
        trackingController: FacebookTrackingController
    ) : this(
        appContext = context,
        trackingController = trackingController,
        eventLoggerFactory = ::createEventLogger
    )

    /**
     * Returns the same lazy instance, so the first call here creates it.
     */
    fun getEventLogger(): FacebookEventLogger = eventLogger

    /**
     * Logs only for the messages "trial", "paidtrial" and "purchase". Any other message, or
     * tracking being off, returns without touching the logger. Both trial messages map to
     * StartTrial, and purchase maps to Subscribe.
     */
    fun logPurchaseEvent(message: String, event: FacebookPurchaseEvent) {
        // Checked first, so this path never creates the lazy logger while tracking is off.
        if (!trackingController.manualTrackingEnabled) {
            return
        }

        val eventType = when (message) {
            "trial" -> FB_TYPE_TRIAL
            "paidtrial" -> FB_TYPE_TRIAL
            "purchase" -> FB_TYPE_PURCHASE
            else -> return
        }

        val params = Bundle().apply {
            putString(FB_CONTENT_ID, event.productId)
            // Currency is added only when non-null. Order id is added only when non-null and not
            // blank, so an id of "  " is dropped.
            event.currencyCode?.let { putString(FB_CURRENCY, it) }
            event.orderId?.takeIf { it.isNotBlank() }?.let { putString(FB_ORDER_ID, it) }
        }
        // The price goes in as the value to sum, e.g. a PREMIUM_YEARLY purchase sends Subscribe
        // with 30.0.
        getEventLogger().logEvent(eventType, event.price, params)
    }

    /**
     * Only the two yearly tiers have a trial product id and trial price; every other type logs
     * "unknown-trial" at 0.0. For example, VANTAGE_YEARLY gives "vantage-trial" with 30.0.
     */
    fun logTrialEvent(subType: SubscriptionType) {
        val productId = when (subType) {
            SubscriptionType.VANTAGE_YEARLY -> "vantage-trial"
            SubscriptionType.PREMIUM_YEARLY -> "premium-trial"
            else -> "unknown-trial"
        }
        val priceValue = when (subType) {
            SubscriptionType.VANTAGE_YEARLY -> VANTAGE_TRIAL
            SubscriptionType.PREMIUM_YEARLY -> PREMIUM_TRIAL
            else -> 0.0
        }

        logPurchaseEvent(
            message = "trial",
            event = FacebookPurchaseEvent(
                productId = productId,
                price = priceValue,
                currencyCode = ""
            )
        )
    }

    /**
     * Six known types map to a product id and list price, and anything else is sent as "unknown"
     * at 0.0, e.g. MONTHLY gives "pro-monthly" with 1.0.
     */
    fun logPurchaseEvent(subType: SubscriptionType) {
        val productId = when (subType) {
            SubscriptionType.VANTAGE_YEARLY -> "vantage-yearly"
            SubscriptionType.PREMIUM_YEARLY -> "premium-yearly"
            SubscriptionType.YEARLY -> "pro-yearly"
            SubscriptionType.MONTHLY -> "pro-monthly"
            SubscriptionType.PREMIUM_MONTHLY -> "premium-monthly"
            SubscriptionType.VANTAGE_MONTHLY -> "vantage-monthly"
            else -> "unknown"
        }
        val priceValue = when (subType) {
            SubscriptionType.VANTAGE_YEARLY -> VANTAGE_YEARLY
            SubscriptionType.PREMIUM_YEARLY -> PREMIUM_YEARLY
            SubscriptionType.YEARLY -> PRO_YEARLY
            SubscriptionType.VANTAGE_MONTHLY -> VANTAGE_MONTHLY
            SubscriptionType.MONTHLY -> PRO_MONTHLY
            SubscriptionType.PREMIUM_MONTHLY -> PREMIUM_MONTHLY
            else -> 0.0
        }

        logPurchaseEvent(
            message = "purchase",
            event = FacebookPurchaseEvent(
                productId = productId,
                price = priceValue
            )
        )
    }

    companion object {
        private const val FB_TYPE_TRIAL = "StartTrial"
        private const val FB_TYPE_PURCHASE = "Subscribe"
        private const val FB_CONTENT_ID = "fb_content_id"
        private const val FB_CURRENCY = "fb_currency"
        private const val FB_ORDER_ID = "fb_order_id"

        // Subscription prices sent with purchase and trial events
        const val PRO_MONTHLY = 1.0
        const val PRO_YEARLY = 10.0
        const val PREMIUM_MONTHLY = 4.0
        const val PREMIUM_YEARLY = 30.0
        const val VANTAGE_MONTHLY = 10.0
        const val VANTAGE_YEARLY = 100.0

        const val PREMIUM_TRIAL = 15.0
        const val VANTAGE_TRIAL = 30.0

        /**
         * Creates one AppEventsLogger for the given context and adapts it to FacebookEventLogger,
         * so the helper depends only on that interface.
         */
        private fun createEventLogger(context: Context): FacebookEventLogger {
            val logger = AppEventsLogger.newLogger(context)
            return object : FacebookEventLogger {
                override fun logEvent(eventName: String, valueToSum: Double, parameters: Bundle) {
                    logFacebookEvent(logger, eventName, valueToSum, parameters)
                }
            }
        }

        private fun logFacebookEvent(
            logger: AppEventsLogger,
            eventName: String,
            valueToSum: Double,
            parameters: Bundle
        ) {
            logger.logEvent(eventName, valueToSum, parameters)
        }
    }
}
