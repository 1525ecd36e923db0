/*
 * Implements the multiplatform logger on Android by passing each call on to analytics,
 * crash-reporting and messaging services, some injected and some reached through singletons. Every
 * public method first records its name and a summary in the debug log store, then forwards the
 * call. updateUserInfo is the main identity path: it decodes the user JSON and pushes the user id
 * to each service in turn. logOut clears identity in PostHog, Customer.io, the Amplitude helper
 * and the SmartLook tracker.
 */
package vc.ucic.logger

import android.content.Context
import android.os.Build
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.crashlytics.crashlytics
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.logger.FacebookPurchaseEvent
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.customerio.LifecycleMessagingIdentity
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.dornetia.sdk.Dornetia
import com.dornetia.sdk.identity.identify
import io.customer.sdk.CustomerIO
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.serialization.json.Json
import timber.log.Timber
import vc.ucic.helper.CrashlyticsHelper
import vc.ucic.tracking.SmartLookTrackingImpl

internal class AndroidLogger(
    private val context: Context,
    private val smartLookTracking: SmartLookTrackingImpl,
    private val amplitudeHelper: AmplitudeHelper,
    private val facebookHelper: FacebookHelper,
    private val growthBook: MultiplatformGrowthBook,
    private val postHog: MultiplatformPostHog,
    private val afStartupHelper: AfStartupHelper,
    private val debug: Boolean,
    private val debugLogStore: DebugLogStore,
) : MultiplatformLogger {

    /**
     * The lambdas look up CustomerIO.instance() each time they run, not when this object is built,
     * and LifecycleMessagingIdentity decides which of them to call.
     */
    private val lifecycleMessagingIdentity = LifecycleMessagingIdentity(
        identify = { userId -> CustomerIO.instance().identify(userId) },
        isIdentified = { CustomerIO.instance().isUserIdentified },
        clearIdentify = { CustomerIO.instance().clearIdentify() },
    )

    /**
     * Even this flag read is recorded, so every logger call leaves a trace in the debug log store.
     */
    override fun isDebug(): Boolean {
        debugLogStore.record("isDebug", "enabled=$debug")
        return debug
    }

    override fun logAmplitudeEvent(event: String, properties: ImmutableMap<String, *>) {
        debugLogStore.record("logAmplitudeEvent", "$event $properties")
        Timber.d("Tracking $event $properties")
        // The Amplitude helper copies the map again, adds Plan and Store, and logs any tracking
        // failure with Timber instead of throwing.
        amplitudeHelper.logEvent(event, properties.toMutableMap())
    }

    override fun logAppsFlyerEvent(eventName: String, params: ImmutableMap<String, *>) {
        debugLogStore.record("logAppsFlyerEvent", "$eventName $params")
        AppsFlyerLib.getInstance().logEvent(context, eventName, params, object : AppsFlyerRequestListener {
            override fun onSuccess() {
                // The request result is reported only through logEvent, so it reaches Timber and
                // the debug log store. Nothing is retried or thrown.
                logEvent("AppsFlyer track event success $eventName ${params.values}")
            }

            override fun onError(errorCode: Int, errorDescription: String) {
                logEvent("AppsFlyer track event failed for $eventName ${params.values} with $errorCode and $errorDescription")
            }
        })
    }

    override fun logError(t: Throwable, message: String) {
        debugLogStore.record("logError", message, t)
        Timber.e(t, message)
        // The custom key is set before recordException so that the report carries both the message
        // and the throwable's text.
        Firebase.crashlytics.setCustomKey("error_message", "$message t=$t")
        Firebase.crashlytics.recordException(t)
    }

    override fun logEvent(message: String) {
        debugLogStore.record("logEvent", message)
        Timber.d(message)
    }

    override fun logFabricEvent(message: String) {
        debugLogStore.record("logFabricEvent", message)
        CrashlyticsHelper.logMessage("$message")
    }

    override fun logFacebookEvent(message: String, properties: ImmutableMap<String, *>) {
        debugLogStore.record("logFacebookEvent", "$message $properties")
        // A FacebookPurchaseEvent under purchaseEvent takes priority. Only without one is the
        // message matched against purchase and trial, and any other message sends nothing to
        // Facebook.
        val purchaseEvent: FacebookPurchaseEvent? = properties["purchaseEvent"] as? FacebookPurchaseEvent
        if (purchaseEvent != null) {
            facebookHelper.logPurchaseEvent(message, purchaseEvent)
        } else {
            when (message) {
                "purchase" -> {
                    // Here the product entry must be a SubscriptionType; if it is missing or has
                    // another type, the cast throws.
                    facebookHelper.logPurchaseEvent(properties["product"] as SubscriptionType)
                }

                "trial" -> {
                    facebookHelper.logTrialEvent(properties["product"] as SubscriptionType)
                }
            }
        }
    }

    override fun logFirebaseEvent(message: String, props: Map<String, *>) {
        debugLogStore.record("logFirebaseEvent", "$message $props")
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent(message, ParametersBuilder().apply {
            // Only Double, Long and String are passed as they are. A Float 1.5f is widened to 1.5
            // and an Int 3 to 3L. Any other value, such as a Boolean or null, is skipped with a
            // warning.
            props.forEach { (key, value) ->
                when (value) {
                    is Double -> {
                        param(key, value)
                    }
                    is Float -> {
                        param(key, value.toDouble())
                    }
                    is Long -> {
                        param(key, value)
                    }
                    is Int -> {
                        param(key, value.toLong())
                    }
                    is String -> {
                        param(key, value)
                    }
                    else -> {
                        Timber.w("Unsupported Firebase parameter type for $key")
                    }
                }
            }
        }.bundle)
    }

    override fun logOut() {
        debugLogStore.record("logOut")
        // A PostHog reset failure is logged and does not stop the clearing steps after it.
        runCatching { postHog.reset() }.onFailure { Timber.e(it, "Can't reset PostHog identity") }
        updateLifecycleMessagingIdentity(userId = null, shouldIdentify = false)
        amplitudeHelper.updateUserInfo(null)
        smartLookTracking.updateUserInfo(null)
    }

    override fun logPostHogEvent(event: String, properties: ImmutableMap<String, *>) {
        debugLogStore.record("logPostHogEvent", "$event $properties")
        Timber.d("Tracking PostHog $event $properties")
        // PostHog failures are discarded without any log.
        runCatching {
            postHog.trackEvent(event, properties.toPersistentMap())
        }
    }

    override fun logSimpleAmplitudeEvent(event: String) {
        debugLogStore.record("logSimpleAmplitudeEvent", event)
        Timber.d("Tracking $event")
        amplitudeHelper.logEvent(event)
    }

    override fun trackFeed(feed: String) {
        debugLogStore.record("trackFeed", feed)
        // For example, trackFeed("top") logs the Firebase event feed_view with feed_name=top.
        // Because it goes through logFirebaseEvent, it is recorded a second time in the debug log
        // store.
        val properties = hashMapOf<String, Any?>()
        properties["feed_name"] = feed
        logFirebaseEvent("feed_view", properties)
    }

    override fun updateLifecycleMessagingIdentity(userId: String?, shouldIdentify: Boolean) {
        debugLogStore.record("updateLifecycleMessagingIdentity", "userId=$userId shouldIdentify=$shouldIdentify")
        // update returns a Result. A failure is recorded with its throwable and logged, and is
        // never thrown to the caller.
        lifecycleMessagingIdentity.update(userId, shouldIdentify).onFailure {
            debugLogStore.record("updateLifecycleMessagingIdentity", "Customer.io identity update failed", it)
            Timber.e(it, "Can't update Customer.io identity")
        }
    }

    override fun updateUserInfo(serialisedUser: String, preferencesRepository: LocalPreferencesRepository) {
        debugLogStore.record("updateUserInfo", "User profile received")
        runCatching {
            // All steps share one runCatching. A decode error, or a failure in any service, skips
            // the remaining steps and goes to logError, which reaches Crashlytics.
            val user = Json.decodeFromString<AuthUser>(serialisedUser)
            debugLogStore.record(
                "updateUserInfo",
                "userId=${user.userId} isGuest=${user.isGuestUser} subscriptionStatus=${user.subscriptionStatus} activeSubscription=${user.activeSubscription}",
            )
            // The AppsFlyer customer id is set before onUserReady, because that call can start the
            // SDK at once if the SDK is already ready.
            AppsFlyerLib.getInstance().setCustomerUserId(user.userId)
            afStartupHelper.onUserReady()
            amplitudeHelper.updateUserInfo(user)
            smartLookTracking.updateUserInfo(user.userId)
            CrashlyticsHelper.setUserIdentifier(user.userId)
            // The store country code falls back to "**" when nothing is stored under
            // store_country_code.
            growthBook.identify(
                user = user,
                version = "5.2.0",
                osVersion = Build.VERSION.SDK_INT.toString(),
                deviceId = preferencesRepository.oneTimeDeviceId,
                storeCountryCode = preferencesRepository.getString("store_country_code", "**"),
            )
            // Dornetia is only identified once initialized, since its instance is not available
            // before that.
            if (Dornetia.initialized) {
                Dornetia.instance.identify(userId = user.userId)
            }
            // A null email is sent as an empty string.
            postHog.identify(
                distinctId = user.userId,
                userProperties = mapOf("name" to user.fullName, "email" to user.email.orEmpty()),
            )
        }.onFailure {
            logError(it, "Can't update user info")
        }
    }

}
