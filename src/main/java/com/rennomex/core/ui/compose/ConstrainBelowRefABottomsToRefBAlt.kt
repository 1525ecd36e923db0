/*
 * Same links as ConstrainBelowRefABottomsToRefB: the element's top follows aboveRef's bottom, its
 * bottom follows belowRef's bottom, and start and end attach to the parent.
 */
package com.rennomex.core.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowRefABottomsToRefBAlt(
    private val aboveRef: ConstrainedLayoutReference,
    private val belowRef: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(aboveRef.bottom)
            bottom.linkTo(belowRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
