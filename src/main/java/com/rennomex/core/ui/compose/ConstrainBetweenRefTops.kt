/*
 * A constraint lambda that places the element between the top edges of two references and centres
 * it across the parent's width.
 */
package com.rennomex.core.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Helper for between two refs' tops
internal class ConstrainBetweenRefTops(
    private val topRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(topRef.top)
            // Both vertical anchors are top edges, so the element ends at bottomRef's top edge,
            // not its bottom.
            bottom.linkTo(bottomRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
