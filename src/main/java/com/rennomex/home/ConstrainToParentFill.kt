/*
 * Stateless constraint block that links all four edges of a ConstraintLayout child to the matching
 * parent edges. With wrap-content sizing, the opposing links centre the child, and with
 * fill-to-constraints sizing it covers the parent.
 */
package com.rennomex.home

internal object ConstrainToParentFill: (androidx.constraintlayout.compose.ConstrainScope)->Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        constrainToParentFill(constrainScope)
    }

    private fun constrainToParentFill(constrainScope: androidx.constraintlayout.compose.ConstrainScope){
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
