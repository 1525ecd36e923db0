/*
 * Constraint block that places a ConstraintLayout child in the space between the given reference's
 * bottom and the parent's bottom. Its start and end are tied to the reference's start and end, so
 * it lines up horizontally under the reference.
 */
package com.rennomex.home

import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowReference(
    private val reference: ConstrainedLayoutReference
): (androidx.constraintlayout.compose.ConstrainScope)->Unit{
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        constrainBelowReference(constrainScope)
    }

    private fun constrainBelowReference(constrainScope: androidx.constraintlayout.compose.ConstrainScope){
        constrainScope.top.linkTo(reference.bottom)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(reference.start)
        constrainScope.end.linkTo(reference.end)
    }
}
