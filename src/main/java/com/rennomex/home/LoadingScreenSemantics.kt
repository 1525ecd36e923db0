/*
 * Semantics block that sets designInfoProvider to the given Measurer, so the ConstraintLayout's
 * design information is reachable through the semantics tree.
 */
package com.rennomex.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class LoadingScreenSemantics(
    private val measurer: Measurer
): (SemanticsPropertyReceiver)->Unit{
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
