/*
 * Builds a constraint that links all four edges of a composable to its parent, centering it both
 * ways.
 */
package com.rennomex.eventlist.compose

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

internal class ParentEdgeConstraint private constructor() : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.linkToParentEdges()
    }

    private fun ConstrainScope.linkToParentEdges() {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }

    companion object {
        /**
         * The constructor is private, so this shared stateless instance is the only way to use it.
         */
        val instance = ParentEdgeConstraint()
    }
}
