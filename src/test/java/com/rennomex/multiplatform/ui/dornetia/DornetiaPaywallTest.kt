/*
 * Sets up the paywall SDK as the app does under Robolectric. AndroidDornetiaInitializer configures
 * the SDK with a DornetiaAndroidController over a store that holds no purchases, then
 * AndroidDornetiaImpl registers a placement. The calls must run in that order, because the paywall
 * relies on the configured Dornetia singleton. The NoStore sync counter and the Events log record
 * what happened, and the assertions read them afterwards.
 */
package com.rennomex.multiplatform.ui.dornetia

import android.app.Application
import com.dornetia.sdk.Dornetia
import com.dornetia.sdk.delegate.RestorationResult
import com.dornetia.sdk.models.entitlements.SubscriptionStatus
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.preferences.AndroidAppPreferences
import com.rennomex.multiplatform.ui.purchases.DornetiaAndroidController
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The paywall set up as the app does it, over the paywall SDK's stand-in: nothing shows and nothing is let through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DornetiaPaywallTest {
    /**
     * Delegates every logger call to NullLogger except logEvent, which it records so the paywall's
     * error message can be checked.
     */
    private class Events : MultiplatformLogger by NullLogger() {
        val events = mutableListOf<String>()
        override fun logEvent(message: String) {
            events += message
        }
    }

    /** A store that never sold anything: restoring fails, as it does without a store. */
    private class NoStore : MultiplatformPurchases {
        /**
         * Counts syncPurchases calls. The test expects 2 after setup.
         */
        var syncs = 0
        override val products = MutableStateFlow<List<SubscriptionOffer>?>(null)
        override val managementUrl = MutableStateFlow<String?>(null)
        override fun configure(apiKey: String, userId: String?) = Unit
        override fun fetchProducts(type: String?, offerCode: String?, showTrial: Boolean?, experiment: GrowthBookExperiment?) = Unit
        override fun purchaseSubscription(subscriptionType: SubscriptionType, subscriptionOffer: SubscriptionOffer, oldProduct: String?, completion: (PurchaseSubscriptionResult) -> Unit) = Unit
        override fun purchaseSubscriptionFromDornetia(productId: String, basePlanId: String?, offerId: String?, oldProduct: String?, completion: (PurchaseSubscriptionResult) -> Unit) = Unit
        override fun syncPurchases() {
            syncs++
        }
        /**
         * Restoring completes at once with error code 1, so a restore through the controller can
         * only fail.
         */
        override fun restorePurchases(completion: (PurchaseSubscriptionResult) -> Unit) =
            completion(PurchaseSubscriptionResult.PurchaseError(1, "Unknown error.", false))
    }

    /**
     * Only dornetiaKey is non-empty: it is the one key the paywall setup reads here.
     */
    private val keys = object : SecurityKeyProvider {
        override val googleApiKey = ""
        override val twitterApiKey = ""
        override val twitterApiSecret = ""
        override val revenuCatKey = ""
        override val serverClientId = ""
        override val dornetiaKey = "key"
        override val huaweiApiKey = ""
    }

    /**
     * Any call on this environment throws, so the test fails if the controller uses it at all.
     */
    private val unusedEnvironment = Proxy.newProxyInstance(
        MultiplatformEnvironment::class.java.classLoader, arrayOf(MultiplatformEnvironment::class.java),
    ) { _, method, _ -> error("environment not expected: ${method.name}") } as MultiplatformEnvironment

    @Test
    fun placementShowsNoPaywallForAGuestAndRestoreFails() = runBlocking {
        val purchases = NoStore()
        val controller = DornetiaAndroidController(unusedEnvironment, purchases)
        // The preferences wrap an empty in-memory store, so no user is signed in during
        // initialisation.
        AndroidDornetiaInitializer(
            RuntimeEnvironment.getApplication(), keys, controller, AndroidAppPreferences(MemoryPreferences()), purchases,
        ).initialize()

        val logger = Events()
        val heard = mutableListOf<String?>()
        // The listener records every outcome, and the test expects none of them to fire.
        val paywall = AndroidDornetiaImpl(logger, object : DornetiaResultListener {
            override fun onDeclined(productId: String?) { heard += "declined" }
            override fun onPurchased(productId: String) { heard += productId }
            override fun onRestored() { heard += "restored" }
        })
        paywall.registerPlacement("onboarding")

        // The initialised flow's first value is already true once setup has finished.
        assertTrue(paywall.isInitialized().first())
        // No signed-in user: the SDK is told the user has no subscription.
        assertEquals(SubscriptionStatus.Inactive, Dornetia.instance.subscriptionStatus)
        assertEquals(2, purchases.syncs) // once by the controller, once after configuring
        // The placement errs; the gated feature never launches and no result reaches the app.
        assertTrue(logger.events.single().startsWith("The paywall errored."))
        assertTrue(heard.isEmpty())
        // A restore through the paywall's controller fails when the store restores nothing.
        assertTrue(controller.restorePurchases() is RestorationResult.Failed)
    }
}
