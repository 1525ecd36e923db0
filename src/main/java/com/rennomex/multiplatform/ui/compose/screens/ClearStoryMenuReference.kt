/*
 * Adapts a DiscoverViewModel into a no-argument callback whose every invocation forwards straight
 * to clearStoryMenu.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class ClearStoryMenuReference(
    private val viewModel: DiscoverViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.clearStoryMenu()
}
