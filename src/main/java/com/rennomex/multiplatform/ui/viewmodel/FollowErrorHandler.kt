package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_subscription_dialog_text
import obdebex.ground_multiplatform.generated.resources.upgrade
import obdebex.ground_multiplatform.generated.resources.not_now

import kotlinx.coroutines.flow.update

/**
 * Turns a failed follow result into UI state, either a dialog or a snackbar, chosen by the error
 * code.
 */
class FollowErrorHandler(
    private val result: FollowResult,
    private val model: InterestViewModel
) {
    suspend operator fun invoke() {
        // Error code 0 opens the subscription dialog and 88 shows nothing; any other code shows
        // the error text as a snackbar.
        when (result.errorCode) {
            0 -> {
                model.dialogState.update {
                    // The dialog reuses the result's error text, and its other labels come from
                    // string resources.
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
