/*
 * Binds one pill to the click callback as the no-argument lambda clickable expects.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.map.Pill

internal class PillClickAction(
  private val onPillClick: (Pill) -> Unit,
  private val pill: Pill
) : () -> Unit {
  override fun invoke() {
    this.onPillClick(this.pill)
  }
}
