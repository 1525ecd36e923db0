/*
 * Adapts clearDialogs from either of two view models into one no-argument function type that
 * callers can pass around.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

/**
 * Clears any open dialogs on the interest ViewModel.
 */
internal class ClearDialogsAction private constructor(
    private val clearDialogs: () -> Unit,
) : () -> Unit {
  /**
   * Each public constructor binds a method reference; the primary constructor stays private.
   */
  constructor(viewModel: InterestViewModel) : this(viewModel::clearDialogs)

  constructor(viewModel: NewsFragmentViewModel) : this(viewModel::clearDialogs)

  override fun invoke() = clearDialogs()
}
