/*
 * Semantics block for a pill that marks the node selected exactly when the captured pill's
 * isSelected is true.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import com.rennomex.multiplatform.ui.domain.map.Pill

internal class PillSemanticsApplier(
  private val pill: Pill
) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.selected = this.pill.isSelected
  }
}
