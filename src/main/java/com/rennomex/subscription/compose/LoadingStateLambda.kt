/*
 * Renders the subscription screen fixed in its Loading state, with a companion holding one
 * reusable shared instance.
 */
package com.rennomex.subscription.compose

import androidx.compose.runtime.Composable
import com.rennomex.subscription.viewmodel.UiStateUserSubscription

internal class LoadingStateLambda {
    @Composable
    internal fun Content() {
        UserSubscriptionScreenContent(
            subscription = UiStateUserSubscription.Loading
        )
    }

    companion object {

        val instance = LoadingStateLambda()
    }
}
