/*
 * Pairs a SubscriptionPlan with an Instant read from the system clock at construction unless one
 * is passed.
 */
package com.rennomex.multiplatform.ui.domain.profile

import kotlin.time.Clock
import kotlin.time.Instant

data class CancellableSubscriptionPlan(
	val time: Instant = Clock.System.now(),
	val plan: SubscriptionPlan,
)
