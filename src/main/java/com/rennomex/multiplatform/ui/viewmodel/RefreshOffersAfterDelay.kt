/*
 * Waits ten seconds and then reloads the trial variant with the same offers, and cancelling the
 * calling coroutine during the delay skips the reload.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class RefreshOffersAfterDelay(
    private val model: FreeTrialViewModel,
    private val offers: List<SubscriptionOffer>,
) {

    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        delay(10_000.milliseconds)
        model.loadTrialVariant(offers)
    }

}
