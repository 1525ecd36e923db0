/*
 * Builds RevenueCatAndroidPurchases with no store configured, a PaidFeatureStorage over a fake
 * backend, empty strings, and a logger that records PostHog event names. Buying a plan with no
 * store product and restoring both end in PurchaseError through their callbacks. The purchase's
 * analytics go from a button click to an entitlement failure. loadDornetiaWebEntitlements gives an
 * empty set until the paywall is set up, and also when its reader throws; a thrown error goes to
 * the failure callback.
 */
package com.rennomex.multiplatform.ui.purchases

import android.app.Application
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.UserPolicyRemoteRepository
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.StorePrice
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.dornetia.sdk.models.entitlements.Entitlement
import com.revenuecat.purchases.kmp.models.PurchasesErrorCode
import kotlinx.collections.immutable.ImmutableMap
import org.jetbrains.compose.resources.StringResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's purchases service with no store behind it (RevenueCat is not configured): every purchase stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RevenueCatPurchasesTest {
    /**
     * Passes every logger call to NullLogger except PostHog events, whose names it keeps in call
     * order.
     */
    private class Events : MultiplatformLogger by NullLogger() {
        val postHog = mutableListOf<String>()
        override fun logPostHogEvent(eventName: String, properties: ImmutableMap<String, Any?>) {
            postHog += eventName
        }
    }

    private val logger = Events()
    /**
     * Every lookup, by id or by resource, returns an empty string.
     */
    private val strings = object : StringProvider {
        override val applicationContext: Any = RuntimeEnvironment.getApplication()
        override fun getString(resId: Int) = ""
        override fun getString(resId: Int, vararg formatArgs: Any) = ""
        override suspend fun getString(resId: StringResource) = ""
        override suspend fun getString(resId: StringResource, vararg formatArgs: Any) = ""
    }
    private val coroutines = AndroidCoroutines()
    private val purchases = RevenueCatAndroidPurchases(
        strings,
        PaidFeatureStorage(UserPolicyRemoteRepository(FakeBackend().configurator(), logger), MemoryPreferences(), logger, coroutines),
        logger,
        coroutines,
    )

    /**
     * A monthly and a yearly premium plan with product ids, labels and prices. None of it was
     * loaded from a store, so the yearly plan has nothing to buy.
     */
    private fun offer() = SubscriptionOffer(
        "premium", true, null,
        SubscriptionType.PREMIUM_MONTHLY, "com.groundnews.android.monthly.premium", "p1", "Monthly", "$1", null, StorePrice("1.0", "USD"), null,
        SubscriptionType.PREMIUM_YEARLY, "com.groundnews.android.yearly.premium", "p2", "Annual", "$9", null, StorePrice("9.0", "USD"), null,
        null,
    )

    @Test
    fun purchaseAndRestoreFailWithoutAStore() {
        val results = mutableListOf<PurchaseSubscriptionResult>()
        // No offer was loaded from the store, so the chosen plan has no product to buy.
        purchases.purchaseSubscription(SubscriptionType.PREMIUM_YEARLY, offer(), null) { results += it }
        purchases.restorePurchases { results += it }

        // Results are read straight after both calls with no waiting, so both callbacks must have
        // run by the time the calls return.
        val purchase = results[0] as PurchaseSubscriptionResult.PurchaseError
        // The purchase fails as invalid, not as a cancel by the user.
        assertEquals(PurchasesErrorCode.PurchaseInvalidError.code, purchase.code)
        assertFalse(purchase.userCanceled)
        // The restore gives a fixed error: code 1, the text Unknown error., not canceled, and
        // three empty strings.
        assertEquals(PurchaseSubscriptionResult.PurchaseError(1, "Unknown error.", false, "", "", ""), results[1])
        // The purchase flow is reported as opened and failed, never as paid.
        assertEquals("subscription:button_click", logger.postHog.first())
        assertEquals("subscription:entitlement_fail", logger.postHog.last())
    }

    @Test
    fun webEntitlementsGrantNothingBeforeThePaywallIsUpOrWhenUnreadable() {
        val failures = mutableListOf<Throwable>()
        // A reader that yields one entitlement, used once the paywall is up.
        val read = { setOf(Entitlement("premium")) }
        // With false, the reader must not be called; if it were, its error would land in failures,
        // and only one failure is allowed below.
        assertTrue(loadDornetiaWebEntitlements(false, { error("not read before set-up") }, { failures += it }).isEmpty())
        assertTrue(loadDornetiaWebEntitlements(true, { throw ClassCastException("bad entry") }, { failures += it }).isEmpty())
        assertEquals(1, failures.size)
        assertEquals(setOf(Entitlement("premium")), loadDornetiaWebEntitlements(true, read, { failures += it }))
    }
}
