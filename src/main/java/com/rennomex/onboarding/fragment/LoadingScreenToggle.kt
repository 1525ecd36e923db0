/*
 * Works as a callback that flips the shared boolean state and sets knownDirty on the constraint
 * DSL each time it runs.
 */
package com.rennomex.onboarding.fragment

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class LoadingScreenToggle(
    private val toggleState: MutableState<Boolean>,
    private val dsl: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        toggleState.value = !toggleState.value
        dsl.knownDirty = true
    }
}
