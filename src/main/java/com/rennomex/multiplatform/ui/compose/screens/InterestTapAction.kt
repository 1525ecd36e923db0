package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

/**
 * Forwards a tapped [Interest] to the wrapped action.
 */
internal class InterestTapAction(
    private val action: (Interest) -> Unit,
) : (Interest) -> Unit {
  /**
   * The parameter keeps the `p1` name from the function type it implements.
   */
  override fun invoke(p1: Interest) = emitInterestTap(p1)

  /**
   * Repeated taps on the same interest reach the action once each.
   */
  private fun emitInterestTap(interest: Interest) = action(interest)
}
