package com.rennomex.multiplatform.ui.compose.screens.beta

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs [callback] once when started.
 */
internal class DelayedCallback(private val callback: () -> Unit) : suspend (CoroutineScope) -> Unit {
  /**
   * Ignores scope and runs callback once on every invocation; any delay comes from the caller.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    callback()
  }
}
