/*
 * Exposes saveInterestRemovalDialog as a plain no-argument callback; each invoke makes one view
 * model call.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Routes into [InterestViewModel.saveInterestRemovalDialog].
 */
internal class SaveRemovalDialogRef(private val viewModel: InterestViewModel) : () -> Unit {
  override fun invoke() = viewModel.saveInterestRemovalDialog()
}
