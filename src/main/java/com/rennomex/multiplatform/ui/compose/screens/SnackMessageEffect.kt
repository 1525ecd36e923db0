/*
 * Shows a SnackBarMessage's text and action through showSnackBar and then clears the model's snack
 * messages, in two forms: a suspend function for DiscountViewModel whose action callback does
 * nothing, and an invokable class for SubscriptionOfferViewModel whose callback refreshes the
 * model. Clearing runs after showSnackBar returns, whatever the outcome.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.viewmodel.DiscountViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel

internal suspend fun SnackMessageEffect(
    state: SnackbarHostState,
    message: SnackBarMessage,
    model: DiscountViewModel,
) {
    showSnackBar(
        snackbarHostState = state,
        text = message.message,
        action = message.action,
        callback = {},
    )
    model.clearSnackMessages()
}

internal class SnackMessageEffect(private val state: SnackbarHostState, private val message: SnackBarMessage, private val model: SubscriptionOfferViewModel){
    suspend operator fun invoke() {
        showSnackBar(
            state,
            message.message,
            message.action,
            { refreshOnAction(message,model) }
        )
        model.clearSnackMessages()
    }

    companion object {
        private fun refreshOnAction(message: SnackBarMessage, model: SubscriptionOfferViewModel) {
            // The refresh runs only when the message carries a non-null, non-empty action;
            // otherwise the callback changes nothing.
            if (!message.action.isNullOrEmpty()) {
                model.refresh()
            }

        }

    }
}
