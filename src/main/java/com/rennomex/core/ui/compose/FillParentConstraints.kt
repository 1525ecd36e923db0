/*
 * A singleton constraint lambda that links all four edges to the parent, so the element is centred
 * in it both ways.
 */
package com.rennomex.core.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

// Helper for fill-parent constraints without trailing lambda
internal object FillParentConstraints : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
