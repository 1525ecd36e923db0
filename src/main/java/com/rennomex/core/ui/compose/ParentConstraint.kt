package com.rennomex.core.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

/**
 * A constraint block that links the top, bottom, start and end edges to the matching edges of
 * the parent.
 */
class ParentConstraint : Function1<ConstrainScope, Unit> {

    companion object {
        /**
         * One shared instance is enough because the block keeps no state, so every caller can pass
         * the same object.
         */
        val instance: ParentConstraint = ParentConstraint()
    }

    /**
     * Linking all four edges centers the element in the parent.
     */
    private fun ParentConstraint.constrainToParent(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }

    override fun invoke(constrainScope: ConstrainScope) {
        constrainToParent(constrainScope)
    }
}
