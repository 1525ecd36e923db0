package com.rennomex.home

import androidx.constraintlayout.compose.ConstrainScope

/** Links the top, bottom, start and end of the constrained element to the parent's edges. */
private object ConstrainToParentEdges {

    /**
     * Meant as a ConstrainLayout constrain block; linking all four sides centres the element
     * within the parent unless its size is set to fill.
     */
    operator fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
