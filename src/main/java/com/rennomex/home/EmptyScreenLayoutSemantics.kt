package com.rennomex.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Semantics block of the empty-state ConstraintLayout: exposes the layout's measurer as the
// design info provider for tooling.
class EmptyScreenLayoutSemantics(private val measurer: Measurer) :
  Function1<SemanticsPropertyReceiver, Unit> {
  /**
   * Runs on every semantics pass, so tooling always sees the measurer instance held by this
   * layout.
   */
  override fun invoke(p1: SemanticsPropertyReceiver) {
    // Gives tooling the measurer of this layout on every semantics pass.
    p1.designInfoProvider = measurer
  }
}
