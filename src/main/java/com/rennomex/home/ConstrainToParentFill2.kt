/*
 * Singleton constraint block that ties each edge of a ConstraintLayout child to the same edge of
 * its parent. The child is bounded by the parent on all sides and, under the default bias, centred
 * along both axes.
 */
package com.rennomex.home

internal object ConstrainToParentFill2: (androidx.constraintlayout.compose.ConstrainScope)->Unit{

    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        constrainToParentFill(constrainScope = constrainScope)
    }

    private fun constrainToParentFill(constrainScope: androidx.constraintlayout.compose.ConstrainScope){
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }

}
