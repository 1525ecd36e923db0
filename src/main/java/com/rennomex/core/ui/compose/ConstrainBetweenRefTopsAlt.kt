/*
 * The ConstrainBetweenRefTops block as a class: invoking it with a ConstrainScope links the
 * element from topRef's top to bottomRef's top and centres it horizontally on the parent.
 */
package com.rennomex.core.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Alternative: Pass constraints via a dedicated constraint object
internal class ConstrainBetweenRefTopsAlt(
    private val topRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(topRef.top)
            bottom.linkTo(bottomRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
