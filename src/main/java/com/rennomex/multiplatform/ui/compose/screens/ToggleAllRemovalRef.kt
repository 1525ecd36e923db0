/*
 * Wraps toggleAllRemovalInterests as a no-argument callback; each invocation forwards exactly one
 * call to the view model.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Routes `() -> Unit` into [InterestViewModel.toggleAllRemovalInterests].
 */
internal class ToggleAllRemovalRef(private val viewModel: InterestViewModel) : () -> Unit {
  override fun invoke() = viewModel.toggleAllRemovalInterests()
}
