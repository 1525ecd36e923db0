/*
 * Builds a constraint that places a composable between the bottom of one reference and the top of
 * another, centered horizontally in the parent.
 */
package com.rennomex.eventlist.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit

internal class BetweenReferencesConstraint(
    private val upperReference: ConstrainedLayoutReference,
    private val lowerReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.constrainBetweenReferences()
    }

    private fun ConstrainScope.constrainBetweenReferences() {
        top.linkTo(upperReference.bottom)
        // With both vertical edges linked, the layout centers the element in the gap between the
        // two references.
        bottom.linkTo(lowerReference.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
