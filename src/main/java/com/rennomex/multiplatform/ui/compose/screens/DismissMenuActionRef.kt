/*
 * Adapts a StoryViewModel into a no-argument callback; invoking it calls the view model's
 * dismissMenu.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.StoryViewModel

internal class DismissMenuActionRef(
    private val viewModel: StoryViewModel,
) : () -> Unit {
    override fun invoke() {
        this.viewModel.dismissMenu()
    }
}
