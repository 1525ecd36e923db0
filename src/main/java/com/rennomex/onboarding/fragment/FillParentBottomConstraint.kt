package com.rennomex.onboarding.fragment

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constrain a composable component to the parent's bottom edge,
 * linking its start and end to the parent's start and end.
 */
fun constrainToParentBottom(): ConstrainScope.() -> Unit {
    // No top link is set, so the element keeps its measured height and sits on the parent's bottom
    // edge.
    return {
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
