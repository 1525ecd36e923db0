/*
 * Turns a promotional banner into Hidden once its offer has expired as of the given instant.
 * Hidden and free-trial states pass through unchanged.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlin.time.Instant

internal fun MainSubscriptionBannerUiState.visibleAt(now: Instant): MainSubscriptionBannerUiState =
    when (this) {
        is MainSubscriptionBannerUiState.Promotional -> {
            // Inclusive check: an offer expiring exactly at now is already hidden.
            if (offer.content.expiryDate <= now) {
                MainSubscriptionBannerUiState.Hidden
            } else {
                this
            }
        }
        is MainSubscriptionBannerUiState.Hidden,
        is MainSubscriptionBannerUiState.FreeTrial -> this
    }
