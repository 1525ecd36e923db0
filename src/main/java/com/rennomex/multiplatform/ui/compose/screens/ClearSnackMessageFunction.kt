/*
 * Exposes the view model's clearSnackMessage call as a no-argument function object usable as a
 * callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1ViewModel

internal class ClearSnackMessageFunction(
    private val viewModel: StoryScreenV1ViewModel,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.clearSnackMessage()
    }
}
