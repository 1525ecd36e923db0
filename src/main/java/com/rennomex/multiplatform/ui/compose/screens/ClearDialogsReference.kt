/*
 * Adapts a DiscoverViewModel into a no-argument callback that forwards each call to clearDialogs.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class ClearDialogsReference(
    private val viewModel: DiscoverViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.clearDialogs()
}
