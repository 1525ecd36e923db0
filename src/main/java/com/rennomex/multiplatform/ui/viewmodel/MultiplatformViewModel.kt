package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * Base class for all multiplatform ViewModels.
 */
abstract class MultiplatformViewModel : ViewModel() {
  /** Coroutine scope for ViewModel operations. Cancelled when ViewModel is cleared. */
  val viewModelScope: CoroutineScope = lifecycleViewModelScope

  /** Called when this ViewModel is cleared; does nothing by default. */
  override fun onCleared() {}
}
