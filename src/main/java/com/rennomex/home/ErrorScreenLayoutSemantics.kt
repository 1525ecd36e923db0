package com.rennomex.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Semantics block of the error-state ConstraintLayout: exposes the layout's measurer as the
// design info provider for tooling.
class ErrorScreenLayoutSemantics(private val measurer: Measurer) :
  Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(p1: SemanticsPropertyReceiver) {
    p1.designInfoProvider = measurer
  }
}
