package com.rennomex.multiplatform.ui.compose.screens

/** Action that does nothing. */
internal object NoOpAction : (() -> Unit) {

  /**
   * Kept as a named method so invoke has a target.
   */
  fun doNothing() {}

  override fun invoke() {
    doNothing()
  }
}
