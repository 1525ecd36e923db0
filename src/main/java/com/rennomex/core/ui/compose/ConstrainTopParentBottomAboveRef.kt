/*
 * A constraint lambda built from one reference: it fits the element between the parent's top and
 * the top of aboveRef, and centres it horizontally in the parent.
 */
package com.rennomex.core.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainTopParentBottomAboveRef(
    private val aboveRef: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(aboveRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
