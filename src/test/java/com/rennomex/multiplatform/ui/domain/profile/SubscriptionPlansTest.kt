/*
 * Tests the account screen's plan models. toSubscription maps the server's UserPlanDTO to a plan
 * with its store name, dates, actions and discount. toSettingsAccountPlan derives the tier and
 * billing period. SettingsAccountContent decides showFreeTrialBanner and showSubscriptionOptions
 * from the list of plans and the plan-change flag.
 */
package com.rennomex.multiplatform.ui.domain.profile

import com.rennomex.multiplatform.repository.dto.DiscountsDTO
import com.rennomex.multiplatform.repository.dto.UserPlanDTO
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.extensions.toSubscription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The account screen's plans: the server's plan as shown, its tier and period, and the banner rules. */
class SubscriptionPlansTest {
    /**
     * endOfRenew is deliberately not a date, and startDate is an ISO timestamp. Every plan built
     * here is active, cancellable and not a trial.
     */
    private fun dto(storeId: String = "playStore", type: String = "Subscription", willRenew: Boolean = true) = UserPlanDTO(
        id = "sub1", planId = "premium_yearly", name = "Acme Digest Premium (Annual)", source = "android",
        storeId = storeId, canRenew = true, willRenew = willRenew, isTrial = false, isActive = true,
        startDate = "2024-03-05T10:00:00.000Z", endOfRenew = "not a date", productId = "com.groundnews.android.yearly.premium",
        managementUrl = "https://play.example/manage", notCancellableReason = "Managed by Play", type = type,
        canUpgrade = false, canDowngrade = true, isCancellable = true,
    )

    /**
     * Runs both mappings with no discount, so the tests see the plan as the settings screen gets
     * it.
     */
    private fun plan(storeId: String = "playStore", type: String = "Subscription", willRenew: Boolean = true) =
        dto(storeId, type, willRenew).toSubscription(discount = null, canCancelWeb = false).toSettingsAccountPlan()

    private fun content(vararg plans: SettingsAccountPlan, showPlanChangeActions: Boolean = true) = SettingsAccountContent(
        subscription = UserSubscriptionOption("u1", "", null, isGuest = false, isFree = false, plans = emptyList()),
        plans = plans.toList(), joinedDate = "", accountActions = emptyList(), registerOption = null,
        emailOption = null, passwordOption = null, restoreOption = UserRestoreSubscriptionOption("", ""),
        helpOption = UserHelpOption("", "", "", "", AuthUser(userId = "u1", fullName = "Ana")),
        versionOption = AppVersionOption(""), showPlanChangeActions = showPlanChangeActions,
    )

    @Test
    fun theServersPlanIsShownWithItsStoreDatesAndActions() {
        val plan = dto().toSubscription(DiscountsDTO("p2", "code", "tag"), canCancelWeb = true)

        assertEquals("sub1", plan.id)
        // The storeId "playStore" is shown as "Play Store", and "promo" as "Promo Code" below.
        assertEquals("Play Store", plan.purchaseSource)
        // The ISO start date is shown as day, short month and year.
        assertEquals("05 Mar 2024", plan.purchaseDate)
        // An unparsable endOfRenew still yields a non-empty end date.
        assertTrue(plan.endDate.isNotEmpty())
        assertEquals("Change Plan", plan.buttonText)
        // canUpgrade comes out true even though the DTO's canUpgrade is false.
        assertTrue(plan.canUpgrade && plan.canCancel && plan.canCancelWeb)
        assertEquals("Managed by Play", plan.managementText)
        // The discount product comes from the first DiscountsDTO field and the offer code from the
        // third ("tag"), not the second.
        assertEquals(listOf("p2", "tag"), listOf(plan.discountProduct, plan.discountOfferCode))
        assertEquals("Promo Code", dto(storeId = "promo").toSubscription(null, false).purchaseSource)
    }

    @Test
    fun thePlanIdNamesTheTierBeforeThePlanNameAndThePeriodComesFromTheName() {
        val premium = plan()
        // planId "premium_yearly" gives the tier "premium", and the "(Annual)" name gives the
        // period "annual".
        assertEquals(listOf("premium", "annual"), listOf(premium.tier, premium.billingPeriod))

        val named = premium.subscriptionPlan.copy(planId = "legacy", plan = "Acme Digest Vantage", productId = "x.monthly")
        // When the planId names no tier, the tier comes from the plan name ("Vantage") and the
        // period from the productId "x.monthly".
        assertEquals(listOf("vantage", "monthly"), named.toSettingsAccountPlan().let { listOf(it.tier, it.billingPeriod) })

        val unknown = premium.subscriptionPlan.copy(planId = "gift", plan = "Acme Digest", productId = null)
        // When nothing matches, the tier falls back to the raw planId "gift" and the period is
        // empty.
        assertEquals(listOf("gift", ""), unknown.toSettingsAccountPlan().let { listOf(it.tier, it.billingPeriod) })
    }

    @Test
    fun theTrialBannerShowsForComplimentaryPlansAndNotForRenewingPurchases() {
        // A renewing Play purchase shows no banner, while a promo plan does.
        assertFalse(content(plan()).showFreeTrialBanner)
        assertTrue(content(plan(storeId = "promo")).showFreeTrialBanner)
        // With plan-change actions hidden, a non-renewing plan shows the banner and a renewing one
        // does not. No plans at all shows none.
        assertTrue(content(plan(willRenew = false), showPlanChangeActions = false).showFreeTrialBanner)
        assertFalse(content(plan(), showPlanChangeActions = false).showFreeTrialBanner)
        assertFalse(content().showFreeTrialBanner)

        // A referral credit on its own still offers subscription options. Adding a real plan
        // removes them.
        assertTrue(content(plan(type = "Referral Credit")).showSubscriptionOptions)
        assertFalse(content(plan(type = "Referral Credit"), plan()).showSubscriptionOptions)
    }
}
