/*
 * Constraint block for a ConstraintLayout child that links its horizontal edges to both parent
 * edges, its top to the parent's top, and its bottom to the given reference's top.
 */
package com.rennomex.home

import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowFirstReference2(
    private val reference: ConstrainedLayoutReference
):(androidx.constraintlayout.compose.ConstrainScope)->Unit{
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        constrainBelowFirstReference(constrainScope)
    }

    private fun constrainBelowFirstReference(constrainScope: androidx.constraintlayout.compose.ConstrainScope){
        constrainScope.top.linkTo(constrainScope.parent.top)
        // The child's vertical space ends where the reference begins, and nothing else bounds it
        // from below.
        constrainScope.bottom.linkTo(reference.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
