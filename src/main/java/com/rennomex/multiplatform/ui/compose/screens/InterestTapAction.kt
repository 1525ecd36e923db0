package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

/**
 * Forwards a tapped [Interest] to the wrapped action.
 */
internal class InterestTapAction(
    private val action: (Interest) -> Unit,
) : (Interest) -> Unit {
  override fun invoke(interest: Interest) = emitInterestTap(interest)

  /**
   * Repeated taps on the same interest reach the action once each.
   */
  private fun emitInterestTap(interest: Interest) = action(interest)
}
