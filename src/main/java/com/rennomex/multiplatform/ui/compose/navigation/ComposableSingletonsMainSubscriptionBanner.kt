package com.rennomex.multiplatform.ui.compose.navigation

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.viewmodel.MainSubscriptionBannerUiState

/**
 * Static content lambdas rendering [MainSubscriptionBanner] in its free-trial state with no-op
 * callbacks.
 */
internal object ComposableSingletonsMainSubscriptionBanner {
    /**
     * Free-trial banner that can be started, with all three callbacks doing nothing.
     */
    val freeTrialPreviewLambda: @Composable () -> Unit = {
        MainSubscriptionBanner(
            MainSubscriptionBannerUiState.FreeTrial(
                baselineName = "baseline-premium",
                canStart = true,
            ),
            {},
            {},
            {},
        )
    }

    /**
     * Same free-trial state with canStart false, for the "baseline-vantage" name; callbacks are
     * no-ops.
     */
    val vantagePreviewLambda: @Composable () -> Unit = {
        MainSubscriptionBanner(
            MainSubscriptionBannerUiState.FreeTrial(
                baselineName = "baseline-vantage",
                canStart = false,
            ),
            {},
            {},
            {},
        )
    }
}
