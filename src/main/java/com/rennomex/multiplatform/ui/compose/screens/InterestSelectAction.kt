package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

/**
 * Forwards a selected [Interest] to the wrapped action.
 */
internal class InterestSelectAction(
    private val action: (Interest) -> Unit,
) : (Interest) -> Unit {
  /**
   * The parameter keeps the `p1` name from `(Interest) -> Unit`, so renaming it only changes
   * named-argument calls.
   */
  override fun invoke(p1: Interest) = emitInterest(p1)

  /**
   * Calls the wrapped action once per selection, with no filtering or de-duplication of repeated
   * selections.
   */
  private fun emitInterest(interest: Interest) = action(interest)
}
