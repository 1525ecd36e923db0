/*
 * Holds a StoryViewModel as a no-argument callback whose invocation calls dismissMenu on it.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.StoryViewModel

internal class DismissMenuRef(
    private val viewModel: StoryViewModel,
) : () -> Unit {
    override fun invoke() {
        this.viewModel.dismissMenu()
    }
}
