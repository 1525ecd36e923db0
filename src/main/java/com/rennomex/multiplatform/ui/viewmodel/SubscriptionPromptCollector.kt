/*
 * Turns a follow result into UI state on the search view model: error code 0 puts a subscription
 * prompt in dialogState, 88 changes nothing, and any other code shows the error text as a
 * snackbar. Each instance handles the one result given at construction.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_subscription_dialog_text
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.coroutines.flow.update

class SubscriptionPromptCollector(
    private val result: FollowResult,
    private val model: SearchActivityViewModel
) {
    suspend fun collect() {
        when (result.errorCode) {
            0 -> model.dialogState.update {
                // The error text becomes the dialog title, while body and button labels come from
                // string resources; the tier is always pro.
                SubscriptionRequired(
                    title = result.error,
                    text = model.stringProvider.getString(Res.string.dialog_subscription_dialog_text),
                    action = model.stringProvider.getString(Res.string.upgrade),
                    cancel = model.stringProvider.getString(Res.string.not_now),
                    tier = "pro"
                )
            }
            88 -> { /*no op*/ }
            else -> {
                // The state flow holds a single value, so this replaces any pending snackbar
                // message rather than queueing it.
                model.snackBarMessage.update {
                    SnackBarMessage(message = result.error)
                }
            }
        }
    }
}
