package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

/**
 * Forwards a selected [Interest] to the wrapped action.
 */
internal class InterestSelectAction(
    private val action: (Interest) -> Unit,
) : (Interest) -> Unit {
  override fun invoke(interest: Interest) = emitInterest(interest)

  /**
   * Calls the wrapped action once per selection, with no filtering or de-duplication of repeated
   * selections.
   */
  private fun emitInterest(interest: Interest) = action(interest)
}
