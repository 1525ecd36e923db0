/*
 * Turns a failed follow result into UI feedback for one of two view models. Both handlers branch
 * on the same error codes. Code 0 puts a SubscriptionRequired dialog, built from localized
 * strings, into the model's dialog state. Code 88 does nothing, and any other code shows the
 * result's error text. The handlers differ only in where that text goes: the interest handler
 * writes it into the model's snackbar flow, while the story handler sends it through the shared
 * SnackbarController.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_subscription_dialog_text
import obdebex.ground_multiplatform.generated.resources.upgrade
import obdebex.ground_multiplatform.generated.resources.not_now
import kotlinx.coroutines.flow.update
import com.rennomex.multiplatform.ui.compose.common.SnackbarController
import com.rennomex.multiplatform.ui.compose.common.SnackbarEvent

class FollowErrorHandler(
    private val result: FollowResult,
    private val model: InterestViewModel
) {
    /**
     * This is a suspend call, and ToggleFollowInterestAction runs it on the model's main context.
     */
    suspend operator fun invoke() {
        when (result.errorCode) {
            0 -> {
                model.dialogState.update {
                    // The result's error text is passed through unchanged as the first argument,
                    // and the other three come from the model's string provider.
                    SubscriptionRequired(
                        result.error,
                        model.stringProvider.getString(Res.string.dialog_subscription_dialog_text),
                        model.stringProvider.getString(Res.string.upgrade),
                        model.stringProvider.getString(Res.string.not_now),
                        "pro"
                    )
                }
            }

            88 -> {}
            else -> {
                model.snackBarMessage.update { SnackBarMessage(message = result.error) }
            }
        }
    }
}

internal class StoryFollowErrorHandler(
        private val result: FollowResult,
        private val viewModel: StoryViewModel,
) {
    suspend fun run() {
        when (result.errorCode) {
            0 -> viewModel.dialogState.update {
                SubscriptionRequired(
                    result.error,
                    viewModel.stringProvider.getString(Res.string.dialog_subscription_dialog_text),
                    viewModel.stringProvider.getString(Res.string.upgrade),
                    viewModel.stringProvider.getString(Res.string.not_now),
                    "pro",
                )
            }
            88 -> Unit
            else -> SnackbarController.sendEvent(SnackbarEvent(result.error))
        }
    }
}
