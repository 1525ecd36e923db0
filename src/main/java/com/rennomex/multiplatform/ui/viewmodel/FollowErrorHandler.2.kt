package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.compose.common.SnackbarController
import com.rennomex.multiplatform.ui.compose.common.SnackbarEvent
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_subscription_dialog_text
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.coroutines.flow.update

/**
 * Maps a failed follow result's error code to exactly one UI reaction: a dialog, nothing, or a
 * snackbar.
 */
internal class FollowErrorHandler(
        private val result: FollowResult,
        private val viewModel: StoryViewModel,
) {
    suspend fun run() {
        when (result.errorCode) {
            // Code 0 replaces the dialog state with a subscription prompt carrying the result's
            // error text.
            0 -> viewModel.dialogState.update {
                SubscriptionRequired(
                    result.error,
                    viewModel.stringProvider.getString(Res.string.dialog_subscription_dialog_text),
                    viewModel.stringProvider.getString(Res.string.upgrade),
                    viewModel.stringProvider.getString(Res.string.not_now),
                    "pro",
                )
            }
            // Code 88 shows nothing; any other code shows the error text in a snackbar.
            88 -> Unit
            else -> SnackbarController.sendEvent(SnackbarEvent(result.error))
        }
    }
}
