/*
 * A constraint block passed where a (ConstrainScope) -> Unit is expected; invoking it constrains
 * the element between aboveRef's bottom and belowRef's bottom.
 */
package com.rennomex.core.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Helper for below refA bottom to refB bottom
internal class ConstrainBelowRefABottomsToRefB(
    private val aboveRef: ConstrainedLayoutReference,
    private val belowRef: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(aboveRef.bottom)
            bottom.linkTo(belowRef.bottom)
            // Start and end both link to the parent, centring the element horizontally.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
