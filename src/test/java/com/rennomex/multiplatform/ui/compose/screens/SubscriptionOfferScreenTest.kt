/*
 * Composes OnboardingSubscriptionOfferCompose from a list held in Compose state, then replaces
 * that list with offers carrying a promo price. The composable reads offers.value during
 * composition, so the assignment schedules a recomposition. The test then waits for the new yearly
 * price to appear.
 */
package com.rennomex.multiplatform.ui.compose.screens

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.domain.subscription.StorePrice
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The subscription offer pager of the onboarding and settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionOfferScreenTest {
    /**
     * Builds one premium offer with a monthly and a yearly product. Only the yearly display price
     * and the previous yearly price vary; the store prices stay fixed.
     */
    private fun premium(yearly: String, oldYearly: String?) = SubscriptionOffer(
        "premium", false, null,
        SubscriptionType.PREMIUM_MONTHLY, "com.groundnews.android.monthly.premium", "p1", "Monthly", "$1.99", null, StorePrice("1.99", "USD"), null,
        SubscriptionType.PREMIUM_YEARLY, "com.groundnews.android.yearly.premium", "p2", "Annual", yearly, oldYearly, StorePrice("9.0", "USD"), null,
        null,
    )

    @Test
    fun theShownOfferTakesTheNewPricesThatAPromoCodeBrings() {
        // The starting list has a yearly price of $99.99 and no previous price.
        val offers = mutableStateOf(persistentListOf(premium("$99.99", null)))
        val host = ComposeHost { OnboardingSubscriptionOfferCompose(offers.value, null, null, null, null, null) }
        assertTrue(host.texts().toString(), "$99.99" in host.texts())
        // The promo code's offers arrive for the same page: the yearly box shows the new price.
        offers.value = persistentListOf(premium("$49.99", "$99.99"))
        // waitFor looks for the promo price after the state change, which gives the recomposition
        // time to apply it.
        host.waitFor("$49.99")
        host.close()
    }
}
