package com.rennomex.multiplatform.ui.compose.navigation

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.viewmodel.MainSubscriptionBannerUiState

/**
 * Static content lambdas rendering [MainSubscriptionBanner] in its free-trial state with no-op
 * callbacks.
 */
internal object ComposableSingletonsMainSubscriptionBanner {
    /**
     * Free-trial banner in its V1 form, with all three callbacks doing nothing.
     */
    val freeTrialPreviewLambda: @Composable () -> Unit = {
        MainSubscriptionBanner(
            MainSubscriptionBannerUiState.FreeTrial(
                trialProduct = "baseline-premium",
                showV1 = true,
            ),
            {},
            {},
            {},
        )
    }

    /**
     * Same free-trial state with showV1 false (the older SubscribeButton), for the "baseline-vantage" product; callbacks are
     * no-ops.
     */
    val vantagePreviewLambda: @Composable () -> Unit = {
        MainSubscriptionBanner(
            MainSubscriptionBannerUiState.FreeTrial(
                trialProduct = "baseline-vantage",
                showV1 = false,
            ),
            {},
            {},
            {},
        )
    }
}
