package com.rennomex.multiplatform.ui.domain.subscription

import kotlin.time.Instant

/**
 * Free trial offer information.
 *
 * @property time [Instant] of the free trial offer.
 * @property trialType trial type
 * @see [Instant]
 */
data class TrialOffer(
    val time: Instant,
    val trialType: SubscriptionType? = null,
)
