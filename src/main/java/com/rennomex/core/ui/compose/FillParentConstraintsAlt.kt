/*
 * A singleton with the same four parent links as FillParentConstraints: top, bottom, start and end
 * each attach to the matching parent edge.
 */
package com.rennomex.core.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

// Alternative: A dedicated object to pass constraints programmatically
internal object FillParentConstraintsAlt : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
