/*
 * Wraps a StoryViewModel as a no-argument function; invoking it clears the view model's snack
 * messages.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.StoryViewModel

internal class ClearSnackMessagesRef(
    private val viewModel: StoryViewModel,
) : () -> Unit {
    override fun invoke() {
        this.viewModel.clearSnackMessages()
    }
}
