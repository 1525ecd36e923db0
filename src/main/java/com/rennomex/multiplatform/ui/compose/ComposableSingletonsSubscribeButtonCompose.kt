/*
 * Holds two stored composable lambdas, one rendering SubscribeButton and one rendering
 * SubscriptionBannerV1. Each passes fixed English description and button text, and each has an
 * empty trailing lambda, so invoking that lambda does nothing.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.runtime.Composable

val subscribeButtonLambda: @Composable () -> Unit = { renderSubscribeButton() }

val subscriptionBannerLambda: @Composable () -> Unit = { renderSubscriptionBanner() }

@Composable
private fun renderSubscribeButton() {
    SubscribeButton(
        subscribeButtonDescription = "Get unlimited access to all stories and features.",
        subscribeButtonText = "Subscribe"
    ) {
    }
}

@Composable
private fun renderSubscriptionBanner() {
    SubscriptionBannerV1(
        description = "Enjoy a 1 week Premium Subscription!",
        subscribeButtonText = "Start Free Trial"
    ) {
    }
}
