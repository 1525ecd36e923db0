/*
 * Supplies a ConstraintLayout constraint block that stretches a child between the parent's start
 * and end, and vertically between the parent's top and the given reference.
 */
package com.rennomex.home

import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowFirstReference(
    private val reference: ConstrainedLayoutReference,
): (androidx.constraintlayout.compose.ConstrainScope)->Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        constrainBelowFirstReference(constrainScope)
    }

    private fun constrainBelowFirstReference(constrainScope: androidx.constraintlayout.compose.ConstrainScope){
        constrainScope.top.linkTo(constrainScope.parent.top)
        // Anchoring the bottom to the reference's top, not the parent's bottom, places this
        // child's vertical space above the reference.
        constrainScope.bottom.linkTo(reference.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
